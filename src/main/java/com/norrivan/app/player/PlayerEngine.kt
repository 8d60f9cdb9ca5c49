/*
 * Defines the contract for a playback engine: callers drive it with commands such as prepare,
 * play, seek and track selection, and observe its results through StateFlows, which always hold a
 * current value, while errors arrive on a plain Flow. Rendering is kept apart from playback, so a
 * view is created first and then bound or unbound on its own.
 */
package com.norrivan.app.player

import com.norrivan.app.domain.model.StreamInfo
import com.norrivan.app.domain.model.VideoFormat
import com.norrivan.app.player.timeshift.LiveTimeshiftState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PlayerEngine {
    fun prepare(streamInfo: StreamInfo)
    fun play()
    fun pause()
    fun stop()
    fun release()
    fun seekTo(position: Long)
    fun setPlaybackSpeed(speed: Float)
    fun renewStreamUrl(streamInfo: StreamInfo)

    val isPlaying: StateFlow<Boolean>
    val currentPosition: StateFlow<Long>
    val duration: StateFlow<Long>
    val playbackState: StateFlow<PlaybackState>
    /**
     * A plain Flow rather than a StateFlow, so it carries no current value for late collectors.
     */
    val error: Flow<PlayerError>
    val availableAudioTracks: StateFlow<List<PlayerTrack>>
    val availableSubtitleTracks: StateFlow<List<PlayerTrack>>
    val availableVideoTracks: StateFlow<List<PlayerTrack>>
    val retryStatus: StateFlow<PlayerRetryStatus?>
    val playerStats: StateFlow<PlayerStats>

    fun selectAudioTrack(id: String)
    fun selectSubtitleTrack(id: String?)
    fun selectVideoTrack(id: String)

    fun setMuted(muted: Boolean)
    val isMuted: StateFlow<Boolean>
    fun toggleMute()
    val playbackSpeed: StateFlow<Float>
    fun setVolume(volume: Float)
    
    // A/V Sync
    fun setAudioDelay(delayMs: Long) {}
    /**
     * Both delay setters have empty default bodies, so an implementation that does not override
     * them silently ignores the call.
     */
    fun setSubtitleDelay(delayMs: Long) {}

    /**
     * Defaults to FIT resizing and the AUTO surface type when callers pass neither argument.
     */
    fun createRenderView(
        context: android.content.Context,
        resizeMode: PlayerSurfaceResizeMode = PlayerSurfaceResizeMode.FIT,
        surfaceType: PlayerRenderSurfaceType = PlayerRenderSurfaceType.AUTO
    ): android.view.View
    fun bindRenderView(view: android.view.View, resizeMode: PlayerSurfaceResizeMode)
    fun unbindRenderView(view: android.view.View)
    fun clearRenderBinding()
    fun setSubtitleStyle(style: PlayerSubtitleStyle)

    val prepareStatus: StateFlow<StreamInfo?>
    val renderSurfaceType: StateFlow<PlayerRenderSurfaceType>
    val timeshiftState: StateFlow<LiveTimeshiftState>
    val engineType: StateFlow<PlayerType>
    val videoFormat: StateFlow<VideoFormat>
}
