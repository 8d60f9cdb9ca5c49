package com.norrivan.app.player.playback

import android.os.SystemClock
import com.norrivan.app.player.PlaybackState

/**
 * Decides from the watchdog's samples whether playback has stalled. It remembers when the
 * position last moved and which frame was last rendered; [onVideoFrameRendered] may be called
 * from the render thread.
 */
class VideoStallDetector {
    @Volatile private var lastFramePositionMs = -1L
    @Volatile private var lastFrameAtMs = 0L
    private var lastPositionMs = 0L
    private var positionMovedAtMs = 0L

    fun reset(positionMs: Long) {
        val now = SystemClock.elapsedRealtime()
        lastPositionMs = positionMs
        positionMovedAtMs = now
        lastFramePositionMs = -1L
        lastFrameAtMs = now
    }

    fun onVideoFrameRendered(positionMs: Long) {
        lastFramePositionMs = positionMs
        lastFrameAtMs = SystemClock.elapsedRealtime()
    }

    fun shouldReportStall(
        playbackState: PlaybackState,
        isPlaying: Boolean,
        playbackStarted: Boolean,
        currentPositionMs: Long,
        bufferedDurationMs: Long,
        playWhenReady: Boolean,
        isLive: Boolean,
        allowReadyStalls: Boolean,
        allowPositionAdvancingStalls: Boolean,
        allowFrameSilentPositionAdvancingStalls: Boolean
    ): Boolean {
        val now = SystemClock.elapsedRealtime()
        val positionMoved = currentPositionMs != lastPositionMs
        if (positionMoved) {
            lastPositionMs = currentPositionMs
            positionMovedAtMs = now
        }
        // Nothing stalls before playback started or while the user holds it paused.
        if (!playbackStarted || !playWhenReady) {
            positionMovedAtMs = now
            lastFrameAtMs = now
            return false
        }
        val stillFor = now - positionMovedAtMs
        return when (playbackState) {
            // Buffering with data in hand, or buffering far longer than a live feed should.
            PlaybackState.BUFFERING ->
                stillFor >= BUFFERING_STALL_MS && (bufferedDurationMs > BUFFERED_ENOUGH_MS || isLive)
            PlaybackState.READY -> when {
                !positionMoved && stillFor >= READY_STALL_MS -> allowReadyStalls
                // The position runs on while the picture stays frozen.
                isPlaying && lastFramePositionMs >= 0 && now - lastFrameAtMs >= FROZEN_FRAME_MS ->
                    allowPositionAdvancingStalls
                // The position runs on but no frame has been rendered at all.
                isPlaying && lastFramePositionMs < 0 && now - lastFrameAtMs >= FROZEN_FRAME_MS ->
                    allowFrameSilentPositionAdvancingStalls
                else -> false
            }
            else -> false
        }
    }

    private companion object {
        const val BUFFERING_STALL_MS = 12_000L
        const val BUFFERED_ENOUGH_MS = 4_000L
        const val READY_STALL_MS = 6_000L
        const val FROZEN_FRAME_MS = 6_000L
    }
}
