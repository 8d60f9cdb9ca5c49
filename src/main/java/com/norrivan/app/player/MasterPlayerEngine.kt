/*
 * Presents two playback engines, Media3 and VLC, as a single PlayerEngine: it passes every command
 * on to whichever engine is active and mirrors that engine's state flows. The active engine is
 * held in a MutableStateFlow. Each exposed flow is a flatMapLatest over it, so observers keep one
 * stable flow that follows whichever engine is active. The engine is picked from the
 * playerEngineMode preference, both reactively in init and again on every prepare. A switch stops
 * and unbinds the old engine, then prepares the new one with the last stream given to prepare or
 * renewStreamUrl; stop clears that stream.
 */
package com.norrivan.app.player

import android.content.Context
import android.util.Log
import android.view.View
import unnamed.AppPreferences
import com.norrivan.app.domain.model.StreamInfo
import com.norrivan.app.domain.model.VideoFormat
import com.norrivan.app.player.timeshift.LiveTimeshiftState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class MasterPlayerEngine @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferenceRepository: AppPreferences,
    private val media3Engine: Media3PlayerEngine,
    private val vlcEngine: VlcPlayerEngine
) : PlayerEngine {

    /**
     * The scope runs on the main thread and lives until release. Its SupervisorJob keeps one
     * failing collector from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private val TAG = "MasterPlayerEngine"
    
    /**
     * Starts as the Media3 engine; the preference collector in init may switch it straight away.
     */
    private val _activePlayer = MutableStateFlow<PlayerEngine>(media3Engine)
    /**
     * The stream that switchEngine replays on the new engine. It is null before the first prepare
     * and after stop.
     */
    private var lastStreamInfo: StreamInfo? = null

    /**
     * Eagerly shared, so value holds the active engine's latest emission even with no collectors.
     * The initial EXO is only seen until the active engine's flow first emits.
     */
    override val engineType: StateFlow<PlayerType> = _activePlayer.flatMapLatest { it.engineType }
        .stateIn(scope, SharingStarted.Eagerly, PlayerType.EXO)

    override val playbackState: StateFlow<PlaybackState> = _activePlayer.flatMapLatest { it.playbackState }
        .stateIn(scope, SharingStarted.Eagerly, PlaybackState.IDLE)

    override val isPlaying: StateFlow<Boolean> = _activePlayer.flatMapLatest { it.isPlaying }
        .stateIn(scope, SharingStarted.Eagerly, false)

    override val currentPosition: StateFlow<Long> = _activePlayer.flatMapLatest { it.currentPosition }
        .stateIn(scope, SharingStarted.Eagerly, 0L)

    override val duration: StateFlow<Long> = _activePlayer.flatMapLatest { it.duration }
        .stateIn(scope, SharingStarted.Eagerly, 0L)

    override val videoFormat: StateFlow<VideoFormat> = _activePlayer.flatMapLatest { it.videoFormat }
        .stateIn(scope, SharingStarted.Eagerly, VideoFormat(0, 0, 0f, 0))

    /**
     * Unlike its siblings, this is not turned into a StateFlow. Each collector runs its own
     * flatMapLatest chain, and no earlier error is replayed to a late collector.
     */
    override val error: Flow<PlayerError> = _activePlayer.flatMapLatest { it.error }

    override val retryStatus: StateFlow<PlayerRetryStatus?> = _activePlayer.flatMapLatest { it.retryStatus }
        .stateIn(scope, SharingStarted.Eagerly, null)

    override val playerStats: StateFlow<PlayerStats> = _activePlayer.flatMapLatest { it.playerStats }
        .stateIn(scope, SharingStarted.Eagerly, PlayerStats())

    override val availableAudioTracks: StateFlow<List<PlayerTrack>> = _activePlayer.flatMapLatest { it.availableAudioTracks }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    override val availableSubtitleTracks: StateFlow<List<PlayerTrack>> = _activePlayer.flatMapLatest { it.availableSubtitleTracks }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    override val availableVideoTracks: StateFlow<List<PlayerTrack>> = _activePlayer.flatMapLatest { it.availableVideoTracks }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    override val playbackSpeed: StateFlow<Float> = _activePlayer.flatMapLatest { it.playbackSpeed }
        .stateIn(scope, SharingStarted.Eagerly, 1.0f)

    override val isMuted: StateFlow<Boolean> = _activePlayer.flatMapLatest { it.isMuted }
        .stateIn(scope, SharingStarted.Eagerly, false)

    override val timeshiftState: StateFlow<LiveTimeshiftState> = _activePlayer.flatMapLatest { it.timeshiftState }
        .stateIn(scope, SharingStarted.Eagerly, LiveTimeshiftState())

    override val renderSurfaceType: StateFlow<PlayerRenderSurfaceType> = _activePlayer.flatMapLatest { it.renderSurfaceType }
        .stateIn(scope, SharingStarted.Eagerly, PlayerRenderSurfaceType.AUTO)

    override val prepareStatus: StateFlow<StreamInfo?> = _activePlayer.flatMapLatest { it.prepareStatus }
        .stateIn(scope, SharingStarted.Eagerly, null)

    init {
        // Listen to settings changes and switch engine reactively
        preferenceRepository.playerEngineMode.onEach { mode ->
            val targetType = if (mode == "VLC") PlayerType.VLC else PlayerType.EXO
            val targetEngine = if (targetType == PlayerType.VLC) vlcEngine else media3Engine
            
            // Skips the switch when the preference re-emits the engine that is already active, for
            // example after prepare has already switched to it.
            if (_activePlayer.value != targetEngine) {
                Log.i(TAG, "Settings-based engine switch to: $targetType")
                switchEngine(targetEngine)
            }
        }.launchIn(scope)
    }

    private fun switchEngine(targetEngine: PlayerEngine) {
        val old = _activePlayer.value
        if (old == targetEngine) return

        // The old engine is stopped and loses its render binding before the swap, so it does not
        // keep playing or stay attached to a view.
        old.stop()
        old.clearRenderBinding()
        
        // Setting the value moves every flatMapLatest flow above to the new engine's flows. Render
        // views are not rebound here.
        _activePlayer.value = targetEngine
        
        // If we have a stream, prepare the new engine with the last known info
        lastStreamInfo?.let { info ->
            Log.d(TAG, "Restoring playback on new engine: ${info.url}")
            // With no stored stream, the new engine is left idle.
            targetEngine.prepare(info)
        }
    }

    /**
     * Render calls go to whichever engine is active at call time. A view made by the previous
     * engine is not carried over by this class.
     */
    override fun createRenderView(context: Context, resizeMode: PlayerSurfaceResizeMode, surfaceType: PlayerRenderSurfaceType): View = _activePlayer.value.createRenderView(context, resizeMode, surfaceType)
    override fun bindRenderView(view: View, resizeMode: PlayerSurfaceResizeMode) = _activePlayer.value.bindRenderView(view, resizeMode)
    override fun unbindRenderView(view: View) = _activePlayer.value.unbindRenderView(view)
    override fun clearRenderBinding() = _activePlayer.value.clearRenderBinding()

    override fun prepare(streamInfo: StreamInfo) {
        // Stored before any switch so that switchEngine replays this stream. Example: Media3 is
        // active and the preference is "VLC". Media3 is stopped, VLC becomes active and
        // VLC.prepare(streamInfo) runs once.
        lastStreamInfo = streamInfo
        
        // Pick the engine from the current user preference and switch if the active one differs
        val mode = preferenceRepository.playerEngineMode.value
        val targetEngine: PlayerEngine = when (mode) {
            "VLC" -> vlcEngine
            else -> media3Engine
        }
        
        if (_activePlayer.value != targetEngine) {
            Log.i(TAG, "Preference-based engine switch: mode=$mode isLive=${streamInfo.isLive} -> ${if (targetEngine == vlcEngine) "VLC" else "EXO"}")
            switchEngine(targetEngine)
            // Returning here keeps the new engine from being prepared a second time with the same
            // stream.
            return // switchEngine already calls targetEngine.prepare(streamInfo)
        }
        
        _activePlayer.value.prepare(streamInfo)
    }
    
    override fun play() = _activePlayer.value.play()
    override fun pause() = _activePlayer.value.pause()
    override fun stop() {
        lastStreamInfo = null // Explicitly clear to prevent re-opening in switchEngine
        _activePlayer.value.stop()
    }

    override fun release() {
        Log.d(TAG, "Releasing Master engine")
        // Cancelling the scope first stops the preference collector, so no switch can start during
        // release. The mirrored flows then stop updating and keep their last values.
        scope.cancel()
        // Both engines are released, whichever one is active.
        media3Engine.release()
        vlcEngine.release()
    }

    override fun seekTo(positionMs: Long) = _activePlayer.value.seekTo(positionMs)
    override fun setPlaybackSpeed(speed: Float) = _activePlayer.value.setPlaybackSpeed(speed)
    override fun setVolume(volume: Float) = _activePlayer.value.setVolume(volume)
    override fun setMuted(muted: Boolean) = _activePlayer.value.setMuted(muted)
    override fun toggleMute() = _activePlayer.value.toggleMute()
    
    override fun selectAudioTrack(trackId: String) = _activePlayer.value.selectAudioTrack(trackId)
    override fun selectSubtitleTrack(trackId: String?) = _activePlayer.value.selectSubtitleTrack(trackId)
    override fun selectVideoTrack(trackId: String) = _activePlayer.value.selectVideoTrack(trackId)
    
    override fun setAudioDelay(delayMs: Long) = _activePlayer.value.setAudioDelay(delayMs)
    override fun setSubtitleDelay(delayMs: Long) = _activePlayer.value.setSubtitleDelay(delayMs)
    override fun setSubtitleStyle(style: PlayerSubtitleStyle) = _activePlayer.value.setSubtitleStyle(style)
    
    override fun renewStreamUrl(newStreamInfo: StreamInfo) {
        // Updated so that a later engine switch replays the renewed stream rather than the one
        // first prepared.
        lastStreamInfo = newStreamInfo
        _activePlayer.value.renewStreamUrl(newStreamInfo)
    }
}
