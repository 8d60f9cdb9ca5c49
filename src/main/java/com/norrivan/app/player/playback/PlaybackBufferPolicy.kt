package com.norrivan.app.player.playback

import androidx.media3.common.C
import com.norrivan.app.domain.model.StreamInfo
import com.norrivan.app.domain.model.VideoFormat

/**
 * The load-control sizes one player is built with. Engines compare policies by [label] and
 * rebuild the player only when it changes; a label containing "uhd" also raises the initial
 * bandwidth estimate.
 */
data class PlaybackBufferPolicy(
    val label: String,
    val qualityReason: String,
    val minBufferMs: Int,
    val maxBufferMs: Int,
    val playbackBufferMs: Int,
    val rebufferMs: Int,
    val targetBufferBytes: Int,
    val prioritizeTimeOverSizeThresholds: Boolean
)

object PlaybackBufferPolicies {
    private const val UHD_MIN_WIDTH = 3840
    private const val UHD_MIN_HEIGHT = 2160

    /**
     * Picks the policy for a stream: lite mode keeps buffers small; live streams keep a short
     * buffer so they stay near the live edge; VOD buffers further ahead. A UHD format (known once
     * the first video format arrives) gets a byte target large enough for its bitrate.
     */
    fun forPlayback(
        streamType: ResolvedStreamType,
        currentFormat: VideoFormat,
        streamInfo: StreamInfo,
        liteMode: Boolean
    ): PlaybackBufferPolicy {
        val live = streamInfo.isLive || streamType == ResolvedStreamType.MPEG_TS_LIVE
        val uhd = currentFormat.width >= UHD_MIN_WIDTH || currentFormat.height >= UHD_MIN_HEIGHT
        val kind = if (live) "live" else "vod"
        return when {
            liteMode -> PlaybackBufferPolicy(
                label = "$kind-lite",
                qualityReason = "lite mode",
                minBufferMs = 8_000,
                maxBufferMs = 15_000,
                playbackBufferMs = 1_500,
                rebufferMs = 3_000,
                targetBufferBytes = 16 * 1024 * 1024,
                prioritizeTimeOverSizeThresholds = false
            )
            uhd -> PlaybackBufferPolicy(
                label = "$kind-uhd",
                qualityReason = "${currentFormat.width}x${currentFormat.height} source",
                minBufferMs = if (live) 15_000 else 30_000,
                maxBufferMs = if (live) 30_000 else 50_000,
                playbackBufferMs = 2_500,
                rebufferMs = 5_000,
                targetBufferBytes = 128 * 1024 * 1024,
                prioritizeTimeOverSizeThresholds = true
            )
            else -> PlaybackBufferPolicy(
                label = kind,
                qualityReason = if (currentFormat.height > 0) "${currentFormat.height}p source" else "format not known yet",
                minBufferMs = if (live) 15_000 else 30_000,
                maxBufferMs = if (live) 30_000 else 60_000,
                playbackBufferMs = 2_500,
                rebufferMs = 5_000,
                targetBufferBytes = C.LENGTH_UNSET,
                prioritizeTimeOverSizeThresholds = true
            )
        }
    }
}
