/*
 * Wraps a single ExoPlayer behind the PlayerEngine interface and publishes its state as coroutine
 * flows for the UI. prepare() resolves the stream type and a buffer policy, and rebuilds the whole
 * player (data sources, load control, renderers, track selector) only when that policy's label
 * changes; it then hands a media source to the player. Render views attach through bindRenderView;
 * a view that arrives before any player exists is held as pending until initializePlayer builds
 * one. Player and analytics listeners push format, track and state updates; a format change can
 * promote the buffer policy and rebuild the player mid-stream. A 2-second watchdog asks
 * VideoStallDetector about stalls and either re-prepares or fully rebuilds the player, while a
 * 1-second loop that runs only during playback publishes position, buffer depth, measured frame
 * rate and bitrate.
 */
package com.norrivan.app.player

import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cronet.CronetDataSource
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.DefaultLivePlaybackSpeedControl
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.audio.AudioCapabilities
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.norrivan.app.R
import com.norrivan.app.domain.model.StreamInfo
import com.norrivan.app.domain.model.VideoFormat
import com.norrivan.app.player.playback.CapabilityAwareMediaCodecSelector
import com.norrivan.app.player.playback.PlaybackBufferPolicies
import com.norrivan.app.player.playback.PlaybackBufferPolicy
import com.norrivan.app.player.playback.buildPlaybackPreparationPlan
import com.norrivan.app.player.playback.shouldRecoverFrameSilentReadyStalls
import com.norrivan.app.player.playback.shouldRecoverPositionAdvancingReadyStalls
import com.norrivan.app.player.playback.shouldRecoverReadyStalls
import com.norrivan.app.player.playback.shouldReconnectLiveStall
import com.norrivan.app.player.playback.PlayerMediaSourceFactory
import com.norrivan.app.player.playback.PlayerTimeoutProfile
import com.norrivan.app.player.playback.ResolvedStreamType
import com.norrivan.app.player.playback.VideoStallDetector
import com.norrivan.app.player.timeshift.LiveTimeshiftState
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import org.chromium.net.CronetEngine

import unnamed.AppPreferences

/**
 * Every listener callback, watchdog tick and position tick runs on the main dispatcher. So the
 * mutable fields below are read and written from one thread; the frame counter is the one field
 * updated from the frame-metadata callback.
 */
class Media3PlayerEngine(
    @ApplicationContext private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val preferenceRepository: AppPreferences,
    private val globalPlayerState: GlobalPlayerState,
    private val cronetEngine: CronetEngine
) : PlayerEngine {

    private val TAG = "Media3PlayerEngine"
    /**
     * SupervisorJob keeps a failure in the watchdog or the position loop from cancelling the other
     * loop. Main.immediate runs a launched block at once when the caller is already on the main
     * thread. release() cancels this scope for good, so no loop or recovery can start afterwards.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    /**
     * Keeps the last subtitle style so that each view bound later gets the same style.
     */
    private val subtitleStyleController = SubtitleStyleController()
    /**
     * Fed presentation times from the frame-metadata listener. It is reset on every seek, rebuild
     * and recovery so that a jump in position is not counted as a stall, and the watchdog polls it
     * every two seconds.
     */
    private val stallDetector = VideoStallDetector()

    /**
     * Null until the first prepare() builds a player. initializePlayer releases the previous
     * instance before it assigns a new one, so at most one player is live at a time.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * View that currently shows the player. It is compared by identity in bindRenderView and
     * unbindRenderView.
     */
    private var boundPlayerView: PlayerView? = null
    /**
     * View requested before any player existed. initializePlayer attaches it and clears this
     * field, so it is never set while a player is bound to the same view.
     */
    private var pendingRenderView: PlayerView? = null
    /**
     * Recreated with each player and shared by the Cronet and default data-source transfer
     * listeners and the player itself. The position loop reads its estimate as the reported
     * bitrate.
     */
    private var bandwidthMeter: DefaultBandwidthMeter? = null

    // 🔥 Tracking Variables
    private var playbackWatchdogJob: Job? = null
    /**
     * Runs only while the player reports isPlaying. It is cancelled on pause (through
     * onIsPlayingChanged), on stop and on release, and restarted by startPositionUpdates.
     */
    private var positionUpdateJob: Job? = null
    /**
     * While true, the watchdog skips stall checks so that a rebuild in progress is not itself
     * reported as a stall.
     */
    private var isRecoveringFromStall = false
    /**
     * Gate passed to the stall detector. It turns on when playback is playing in READY or a first
     * frame is rendered, and turns off on stop() and on every rebuild.
     */
    private var playbackStarted = false
    /**
     * Counts stall handling since playback last resumed and is passed to shouldReconnectLiveStall.
     * A rebuild through initializePlayer sets it back to 0. Only reconnects where prepare() reuses
     * the player let the count climb, e.g. 1, 2, 3 across successive watchdog ticks.
     */
    private var videoStallRecoveryAttempt = 0
    /**
     * Set by onRenderedFirstFrame and cleared on rebuild. Once true, the TextureView fallback is
     * never triggered for this player.
     */
    private var hasRenderedFirstFrame = false
    /**
     * Wall-clock milliseconds of the last prepare(). shouldFallbackTextureView measures its
     * 9-second grace period from this value.
     */
    private var prepareStartTime = 0L

    /**
     * Rebuilt with each player around that player's data-source chain. prepare() can therefore
     * create a media source only after initializePlayer has run at least once.
     */
    private var mediaSourceFactory: PlayerMediaSourceFactory? = null
    /**
     * Last stream given to prepare() or renewStreamUrl(). Recovery and buffer promotion re-prepare
     * with this value, and initializePlayer does nothing while it is null.
     */
    private var activeStreamInfo: StreamInfo? = null
    /**
     * Selector of the current player. All track selection calls return silently while it is null.
     */
    private var currentTrackSelector: DefaultTrackSelector? = null
    /**
     * Compared only by label, both in prepare() and in promoteBufferIfNeeded. Two policies with
     * the same label count as equal even when their numbers differ.
     */
    private var currentBufferPolicy: PlaybackBufferPolicy? = null
    /**
     * Remembered here so that a player rebuilt later starts with the scaling mode chosen by the
     * last bindRenderView.
     */
    private var videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
    /**
     * Created lazily by the first initializePlayer and reused across rebuilds. It is shut down
     * only in release(), after the player that used it.
     */
    private var cronetExecutor: ExecutorService? = null
    /**
     * Set in bindRenderView when the view changes. The custom video renderer consumes it the first
     * time it forces a new decoder, so each set forces at most one reset.
     */
    var forceNextCodecReset = false

    // 🔥 تحسين: استخدام تتبع دقيق للإطارات العارضة باستخدام Listener المخصص
    private val framesRenderedSinceLastStats = AtomicInteger(0)
    /**
     * Start of the current frame-rate window; 0 means no window has started yet, so the first
     * position tick only records the time. The atomic frame counter above is incremented by the
     * frame-metadata callback, which may run off the main thread, and is drained here by
     * getAndSet(0).
     */
    private var lastStatsTimestamp = 0L
    /**
     * Comes from the preparation plan. It selects the buffer policy and the stall rules passed to
     * the detector, and decides whether a rebuild seeks back to the old position.
     */
    private var activeStreamType: ResolvedStreamType = ResolvedStreamType.UNKNOWN

    private val _playbackState = MutableStateFlow(PlaybackState.IDLE)
    private val _isPlaying = MutableStateFlow(false)
    private val _currentPosition = MutableStateFlow(0L)
    private val _duration = MutableStateFlow(0L)
    /**
     * Starts all zeros. The analytics listener, READY handling, size changes and the position loop
     * each merge values into it, so its fields can come from different sources at different times.
     */
    private val _videoFormat = MutableStateFlow(VideoFormat(width = 0, height = 0, frameRate = 0f, bitrate = 0))
    /**
     * replay = 1 lets a collector that subscribes after a failure still receive the most recent
     * mapped error.
     */
    private val _error = MutableSharedFlow<PlayerError>(replay = 1)
    private val _retryStatus = MutableStateFlow<PlayerRetryStatus?>(null)
    private val _playerStats = MutableStateFlow(PlayerStats())
    private val _availableAudioTracks = MutableStateFlow<List<PlayerTrack>>(emptyList())
    private val _availableSubtitleTracks = MutableStateFlow<List<PlayerTrack>>(emptyList())
    private val _availableVideoTracks = MutableStateFlow<List<PlayerTrack>>(emptyList())
    private val _playbackSpeed = MutableStateFlow(1.0f)
    private val _isMuted = MutableStateFlow(false)
    private val _timeshiftState = MutableStateFlow(LiveTimeshiftState())
    private val _renderSurfaceType = MutableStateFlow(PlayerRenderSurfaceType.SURFACE_VIEW)
    /**
     * Holds the stream of the most recent prepare() or renewStreamUrl(), published before the
     * media source is handed to the player.
     */
    private val _prepareStatus = MutableStateFlow<StreamInfo?>(null)

    /**
     * Always EXO; this engine never switches type.
     */
    override val engineType = MutableStateFlow(PlayerType.EXO).asStateFlow()
    override val playbackState = _playbackState.asStateFlow()
    override val isPlaying = _isPlaying.asStateFlow()
    override val currentPosition = _currentPosition.asStateFlow()
    override val duration = _duration.asStateFlow()
    override val videoFormat = _videoFormat.asStateFlow()
    override val error = _error.asSharedFlow()
    override val retryStatus = _retryStatus.asStateFlow()
    override val playerStats: StateFlow<PlayerStats> = _playerStats.asStateFlow()
    override val availableAudioTracks = _availableAudioTracks.asStateFlow()
    override val availableSubtitleTracks = _availableSubtitleTracks.asStateFlow()
    override val availableVideoTracks = _availableVideoTracks.asStateFlow()
    override val playbackSpeed = _playbackSpeed.asStateFlow()
    override val isMuted = _isMuted.asStateFlow()

    override val timeshiftState = _timeshiftState.asStateFlow()
    override val renderSurfaceType = _renderSurfaceType.asStateFlow()
    override val prepareStatus = _prepareStatus.asStateFlow()

    /**
     * The watchdog starts at construction and idles, checking every two seconds, until prepare()
     * creates a player.
     */
    init {
        startWatchdog()
    }

    /**
     * Inflates a TextureView- or SurfaceView-backed PlayerView from the requested type, hides the
     * built-in controller, uses a black shutter and maps the resize mode. No player is attached
     * here; bindRenderView does that.
     */
    override fun createRenderView(
        context: Context,
        mode: PlayerSurfaceResizeMode,
        type: PlayerRenderSurfaceType
    ): View = (LayoutInflater.from(context).inflate(
        if (type == PlayerRenderSurfaceType.TEXTURE_VIEW) {
            R.layout.player_texture_view
        } else {
            R.layout.player_surface_view
        },
        null
    ) as PlayerView).apply {
        useController = false
        setShutterBackgroundColor(android.graphics.Color.BLACK)
        isFocusable = false
        resizeMode = when (mode) {
            PlayerSurfaceResizeMode.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            PlayerSurfaceResizeMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            PlayerSurfaceResizeMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }

    /**
     * Applies the resize and scaling modes, then attaches the player. With no player yet, the view
     * is parked as pending. Binding a different view moves the player across, and binding the same
     * view again only reapplies the subtitle style.
     */
    override fun bindRenderView(view: View, mode: PlayerSurfaceResizeMode) {
        val playerView = view as? PlayerView ?: return
        playerView.resizeMode = when (mode) {
            PlayerSurfaceResizeMode.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            PlayerSurfaceResizeMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            PlayerSurfaceResizeMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }

        val player = exoPlayer
        // FIT letterboxes. FILL and ZOOM both crop, because the decoder-level scaling mode has
        // only these two choices.
        videoScalingMode = when (mode) {
            PlayerSurfaceResizeMode.FIT -> C.VIDEO_SCALING_MODE_SCALE_TO_FIT
            PlayerSurfaceResizeMode.FILL,
            PlayerSurfaceResizeMode.ZOOM -> C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        }
        player?.setVideoScalingMode(videoScalingMode)

        // The mode is already stored for the next player; the view waits in pendingRenderView
        // until initializePlayer attaches it.
        if (player == null) {
            pendingRenderView = playerView
            return
        }

        // Identity check: rebinding the view that is already bound skips the surface switch and
        // any forced decoder reset.
        if (boundPlayerView !== playerView) {
            // Amlogic hardware: a HEVC stream moved to a new surface gets a clean decoder
            if (Build.HARDWARE.contains("amlogic", ignoreCase = true)) {
                // Only on hardware whose Build.HARDWARE matches the vendor string above, and only
                // when the stream URL contains "hevc", does the next canReuseCodec call refuse
                // decoder reuse once. A missing stream counts as an empty URL and sets nothing.
                val streamUrl = activeStreamInfo?.url ?: ""
                if (streamUrl.contains("hevc", ignoreCase = true)) {
                    forceNextCodecReset = true
                }
            }

            // switchTargetView attaches the player to the new view and detaches it from the old
            // one; a null old view simply attaches.
            PlayerView.switchTargetView(player, boundPlayerView, playerView)
            boundPlayerView = playerView
        }
        subtitleStyleController.apply(playerView)
    }

    /**
     * Only clears a field whose view is the one passed in. Unbinding a stale or never-bound view
     * leaves the current binding untouched.
     */
    override fun unbindRenderView(view: View) {
        if (pendingRenderView === view) {
            pendingRenderView = null
        }
        if (boundPlayerView === view) {
            (view as PlayerView).player = null
            boundPlayerView = null
        }
    }

    /**
     * Detaches the current view and forgets both views. A later bindRenderView then switches from
     * a null view, which just attaches.
     */
    override fun clearRenderBinding() {
        boundPlayerView?.player = null
        boundPlayerView = null
        pendingRenderView = null
    }

    /**
     * Resolves the plan and stream type, picks a buffer policy from the last known video format
     * and lite mode, rebuilds the player if needed, and then sets and prepares a new media source.
     * Promotion and recovery both call this after their own rebuild, and in that case the labels
     * already match so no second rebuild happens.
     */
    override fun prepare(activeStreamInfo: StreamInfo) {
        prepareStartTime = System.currentTimeMillis()
        this.activeStreamInfo = activeStreamInfo
        // The readiness check is passed as a lambda so the plan can read the playback state when
        // it needs it rather than a snapshot.
        val plan = buildPlaybackPreparationPlan(activeStreamInfo, alreadyReady = {
            _playbackState.value == PlaybackState.READY
        })
        activeStreamType = plan.resolvedStreamType

        // Lite mode is read fresh on every prepare(), so a change takes effect at the next prepare
        // or promotion.
        val liteMode = preferenceRepository.liteMode.value
        val bufferPolicy = PlaybackBufferPolicies.forPlayback(
            streamType = activeStreamType,
            currentFormat = _videoFormat.value,
            streamInfo = activeStreamInfo,
            liteMode = liteMode
        )

        // Rebuild the player only when there is none or the buffer policy changed
        if (exoPlayer == null || currentBufferPolicy?.label != bufferPolicy.label) {
            // Runs on the first prepare() (no player yet) or when the label differs, e.g.
            // switching from a label containing "uhd" to another label. A matching label keeps the
            // existing player and its buffers.
            initializePlayer(bufferPolicy)
        }

        _prepareStatus.value = activeStreamInfo
        Log.i(
            TAG,
            "Prepare: ${activeStreamInfo.url} | Resolved: $activeStreamType | Policy: ${bufferPolicy.label}"
        )

        // If create() returns null, no new source is set and the player keeps whatever source and
        // state it already had.
        mediaSourceFactory?.let { factory ->
            val mediaSource = factory.create(activeStreamInfo, activeStreamType, plan.retryPolicy)
            if (mediaSource != null) {
                exoPlayer?.setMediaSource(mediaSource)
                exoPlayer?.prepare()
            }
        }
    }

    override fun selectAudioTrack(trackId: String) {
        selectTrack(C.TRACK_TYPE_AUDIO, trackId)
    }

    /**
     * A null id disables the text track type entirely. Any other id re-enables text first, because
     * an override has no effect while the type is disabled.
     */
    override fun selectSubtitleTrack(trackId: String?) {
        val selector = currentTrackSelector ?: return
        if (trackId == null) {
            selector.parameters = selector.buildUponParameters().setTrackTypeDisabled(
                C.TRACK_TYPE_TEXT,
                true
            ).build()
            return
        }

        selector.parameters =
            selector.buildUponParameters().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).build()
        selectTrack(C.TRACK_TYPE_TEXT, trackId)
    }

    override fun selectVideoTrack(trackId: String) {
        selectTrack(C.TRACK_TYPE_VIDEO, trackId)
    }

    /**
     * The requested speed is published even when no player exists yet.
     */
    override fun setPlaybackSpeed(speed: Float) {
        _playbackSpeed.value = speed
        exoPlayer?.playbackParameters = PlaybackParameters(speed)
    }

    /**
     * The style is stored first so that views bound later also receive it; the bound view, if any,
     * is restyled immediately.
     */
    override fun setSubtitleStyle(style: PlayerSubtitleStyle) {
        subtitleStyleController.updateStyle(style)
        boundPlayerView?.let(subtitleStyleController::apply)
    }

    /**
     * Mutes when the current volume is not 0. With no player, the volume is null, which is not 0f,
     * so the call resolves to setMuted(true) and changes only the flow.
     */
    override fun toggleMute() = setMuted(exoPlayer?.volume != 0f)
    override fun setMuted(muted: Boolean) {
        _isMuted.value = muted
        exoPlayer?.volume = if (muted) 0f else 1f
    }

    /**
     * Sets the player volume directly and leaves _isMuted as it was. toggleMute therefore decides
     * from the player's actual volume rather than from the flow.
     */
    override fun setVolume(volume: Float) {
        exoPlayer?.volume = volume
    }

    override fun setAudioDelay(delayMs: Long) {}

    override fun setSubtitleDelay(delayMs: Long) {}

    override fun play() {
        exoPlayer?.play()
    }

    override fun pause() {
        exoPlayer?.pause()
    }

    /**
     * Keeps the player instance so a later prepare() can reuse it. It clears the published state
     * and the started gate so the watchdog does not treat the idle player as stalled.
     */
    override fun stop() {
        exoPlayer?.stop()
        _playbackState.value = PlaybackState.IDLE
        _isPlaying.value = false
        playbackStarted = false // 🔥 Reset gate
        positionUpdateJob?.cancel()
    }

    /**
     * The detector is reset to the target first, so the jump is not read as a frozen or advancing
     * position. The position flow shows the target before the player reports it.
     */
    override fun seekTo(positionMs: Long) {
        Log.d(TAG, "seekTo: $positionMs")
        stallDetector.reset(positionMs)
        _currentPosition.value = positionMs
        exoPlayer?.seekTo(positionMs)
    }

    /**
     * Cancels both loops and the scope before touching the player so that no tick runs against a
     * released instance. Release failures are logged and recorded instead of thrown. The Cronet
     * executor is shut down only after the player that used it.
     */
    override fun release() {
        playbackWatchdogJob?.cancel()
        positionUpdateJob?.cancel()
        scope.cancel()
        try {
            boundPlayerView?.player = null
            exoPlayer?.stop()
            exoPlayer?.release()
        } catch (e: Exception) {
            Log.e(TAG, "Error releasing player", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        cronetExecutor?.shutdown()
        cronetExecutor = null
    }

    /**
     * Swaps in a bare URI media item without resetting the position and without calling prepare().
     * It goes through the player's own media-item path rather than PlayerMediaSourceFactory.
     */
    override fun renewStreamUrl(activeStreamInfo: StreamInfo) {
        this.activeStreamInfo = activeStreamInfo
        _prepareStatus.value = activeStreamInfo
        val mediaItem = MediaItem.Builder().setUri(activeStreamInfo.url).build()
        exoPlayer?.setMediaItem(mediaItem, false)
    }

    /**
     * Builds the full playback stack for one buffer policy: bandwidth meter, Cronet-backed data
     * sources, load control, codec selector, audio sink and custom renderers. It releases the old
     * player, then builds, configures and binds the new one, and finally resets per-player state.
     * It returns without changes when no stream is active.
     */
    private fun initializePlayer(bufferPolicy: PlaybackBufferPolicy) {
        val activeStreamInfo = activeStreamInfo ?: return
        // Seeds adaptive selection before any transfer is measured: 15_000_000 bps when the policy
        // label contains "uhd", otherwise 2_000_000 bps.
        val initialBand = if (bufferPolicy.label.contains("uhd")) 15_000_000L else 2_000_000L
        PlayerTimeoutProfile.resolve(activeStreamInfo, activeStreamType)
        bandwidthMeter = DefaultBandwidthMeter.Builder(context)
            .setInitialBitrateEstimate(initialBand)
            .build()

        // The bandwidth meter listens to Cronet transfers so its estimate reflects real network
        // throughput; the single-thread executor is kept from an earlier build when one exists.
        val cronetFactory = CronetDataSource.Factory(
            cronetEngine,
            cronetExecutor ?: Executors.newSingleThreadExecutor().also { cronetExecutor = it }
        ).setTransferListener(bandwidthMeter!!)

        // Network URIs go to the Cronet factory, while other URI schemes such as local files use
        // DefaultDataSource's built-in sources.
        val dataSourceFactory = DefaultDataSource.Factory(
            context,
            cronetFactory
        ).setTransferListener(bandwidthMeter!!)

        mediaSourceFactory = PlayerMediaSourceFactory(
            context,
            dataSourceFactory
        )

        // All four buffer thresholds come from the policy. The back buffer is 0, so nothing is
        // kept behind the playhead and seeking backwards always reloads.
        val loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(
            bufferPolicy.minBufferMs,
            bufferPolicy.maxBufferMs,
            bufferPolicy.playbackBufferMs,
            bufferPolicy.rebufferMs
        ).setTargetBufferBytes(bufferPolicy.targetBufferBytes)
            .setPrioritizeTimeOverSizeThresholds(bufferPolicy.prioritizeTimeOverSizeThresholds)
            .setBackBuffer(0, false)
            .build()

        // The decoder mode is read only here, so changing it takes effect at the next rebuild.
        val currentDecoderMode = preferenceRepository.decoderMode.value
        val mediaCodecSelector = CapabilityAwareMediaCodecSelector(context, currentDecoderMode)
        val trackSelector = DefaultTrackSelector(context)
        currentTrackSelector = trackSelector

        // isMtk turns on float PCM output in the audio sink built below.
        val isMtk = CapabilityAwareMediaCodecSelector.isMediatek()
        val audioCaps = AudioCapabilities.getCapabilities(context)

        val audioSink = DefaultAudioSink.Builder(context)
            .setAudioCapabilities(audioCaps)
            .setEnableFloatOutput(isMtk)
            .setAudioProcessorChain(DefaultAudioSink.DefaultAudioProcessorChain())
            .build()

        // Replaces the default renderer lists: exactly one MediaCodec audio renderer, which uses
        // the sink built above rather than the sink argument, and one MediaCodec video renderer
        // with custom decoder-reuse rules.
        val renderersFactory = object : DefaultRenderersFactory(context) {
            override fun buildAudioRenderers(
                context: Context,
                extensionRendererMode: Int,
                mediaCodecSelector: MediaCodecSelector,
                enableDecoderFallback: Boolean,
                sink: AudioSink,
                handler: Handler,
                listener: AudioRendererEventListener,
                out: ArrayList<Renderer>
            ) {
                out.add(
                    MediaCodecAudioRenderer(
                        context,
                        mediaCodecSelector,
                        enableDecoderFallback,
                        handler,
                        listener,
                        audioSink
                    )
                )
            }

            // 50 is passed as the dropped-frame count at which the renderer notifies its listener.
            override fun buildVideoRenderers(
                context: Context,
                extensionRendererMode: Int,
                mediaCodecSelector: MediaCodecSelector,
                enableDecoderFallback: Boolean,
                handler: Handler,
                listener: VideoRendererEventListener,
                allowedVideoJoiningTimeMs: Long,
                out: ArrayList<Renderer>
            ) {
                // maxDroppedFramesToNotify = 50
                out.add(
                    object : MediaCodecVideoRenderer(
                        context,
                        mediaCodecSelector,
                        allowedVideoJoiningTimeMs,
                        enableDecoderFallback,
                        handler,
                        listener,
                        50
                    ) {
                        // Starts from the base evaluation and may only turn a reuse into a
                        // refusal, never the reverse.
                        override fun canReuseCodec(
                            codecInfo: MediaCodecInfo,
                            oldFormat: Format,
                            newFormat: Format,
                            forceReset: Boolean
                        ): DecoderReuseEvaluation {
                            val eval = super.canReuseCodec(codecInfo, oldFormat, newFormat, forceReset)

                            // --- Amlogic Stability Workaround ---
                            val isAmlogic = Build.HARDWARE.contains("amlogic", ignoreCase = true) ||
                                          Build.BOARD.contains("amlogic", ignoreCase = true)

                            // A clean decoder is forced for 1080p and above, or when a reset was requested
                            // on surface rebind, unless reuse is already refused (result != 0).
                            val isHighResOrNewStream = newFormat.width >= 1920 || newFormat.height >= 1080

                            // Examples: on matching hardware a 1920x800 format forces a new
                            // decoder because its width reaches 1920. A 1280x720 format forces one
                            // only when forceNextCodecReset is set. On any other hardware the base
                            // result is returned unchanged.
                            if (isAmlogic && (isHighResOrNewStream || forceNextCodecReset)) {
                                // If the base already refuses reuse, the base result is returned
                                // and forceNextCodecReset stays set until a format that could have
                                // been reused arrives.
                                if (eval.result != DecoderReuseEvaluation.REUSE_RESULT_NO) {
                                    Log.w(TAG, "Amlogic Stability: Forcing clean decoder")
                                    forceNextCodecReset = false // Reset the flag
                                    // Keeps the base discard reasons and ORs in one extra flag, so
                                    // listeners see why the decoder was replaced.
                                    return DecoderReuseEvaluation(
                                        codecInfo.name,
                                        oldFormat,
                                        newFormat,
                                        DecoderReuseEvaluation.REUSE_RESULT_NO,
                                        eval.discardReasons or 0x200
                                    )
                                }
                            }
                            return eval
                        }
                    }
                )
            }
        }
            .setMediaCodecSelector(mediaCodecSelector)
            .setEnableDecoderFallback(true)
            .setExtensionRendererMode(
                if (currentDecoderMode == "SOFTWARE") {
                    // SOFTWARE prefers extension decoders over platform ones; any other mode only
                    // enables them.
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                } else {
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                }
            )

        // Playback speed is applied through the platform AudioTrack's playback parameters.
        renderersFactory.setEnableAudioTrackPlaybackParams(true)

        // Release the previous player before building a new one
        val oldPlayer = exoPlayer
        // The field is cleared first and the old player is detached from its view before release.
        // The old and new players therefore never hold decoders or the surface at the same time.
        exoPlayer = null
        if (oldPlayer != null) {
            Log.d(TAG, "Synchronously releasing old player instance")
            try {
                boundPlayerView?.player = null
                oldPlayer.stop()
                oldPlayer.release()
            } catch (e: Exception) {
                Log.e(TAG, "Error releasing old player", e)
            }
        }

        // The live speed fallback lets the player speed up by at most 5% to catch the live edge
        // and never slow below 1.0. The true flag after the audio attributes makes the player
        // manage audio focus.
        val playerBuilder = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeter!!)
            .setLivePlaybackSpeedControl(
                DefaultLivePlaybackSpeedControl.Builder()
                    .setFallbackMinPlaybackSpeed(1.0f)
                    .setFallbackMaxPlaybackSpeed(1.05f)
                    .build()
            )
            // handleAudioFocus = true
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .build(),
                true
            )

        val player = playerBuilder.build()

        player.addListener(PlayerListener())
        player.addAnalyticsListener(AnalyticsListenerImpl())

        // The player starts as soon as it becomes ready after prepare(), with no separate play()
        // needed.
        player.playWhenReady = true

        // Presentation time is converted from microseconds to milliseconds for the detector, e.g.
        // 2_500_000 µs becomes 2500 ms. Each rendered frame also counts toward the measured frame
        // rate.
        player.setVideoFrameMetadataListener { presentationTimeUs, _, _, _ ->
            stallDetector.onVideoFrameRendered(presentationTimeUs / 1000L)
            framesRenderedSinceLastStats.incrementAndGet()
        }

        // Preferred languages and a viewport matching the physical display
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .setPreferredAudioLanguages("ara", "ar", "eng", "en")
            .setPreferredTextLanguages("ara", "ar", "eng", "en")
            .setViewportSizeToPhysicalDisplaySize(context, true)
            .build()

        // Languages are preferred in the listed order. Restoring the stored scaling mode keeps the
        // choice made before this rebuild.
        player.setVideoScalingMode(videoScalingMode)

        // Seeks snap to the nearest sync frame, so the landed position can differ from the
        // requested one.
        player.setSeekParameters(SeekParameters.CLOSEST_SYNC)

        exoPlayer = player
        // The view that held the old player is preferred, then a pending view. Either way the new
        // player appears without a further bindRenderView call.
        val targetView = boundPlayerView ?: pendingRenderView
        if (targetView != null) {
            targetView.player = player
            boundPlayerView = targetView
            pendingRenderView = null
        }

        // Per-player state starts fresh: first-frame flag, started gate, stall counter and
        // detector position all reset.
        currentBufferPolicy = bufferPolicy
        hasRenderedFirstFrame = false
        playbackStarted = false
        videoStallRecoveryAttempt = 0
        stallDetector.reset(positionMs = 0L)
    }

    /**
     * True only for a TextureView whose player has rendered no frame 9 seconds after prepare(),
     * while media is READY or has more than 4 seconds buffered. Example: at 10 s in BUFFERING with
     * 5000 ms buffered it returns true; with 3000 ms buffered it returns false.
     */
    private fun shouldFallbackTextureView(player: ExoPlayer): Boolean {
        if (_renderSurfaceType.value != PlayerRenderSurfaceType.TEXTURE_VIEW) return false
        if (hasRenderedFirstFrame) return false

        val elapsedSinceOpen = System.currentTimeMillis() - prepareStartTime
        if (elapsedSinceOpen < 9_000L) return false

        // Media is flowing but no frame has reached the TextureView yet.
        return _playbackState.value == PlaybackState.READY ||
            (_playbackState.value == PlaybackState.BUFFERING && _playerStats.value.bufferedDurationMs > 4_000L)
    }

    /**
     * Recomputes the policy from the newly known format and rebuilds the player when the label
     * changes. It restores the position for non-live-TS streams and resumes playback if the player
     * was playing. Called from READY handling and from video size changes.
     */
    private fun promoteBufferIfNeeded(format: VideoFormat) {
        val currentStreamInfo = activeStreamInfo ?: return
        val liteMode = preferenceRepository.liteMode.value
        val recommendedPolicy = PlaybackBufferPolicies.forPlayback(
            streamType = activeStreamType,
            currentFormat = format,
            streamInfo = currentStreamInfo,
            liteMode = liteMode
        )
        // An unchanged label costs nothing: no log, no rebuild.
        if (currentBufferPolicy?.label == recommendedPolicy.label) return

        Log.i(
            TAG,
            "PROMOTING: ${currentBufferPolicy?.label} -> ${recommendedPolicy.label} (${recommendedPolicy.qualityReason})"
        )

        val currentPos = exoPlayer?.currentPosition ?: 0L
        val wasPlaying = exoPlayer?.isPlaying == true

        // A 4K stream that is already playing keeps its player
        if (format.width >= 3840 && wasPlaying) {
            // For a format at least 3840 wide that is already playing, only the stored policy
            // changes. A later prepare() computing the same label then finds a match and keeps
            // this player.
            Log.w(TAG, "Skipping mid-stream recreation for 4K to prevent freeze")
            // We update the policy state but don't rebuild the player yet
            currentBufferPolicy = recommendedPolicy
            return
        }

        // prepare() recomputes the policy from _videoFormat. The callers store the format there
        // before calling this, so the labels match and prepare() does not rebuild a second time.
        initializePlayer(recommendedPolicy)
        prepare(currentStreamInfo)

        // MPEG_TS_LIVE streams are not seeked back; every other type resumes at the captured
        // position.
        if (activeStreamType != ResolvedStreamType.MPEG_TS_LIVE) {
            exoPlayer?.seekTo(currentPos)
        }

        // The rebuilt player already has playWhenReady set; this call only matters if something
        // has paused it since.
        if (wasPlaying) {
            exoPlayer?.play()
        }
    }

    /**
     * Full rebuild with the current policy at the current position. currentBufferPolicy must be
     * set, which holds whenever a player has been built, and both callers reach this only with a
     * player present.
     */
    private fun recover() {
        val streamInfo = activeStreamInfo ?: return
        val currentPos = exoPlayer?.currentPosition ?: 0L
        val playerView = boundPlayerView
        Log.w(TAG, "Initiating recovery at position: $currentPos")

        // Launched on Main.immediate with no suspension point inside. When called on the main
        // thread, the whole rebuild therefore finishes before launch returns.
        scope.launch {
            isRecoveringFromStall = true
            try {
                initializePlayer(currentBufferPolicy!!)
                // The view captured before the rebuild is reattached explicitly, in case
                // initializePlayer found no bound view.
                if (playerView != null) {
                    playerView.player = exoPlayer
                    boundPlayerView = playerView
                }
                prepare(streamInfo)
                if (activeStreamType != ResolvedStreamType.MPEG_TS_LIVE) {
                    seekTo(currentPos)
                }
                exoPlayer?.play()
            } finally {
                isRecoveringFromStall = false
                // The detector restarts at the pre-recovery position, so the first watchdog tick
                // compares against that position.
                stallDetector.reset(currentPos)
            }
        }
    }

    /**
     * Each call increments the attempt count. shouldReconnectLiveStall decides from state, stream
     * type and attempt whether a plain re-prepare is enough; otherwise the player is rebuilt
     * through recover().
     */
    private fun handleStall() {
        val streamInfo = activeStreamInfo ?: return
        videoStallRecoveryAttempt += 1
        Log.e(TAG, "STALL DETECTED! State=${_playbackState.value} | Pos=${_currentPosition.value} | Buf=${_playerStats.value.bufferedDurationMs} | Attempt=$videoStallRecoveryAttempt")

        // A reconnect calls prepare() alone, which reuses the player when the policy label is
        // unchanged, so the attempt count keeps growing for the next decision.
        if (shouldReconnectLiveStall(_playbackState.value, activeStreamType, videoStallRecoveryAttempt)) {
            Log.w(TAG, "Reconnecting live stall, attempt $videoStallRecoveryAttempt")
            prepare(streamInfo)
            return
        }

        Log.e(TAG, "Hard hardware reset for stall, attempt $videoStallRecoveryAttempt")
        recover()
    }

    /**
     * Every 2 seconds, while a player exists and no recovery is running, it passes the current
     * state, position, buffer and stream-type rules to the detector. It also checks the
     * TextureView fallback and handles any reported stall. Cancelling an earlier job first keeps a
     * single watchdog running.
     */
    private fun startWatchdog() {
        playbackWatchdogJob?.cancel()
        playbackWatchdogJob = scope.launch {
            while (isActive) {
                val player = exoPlayer
                if (player != null && !isRecoveringFromStall) {
                    val currentPos = player.currentPosition
                    val bufferedMs = _playerStats.value.bufferedDurationMs
                    val shouldReport = stallDetector.shouldReportStall(
                        playbackState = _playbackState.value,
                        isPlaying = _isPlaying.value,
                        playbackStarted = playbackStarted,
                        currentPositionMs = currentPos,
                        bufferedDurationMs = bufferedMs,
                        playWhenReady = player.playWhenReady,
                        isLive = activeStreamType.isLive,
                        allowReadyStalls = activeStreamType.shouldRecoverReadyStalls(),
                        allowPositionAdvancingStalls = activeStreamType.shouldRecoverPositionAdvancingReadyStalls(),
                        allowFrameSilentPositionAdvancingStalls = activeStreamType.shouldRecoverFrameSilentReadyStalls()
                    )

                    // Only asks the shared state to switch surface type; the engine itself swaps
                    // no view. The request repeats on every tick while the conditions hold.
                    if (shouldFallbackTextureView(player)) {
                        Log.w(TAG, "TextureView fallback triggered. Switching to SURFACE_VIEW.")
                        globalPlayerState.setSurfaceType(PlayerRenderSurfaceType.SURFACE_VIEW)
                    }

                    if (shouldReport) {
                        handleStall()
                    }
                }
                delay(2000)
            }
        }
    }

    /**
     * Tracks are matched by the id updateTracks lists (Format.id, else the index in its group) and
     * the first match wins. If no track matches, the selection
     * is unchanged. The override replaces any earlier override for the same track type.
     */
    private fun selectTrack(trackType: Int, trackId: String) {
        // Without a player or selector the request is dropped rather than queued.
        val player = exoPlayer ?: return
        val selector = currentTrackSelector ?: return
        val currentTracks = player.currentTracks
        for (group in currentTracks.groups) {
            if (group.type != trackType) continue
            for (i in 0 until group.length) {
                // The id fallback is the index inside its own group. With id-less formats, "0"
                // matches the first track of the first group of this type, and that group wins.
                if ((group.getTrackFormat(i).id ?: i.toString()) == trackId) {
                    selector.parameters = selector.buildUponParameters()
                        .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, i))
                        .build()
                    return
                }
            }
        }
    }

    /**
     * Rebuilds the audio, text and video lists from the player's current tracks, flattening every
     * group of each type. Ids follow the same fallback that selectTrack matches on, and labels
     * fall back to language or a numbered name.
     */
    private fun updateTracks() {
        val player = exoPlayer ?: return
        val tracks = player.currentTracks

        _availableAudioTracks.value = tracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }
            .flatMap { group ->
                (0 until group.length).map { index ->
                    val format = group.getTrackFormat(index)
                    PlayerTrack(
                        id = format.id ?: index.toString(),
                        label = format.label ?: format.language ?: "Audio ${index + 1}",
                        language = format.language,
                        isSelected = group.isTrackSelected(index)
                    )
                }
            }
        _availableSubtitleTracks.value = tracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }
            .flatMap { group ->
                (0 until group.length).map { index ->
                    val format = group.getTrackFormat(index)
                    PlayerTrack(
                        id = format.id ?: index.toString(),
                        label = format.label ?: format.language ?: "Subtitle ${index + 1}",
                        language = format.language,
                        isSelected = group.isTrackSelected(index)
                    )
                }
            }
        _availableVideoTracks.value = tracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
            .flatMap { group ->
                (0 until group.length).map { index ->
                    val format = group.getTrackFormat(index)
                    // Example: an unlabelled 1080-high track reads "1080p", and an unlabelled
                    // track of unknown height at index 2 reads "Video 3".
                    PlayerTrack(
                        id = format.id ?: index.toString(),
                        label = format.label ?: if (format.height > 0) "${format.height}p" else "Video ${index + 1}",
                        language = format.language,
                        isSelected = group.isTrackSelected(index)
                    )
                }
            }
    }

    /**
     * Receives decoder and input-format events from the player's analytics stream and merges them
     * into the format and stats flows.
     */
    inner class AnalyticsListenerImpl : AnalyticsListener {
        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            val old = _videoFormat.value
            Log.d(TAG, "Format changed: ${format.width}x${format.height} @ ${format.frameRate} fps, bitrate=${format.bitrate}")

            // Non-positive fields keep the previous value. Example: a format with width 0 but
            // frameRate 25 keeps the old width and takes 25 fps. Bitrate falls back to peak
            // bitrate before the old value.
            val newWidth = if (format.width > 0) format.width else old.width
            val newHeight = if (format.height > 0) format.height else old.height
            val newFrameRate = if (format.frameRate > 0) format.frameRate else old.frameRate
            val newBitrate = when {
                format.bitrate > 0 -> format.bitrate
                format.peakBitrate > 0 -> format.peakBitrate
                else -> old.bitrate
            }
            val newCodec = format.sampleMimeType ?: old.codec

            _videoFormat.value = VideoFormat(
                width = newWidth,
                height = newHeight,
                frameRate = newFrameRate,
                bitrate = newBitrate,
                codec = newCodec
            )
        }

        override fun onAudioInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            // The codec comes from the sample MIME type, then the codecs string, and otherwise
            // reads "Unknown".
            val audioCodec = format.sampleMimeType ?: format.codecs ?: "Unknown"
            // The reuse evaluation, when present, names the decoder; otherwise the last known
            // decoder name is kept.
            val audioDecoderName = decoderReuseEvaluation?.decoderName ?: _playerStats.value.audioDecoderName
            Log.d(TAG, "Audio format changed: codec=$audioCodec decoder=$audioDecoderName sampleRate=${format.sampleRate} channels=${format.channelCount}")
            _playerStats.value = _playerStats.value.copy(
                audioCodec = audioCodec,
                audioDecoderName = audioDecoderName
            )
        }

        override fun onAudioDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) {
            _playerStats.value = _playerStats.value.copy(audioDecoderName = decoderName)
        }

        override fun onVideoDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) {
            _playerStats.value = _playerStats.value.copy(videoDecoderName = decoderName)
        }
    }

    /**
     * Maps player callbacks onto the engine's flows and gates. READY handling is the heaviest
     * path: it publishes duration, tracks, format and stats, then may rebuild the player through
     * buffer promotion.
     */
    inner class PlayerListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            _playbackState.value = when (playbackState) {
                ExoPlayer.STATE_BUFFERING -> PlaybackState.BUFFERING
                ExoPlayer.STATE_READY -> {
                    // A negative duration, which the player reports when the length is unknown, is
                    // published as 0.
                    _duration.value = exoPlayer?.duration?.coerceAtLeast(0L) ?: 0L
                    updateTracks()

                    val player = exoPlayer
                    val fmt = player?.videoFormat
                    // Built only from the player's current format, with zeros when absent. This
                    // overwrites the merged values the analytics listener stored.
                    val finalFormat = VideoFormat(
                        width = fmt?.width ?: 0,
                        height = fmt?.height ?: 0,
                        frameRate = if (fmt != null && fmt.frameRate > 0) fmt.frameRate else 0f,
                        bitrate = if (fmt != null && fmt.bitrate > 0) fmt.bitrate else 0,
                        codec = fmt?.sampleMimeType
                    )
                    _videoFormat.value = finalFormat

                    _playerStats.value = _playerStats.value.copy(
                        videoCodec = finalFormat.codec ?: "",
                        videoBitrate = if (finalFormat.bitrate > 0) finalFormat.bitrate else _playerStats.value.videoBitrate,
                        width = finalFormat.width,
                        height = finalFormat.height
                    )

                    // The shared state may pick a different surface type for this resolution; the
                    // engine does not act on that choice here.
                    globalPlayerState.updateSurfaceTypeForResolution(finalFormat.width, finalFormat.height)

                    // May replace exoPlayer. The value returned below is decided by comparing
                    // against the player captured before this call.
                    promoteBufferIfNeeded(finalFormat)

                    // Covers playback that was already playing before READY arrived;
                    // onIsPlayingChanged covers the opposite order.
                    if (_isPlaying.value) {
                        playbackStarted = true
                        videoStallRecoveryAttempt = 0
                    }

                    // A player rebuilt by promotion has only just been prepared and is buffering.
                    if (exoPlayer !== player) PlaybackState.BUFFERING else PlaybackState.READY
                }

                // Idle and any unmapped player state both publish IDLE.
                ExoPlayer.STATE_ENDED -> PlaybackState.ENDED
                else -> PlaybackState.IDLE
            }
        }

        /**
         * Position updates run only while playing. Becoming playing in READY opens the stall gate
         * and clears the attempt count.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            _isPlaying.value = isPlaying
            if (isPlaying) {
                startPositionUpdates()
                if (_playbackState.value == PlaybackState.READY) {
                    playbackStarted = true
                    videoStallRecoveryAttempt = 0
                }
            } else {
                positionUpdateJob?.cancel()
            }
        }

        override fun onTracksChanged(tracks: Tracks) {
            updateTracks()
        }

        /**
         * Size changes arrive without rate or codec, so those fields carry over from the current
         * format before a possible promotion.
         */
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            val old = _videoFormat.value
            val newFormat = VideoFormat(
                width = videoSize.width,
                height = videoSize.height,
                frameRate = old.frameRate,
                bitrate = old.bitrate,
                codec = old.codec
            )
            _videoFormat.value = newFormat
            promoteBufferIfNeeded(newFormat)
        }

        /**
         * Two error families are turned into stall handling instead of being reported: a "Player
         * stuck" message on the root cause, and the audio-sink messages checked on any cause.
         * Every other error is recorded and emitted as a mapped PlayerError.
         */
        override fun onPlayerError(error: PlaybackException) {
            Log.e(TAG, "Error: ${error.message}", error)

            // Check the cause chain for a stuck player (root cause) or audio sink issues
            val causes = generateSequence<Throwable>(error) { it.cause }.toList()

            // The cause chain runs from the error to its root. Only the last element, the root, is
            // checked for the stuck message.
            val isStuck = causes.lastOrNull()?.message?.contains("Player stuck", ignoreCase = true) == true
            if (isStuck) {
                Log.w(TAG, "Media3 detected STUCK player (root cause). Triggering automatic recovery.")
                handleStall()
                return
            }

            // Any link in the chain with one of these messages qualifies; a missing message is
            // treated as empty.
            val isAudioSinkError = causes.any {
                val msg = it.message ?: ""
                msg.contains("AudioTrack init failed", ignoreCase = true) ||
                msg.contains("Audio sink error", ignoreCase = true) ||
                msg.contains("Cannot create AudioTrack", ignoreCase = true)
            }

            if (isAudioSinkError) {
                Log.e(TAG, "CRITICAL: Audio sink initialization failed. Triggering hardware reset recovery.")
                handleStall()
                return
            }

            FirebaseCrashlytics.getInstance().recordException(error)
            val mappedError = PlayerError.fromException(error)
            // tryEmit does not suspend inside this callback, and the replay slot keeps the latest
            // error for late collectors.
            _error.tryEmit(mappedError)
        }

        /**
         * The first rendered frame alone opens the stall gate, even before onIsPlayingChanged, and
         * blocks the TextureView fallback.
         */
        override fun onRenderedFirstFrame() {
            hasRenderedFirstFrame = true
            playbackStarted = true
            videoStallRecoveryAttempt = 0
        }
    }

    /**
     * Every second it publishes position and buffer depth, folds the player's format into the
     * video format, and measures the frame rate over windows of at least one second. It also picks
     * the bitrate to report. Any earlier loop is cancelled first.
     */
    private fun startPositionUpdates() {
        positionUpdateJob?.cancel()
        positionUpdateJob = scope.launch {
            while (isActive) {
                exoPlayer?.let { player ->
                    val pos = player.currentPosition
                    _currentPosition.value = pos

                    // Milliseconds buffered ahead of the playhead, e.g. buffered position 18_000
                    // minus position 12_000 gives 6000.
                    val buffered = (player.bufferedPosition - pos)

                    val cf = player.videoFormat
                    if (cf != null) {
                        val old = _videoFormat.value
                        val newWidth = cf.width
                        val newHeight = cf.height
                        // An existing positive rate is kept and only fills in when none is known.
                        // The measured rate below later overwrites it anyway.
                        val newFrameRate = if (old.frameRate > 0 || cf.frameRate <= 0) old.frameRate else cf.frameRate
                        val newBitrate = if (cf.bitrate > 0) cf.bitrate else old.bitrate
                        val newCodec = cf.sampleMimeType

                        // Only update if something actually changed to avoid notification flooding
                        if (newWidth != old.width || newHeight != old.height ||
                            newFrameRate != old.frameRate || newBitrate != old.bitrate) {
                            // Publishes only when size, rate or bitrate changed. A codec change
                            // alone is picked up at the next change of one of those fields.
                            _videoFormat.value = VideoFormat(
                                width = newWidth,
                                height = newHeight,
                                frameRate = newFrameRate,
                                bitrate = newBitrate,
                                codec = newCodec
                            )
                        }
                    }

                    val estimatedBitrate = bandwidthMeter?.bitrateEstimate?.toInt() ?: 0
                    val formatBitrate = player.videoFormat?.bitrate ?: 0
                    val now = System.currentTimeMillis()

                    // Example: 30 frames counted over 1000 ms gives 30.0 fps. A window with 0
                    // frames publishes nothing and keeps the last rate, and a window shorter than
                    // 1000 ms keeps counting.
                    if (lastStatsTimestamp > 0) {
                        val duration = now - lastStatsTimestamp
                        if (duration >= 1000) {
                            val frames = framesRenderedSinceLastStats.getAndSet(0)
                            val measuredFps = (frames * 1000f / duration)
                            Log.d(TAG, "Measured FPS: $measuredFps (Frames in ${duration}ms: $frames)")
                            if (measuredFps > 0) {
                                _videoFormat.value = _videoFormat.value.copy(frameRate = measuredFps)
                            }
                            lastStatsTimestamp = now
                        }
                    } else {
                        lastStatsTimestamp = now
                    }

                    // The network estimate wins only above 100_000 bps, then the format bitrate,
                    // otherwise the previous value. E.g. an estimate of 80_000 with a format
                    // bitrate of 4_000_000 reports 4_000_000.
                    _playerStats.value = _playerStats.value.copy(
                        videoBitrate = if (estimatedBitrate > 100_000) estimatedBitrate
                                      else if (formatBitrate > 0) formatBitrate
                                      else _playerStats.value.videoBitrate,
                        bufferedDurationMs = buffered
                    )
                }
                delay(1000)
            }
        }
    }
}
