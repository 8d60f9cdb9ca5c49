/*
 * Holds one video format's size, frame rate, bitrate and optional codec name.
 */
package com.norrivan.app.domain.model

data class VideoFormat(
    val width: Int,
    val height: Int,
    val frameRate: Float,
    val bitrate: Int,
    val codec: String? = null
)
