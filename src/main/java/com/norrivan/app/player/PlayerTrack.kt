package com.norrivan.app.player

/**
 * One selectable audio, subtitle or video track as an engine lists it; [id] is what the engine's
 * select methods take back.
 */
data class PlayerTrack(
    val id: String,
    val label: String,
    val language: String? = null,
    val isSelected: Boolean = false
)
