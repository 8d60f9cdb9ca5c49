/*
 * Snapshot of codec, decoder and video metrics; text fields default to "Unknown" and numbers to
 * zero.
 */
package com.norrivan.app.player

data class PlayerStats(
    val videoCodec: String = "Unknown",
    val audioCodec: String = "Unknown",
    val videoDecoderName: String = "Unknown",
    val audioDecoderName: String = "Unknown",
    val videoBitrate: Int = 0,
    val droppedFrames: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val bufferedDurationMs: Long = 0
)
