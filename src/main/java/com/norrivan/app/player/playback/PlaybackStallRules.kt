package com.norrivan.app.player.playback

import com.norrivan.app.player.PlaybackState

/**
 * Which stalls the watchdog reports for a stream type. A live stream that sits READY without
 * moving has lost its feed; VOD is left to Media3's own stuck-player detection.
 */
fun ResolvedStreamType.shouldRecoverReadyStalls(): Boolean = isLive

/**
 * An MPEG-TS feed can keep its audio (and so the position) running while the video freezes:
 * the position advances but no new frame is shown.
 */
fun ResolvedStreamType.shouldRecoverPositionAdvancingReadyStalls(): Boolean =
    this == ResolvedStreamType.MPEG_TS_LIVE

/** Live TS and HLS may start with audio only when the video elementary stream is missing. */
fun ResolvedStreamType.shouldRecoverFrameSilentReadyStalls(): Boolean =
    this == ResolvedStreamType.MPEG_TS_LIVE || this == ResolvedStreamType.HLS

private const val LIVE_RECONNECT_ATTEMPTS = 3

/**
 * A live stall is first answered by reconnecting (preparing the stream again on the same
 * player); after [LIVE_RECONNECT_ATTEMPTS] attempts, or for VOD, the engine rebuilds the player.
 */
fun shouldReconnectLiveStall(playbackState: PlaybackState, streamType: ResolvedStreamType, attempt: Int): Boolean =
    streamType.isLive &&
        (playbackState == PlaybackState.BUFFERING || playbackState == PlaybackState.READY) &&
        attempt <= LIVE_RECONNECT_ATTEMPTS
