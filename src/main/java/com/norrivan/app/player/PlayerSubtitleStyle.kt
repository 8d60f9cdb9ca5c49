package com.norrivan.app.player

/**
 * How subtitles are drawn. Only the text scale and the two ARGB colours are stored in the
 * preferences; the other fields keep their defaults.
 */
data class PlayerSubtitleStyle(
    val textScale: Float,
    val foregroundColorArgb: Int,
    val backgroundColorArgb: Int,
    val edgeType: Int = 0,
    val bottomPaddingFraction: Float = 0f,
    val boldText: Boolean = false
)
