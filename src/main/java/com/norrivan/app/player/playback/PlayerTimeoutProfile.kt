package com.norrivan.app.player.playback

import com.norrivan.app.domain.model.StreamInfo

/**
 * Connect and read timeouts for one stream: live feeds must answer quickly or be reconnected,
 * VOD servers may take longer to seek into a large file.
 */
data class PlayerTimeoutProfile(
    val connectTimeoutMs: Int,
    val readTimeoutMs: Int
) {
    companion object {
        fun resolve(streamInfo: StreamInfo, streamType: ResolvedStreamType): PlayerTimeoutProfile =
            if (streamInfo.isLive || streamType.isLive) {
                PlayerTimeoutProfile(connectTimeoutMs = 8_000, readTimeoutMs = 8_000)
            } else {
                PlayerTimeoutProfile(connectTimeoutMs = 15_000, readTimeoutMs = 30_000)
            }
    }
}
