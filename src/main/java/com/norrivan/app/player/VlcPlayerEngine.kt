/*
 * Plays streams through LibVLC behind the PlayerEngine interface and mirrors native player events
 * into StateFlows that the UI observes. The first call that needs the LibVLC instance and its
 * MediaPlayer creates them. prepare stores the URL as pending, and the media is loaded only once a
 * VLCVideoLayout is attached, either right away or later when createRenderView or bindRenderView
 * attaches one. Each load starts a one-second poll that refreshes the published video format from
 * decoder statistics. stop and release run the native stop and release calls in an IO coroutine,
 * and release waits for any earlier stop before freeing the player and then the library.
 */
package com.norrivan.app.player

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import com.norrivan.app.R
import com.norrivan.app.domain.model.StreamInfo
import com.norrivan.app.domain.model.VideoFormat
import com.norrivan.app.player.timeshift.LiveTimeshiftState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IMedia
import org.videolan.libvlc.util.VLCVideoLayout

class VlcPlayerEngine(
    @ApplicationContext private val context: Context
) : PlayerEngine {

    private val TAG = "VlcPlayerEngine"
    /**
     * Both stay null until ensureLibInitialized runs, and release sets them back to null. Until
     * then, player calls made through ?. do nothing.
     */
    @Volatile private var libVLC: LibVLC? = null
    @Volatile private var mediaPlayer: MediaPlayer? = null
    /**
     * videoLayout is the view the UI last bound, while attachedLayout is the view actually
     * attached to mediaPlayer. The two differ when a view is bound but attaching it failed or has
     * not happened yet.
     */
    @Volatile private var videoLayout: VLCVideoLayout? = null
    @Volatile private var isSurfaceAttached: Boolean = false
    @Volatile private var attachedLayout: VLCVideoLayout? = null
    /**
     * The SupervisorJob keeps a failing child (stats poll, stop or release teardown) from
     * cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private var statsPollingJob: Job? = null
    @Volatile private var stopJob: Job? = null
    /**
     * Baseline for the measured FPS: the frame count and time of the last sample. A timestamp of 0
     * means no baseline has been taken yet.
     */
    private var lastDisplayedPictures = 0
    private var lastStatsTimestamp = 0L
    /**
     * Holds a URL that is waiting for a surface. loadPendingUrl consumes it, and stop clears it so
     * that a later attach cannot start a stream that was stopped.
     */
    @Volatile private var pendingUrl: String? = null

    override val engineType = MutableStateFlow(PlayerType.VLC).asStateFlow()
    
    private val _playbackState = MutableStateFlow(PlaybackState.IDLE)
    override val playbackState = _playbackState.asStateFlow()

    private val _isPlaying = MutableStateFlow(false)
    override val isPlaying = _isPlaying.asStateFlow()

    private val _currentPosition = MutableStateFlow(0L)
    override val currentPosition = _currentPosition.asStateFlow()

    private val _duration = MutableStateFlow(0L)
    override val duration = _duration.asStateFlow()

    private val _videoFormat = MutableStateFlow(VideoFormat(0, 0, 0f, 0))
    override val videoFormat = _videoFormat.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes after a failure still receives the latest
     * error.
     */
    private val _error = MutableSharedFlow<PlayerError>(replay = 1)
    override val error = _error
    override val retryStatus = MutableStateFlow<PlayerRetryStatus?>(null).asStateFlow()

    private val _playerStats = MutableStateFlow(PlayerStats())
    override val playerStats = _playerStats.asStateFlow()

    private val _availableAudioTracks = MutableStateFlow<List<PlayerTrack>>(emptyList())
    override val availableAudioTracks = _availableAudioTracks.asStateFlow()

    private val _availableSubtitleTracks = MutableStateFlow<List<PlayerTrack>>(emptyList())
    override val availableSubtitleTracks = _availableSubtitleTracks.asStateFlow()

    private val _availableVideoTracks = MutableStateFlow<List<PlayerTrack>>(emptyList())
    override val availableVideoTracks = _availableVideoTracks.asStateFlow()

    private val _playbackSpeed = MutableStateFlow(1f)
    override val playbackSpeed = _playbackSpeed.asStateFlow()

    private val _isMuted = MutableStateFlow(false)
    override val isMuted = _isMuted.asStateFlow()

    private val _timeshiftState = MutableStateFlow(LiveTimeshiftState())
    override val timeshiftState = _timeshiftState.asStateFlow()

    private val _renderSurfaceType = MutableStateFlow(PlayerRenderSurfaceType.SURFACE_VIEW)
    override val renderSurfaceType = _renderSurfaceType.asStateFlow()

    private val _prepareStatus = MutableStateFlow<StreamInfo?>(null)
    override val prepareStatus = _prepareStatus.asStateFlow()

    /**
     * Does nothing when this layout is already attached. Any previous layout is detached first,
     * and a URL queued by prepare before a surface existed is loaded here. Failures are logged and
     * reported instead of thrown; if attachViews throws, isSurfaceAttached stays false.
     */
    private fun attachVlcViews(layout: VLCVideoLayout) {
        if (attachedLayout != layout || !isSurfaceAttached) {
            try {
                ensureLibInitialized()
                if (isSurfaceAttached) detachVlcViews()
                Log.d(TAG, "Attaching views to MediaPlayer")
                // No display manager is passed, subtitles are enabled and a SurfaceView is used
                // rather than a TextureView.
                mediaPlayer?.attachViews(layout, null, true, false)
                attachedLayout = layout
                isSurfaceAttached = true
                if (pendingUrl != null) loadPendingUrl()
            } catch (e: Exception) {
                Log.e(TAG, "attachVlcViews: Failed", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * The flags are cleared only after detachViews returns. If it throws, the engine still counts
     * the surface as attached.
     */
    private fun detachVlcViews() {
        if (!isSurfaceAttached) return
        try {
            Log.d(TAG, "Detaching views from MediaPlayer")
            mediaPlayer?.detachViews()
            isSurfaceAttached = false
            attachedLayout = null
        } catch (e: Exception) {
            Log.e(TAG, "detachVlcViews: Failed", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Builds the library and player only once. The options prefer MediaCodec NDK decoding, then
     * JNI, then any decoder. They set 3000 ms of network, live and file caching, turn off clock
     * synchro and allow late frames to be dropped or skipped.
     */
    private fun ensureLibInitialized() {
        if (libVLC == null) {
            val manufacturer = Build.MANUFACTURER ?: "unknown"
            val model = Build.MODEL ?: "unknown"
            val isTcl = manufacturer.contains("tcl", ignoreCase = true)
            
            Log.i(TAG, "Device: $manufacturer $model — VOD VLC audio strategy: ${if (isTcl) "TCL (multi-aout + SW fallback)" else "standard"}")
            Log.d(TAG, "Initializing LibVLC Context")

            val options = arrayListOf<String>()
            options.add("--codec=mediacodec_ndk,mediacodec_jni,all")
            options.add("--aout=android_audiotrack,opensles_android,audiotrack_java")
            options.add("--audio-resampler=soxr")
            options.add("--audio-time-stretch")
            options.add("--network-caching=3000")
            options.add("--live-caching=3000")
            options.add("--file-caching=3000")
            options.add("--clock-jitter=0")
            options.add("--clock-synchro=0")
            options.add("--drop-late-frames")
            options.add("--skip-frames")
            options.add("--avcodec-skiploopfilter=4")
            options.add("--avcodec-threads=4")
            options.add("--no-osd")
            
            libVLC = LibVLC(context, options)
            mediaPlayer = MediaPlayer(libVLC).apply {
                setVideoTitleDisplay(-1, 0)
                // Maps native events onto the flows. Only the event types listed here change
                // state; all others are ignored.
                setEventListener { event ->
                    when (event.type) {
                        MediaPlayer.Event.Playing -> {
                            _playbackState.value = PlaybackState.READY
                            _isPlaying.value = true
                            // Length, tracks and video format are read once playback has started.
                            _duration.value = mediaPlayer?.length ?: 0L
                            updateTracks()
                            updateVideoFormat()
                        }
                        MediaPlayer.Event.Paused -> _isPlaying.value = false
                        MediaPlayer.Event.Stopped -> {
                            _playbackState.value = PlaybackState.IDLE
                            _isPlaying.value = false
                        }
                        MediaPlayer.Event.EndReached -> {
                            _playbackState.value = PlaybackState.ENDED
                            _isPlaying.value = false
                        }
                        MediaPlayer.Event.EncounteredError -> {
                            Log.e(TAG, "VLC Native Error encountered")
                            _playbackState.value = PlaybackState.ERROR
                            _error.tryEmit(PlayerError.UnknownError(context.getString(R.string.vlc_playback_error)))
                        }
                        // positionChanged is a fraction of the length. For example, 0.25 of 120000
                        // ms gives 30000 ms, and while the length is unknown (0) the position is
                        // 0.
                        MediaPlayer.Event.PositionChanged -> _currentPosition.value = (event.positionChanged * (mediaPlayer?.length ?: 0L)).toLong()
                        MediaPlayer.Event.LengthChanged -> _duration.value = event.lengthChanged
                        MediaPlayer.Event.Buffering -> {
                            // buffering is a percentage, so 100 means ready and anything lower
                            // means still buffering.
                            if (event.buffering >= 100.0f) _playbackState.value = PlaybackState.READY
                            else _playbackState.value = PlaybackState.BUFFERING
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no URL is pending. The per-media options repeat the caching and clock
     * settings for this one item.
     */
    private fun loadPendingUrl() {
        val url = pendingUrl ?: return
        Log.i(TAG, "Executing load for: $url")
        val media = Media(libVLC, Uri.parse(url))
        media.setHWDecoderEnabled(true, true)
        media.addOption(":clock-synchro=0")
        media.addOption(":network-caching=3000")
        media.addOption(":live-caching=3000")
        mediaPlayer?.media = media
        media.release()
        mediaPlayer?.play()
        // Clearing the URL after play keeps a later attach from loading the same URL a second
        // time.
        pendingUrl = null
        
        startStatsPolling()
    }

    /**
     * Cancels the previous loop so that only one poll runs per load. The poll runs on the Default
     * dispatcher.
     */
    private fun startStatsPolling() {
        statsPollingJob?.cancel()
        statsPollingJob = scope.launch {
            while (isActive) {
                updateVideoFormat()
                delay(1000L)
            }
        }
    }

    /**
     * VLC's integer track ids become strings for PlayerTrack, and a track counts as selected when
     * its id equals the player's current track id.
     */
    private fun updateTracks() {
        _availableAudioTracks.value = mediaPlayer?.audioTracks?.map {
            PlayerTrack(it.id.toString(), it.name, isSelected = it.id == mediaPlayer?.audioTrack)
        } ?: emptyList()
        
        _availableSubtitleTracks.value = mediaPlayer?.spuTracks?.map {
            PlayerTrack(it.id.toString(), it.name, isSelected = it.id == mediaPlayer?.spuTrack)
        } ?: emptyList()
    }

    /**
     * Called on the Playing event and once per second by the poll. Nothing is published until the
     * current video track reports positive width and height.
     */
    private fun updateVideoFormat() {
        val mp = mediaPlayer ?: return
        val track = mp.currentVideoTrack
        if (track != null && track.width > 0 && track.height > 0) {
            // Nominal FPS comes from the track's fraction, for example 30000/1001 ≈ 29.97. A zero
            // denominator gives 0.
            var currentFps = if (track.frameRateDen > 0) track.frameRateNum.toFloat() / track.frameRateDen else 0f
            var currentBitrate = track.bitrate
            
            try {
                val stats = mp.media?.stats
                if (stats != null) {
                    val bps = stats.demuxBitrate
                    if (bps > 0) {
                        // demuxBitrate is scaled by 8,000,000, so a value of 0.5 gives 4,000,000.
                        currentBitrate = (bps * 8_000_000f).toInt()
                    }

                    val now = System.currentTimeMillis()
                    // The first sample only records a baseline. Later samples at least 1000 ms
                    // apart replace the FPS with frames shown divided by time, for example 60
                    // frames over 2000 ms gives 30. Samples closer together leave the baseline
                    // untouched and publish the nominal FPS.
                    if (lastStatsTimestamp > 0) {
                        val dt = now - lastStatsTimestamp
                        if (dt >= 1000) {
                            val dFrames = stats.displayedPictures - lastDisplayedPictures
                            val realFps = (dFrames * 1000f) / dt
                            Log.d(TAG, "VLC Measured FPS: $realFps (Frames: $dFrames)")
                            if (realFps > 0) currentFps = realFps
                            lastDisplayedPictures = stats.displayedPictures
                            lastStatsTimestamp = now
                        }
                    } else {
                        lastDisplayedPictures = stats.displayedPictures
                        lastStatsTimestamp = now
                    }
                }
            } catch (e: Exception) {
                // If reading the statistics fails, the error is reported and the format is still
                // published using the track's own values.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            
            _videoFormat.value = VideoFormat(track.width, track.height, currentFps, currentBitrate, track.codec)
        }
    }

    override fun play() {
        mediaPlayer?.play()
    }

    /**
     * let { } turns the nullable result into Unit, matching the interface.
     */
    override fun pause() = mediaPlayer?.pause().let { }

    /**
     * The native stop runs in an IO coroutine so the caller is not blocked. The state flows are
     * reset at once rather than waiting for the Stopped event. The job is kept so that release can
     * wait for it.
     */
    override fun stop() {
        mediaPlayer?.let { mp ->
            stopJob = scope.launch(Dispatchers.IO) {
                try {
                    mp.stop()
                } catch (e: Exception) {
                    Log.e(TAG, "Error stopping VLC player", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        _playbackState.value = PlaybackState.IDLE
        _isPlaying.value = false
        pendingUrl = null
        statsPollingJob?.cancel()
    }

    /**
     * The fields are set to null before teardown starts, so later calls see no player while the
     * old one is being freed. The teardown waits for a pending stop, then stops and releases the
     * player before releasing the library it was created from.
     */
    override fun release() {
        Log.d(TAG, "Releasing engine resources")
        statsPollingJob?.cancel()
        // Runs while mediaPlayer is still set, so the views are detached from the real player.
        detachVlcViews()
        val mp = mediaPlayer
        val lib = libVLC
        val pendingStop = stopJob
        mediaPlayer = null
        libVLC = null

        scope.launch(Dispatchers.IO) {
            try {
                pendingStop?.join()
                mp?.stop()
                mp?.release()
                lib?.release()
            } catch (e: Exception) {
                Log.e(TAG, "Error releasing VLC resources", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        detachVlcViews()
        videoLayout = null
        isSurfaceAttached = false
        attachedLayout = null
    }

    /**
     * The position is in milliseconds, which is the unit VLC's setTime uses.
     */
    override fun seekTo(position: Long) {
        mediaPlayer?.setTime(position)
    }

    /**
     * Records the stream and reports BUFFERING. If no layout is bound, the load is postponed. A
     * different layout is reattached, which loads the URL. When the same layout is already
     * attached, the URL is loaded directly. When the same layout is bound but not attached, the
     * URL stays pending.
     */
    override fun prepare(info: StreamInfo) {
        Log.d(TAG, "prepare: ${info.url}")
        _prepareStatus.value = info
        _playbackState.value = PlaybackState.BUFFERING
        pendingUrl = info.url

        ensureLibInitialized()
        videoLayout?.let { layout ->
            if (attachedLayout != layout) {
                if (isSurfaceAttached) detachVlcViews()
                attachVlcViews(layout)
            } else if (isSurfaceAttached) {
                loadPendingUrl()
            }
        } ?: Log.d(TAG, "prepare: Postponing loadfile until Surface is attached")
    }

    /**
     * Renewing the URL runs a full prepare with the new info.
     */
    override fun renewStreamUrl(info: StreamInfo) { prepare(info) }
    override fun createRenderView(context: Context, resizeMode: PlayerSurfaceResizeMode, surfaceType: PlayerRenderSurfaceType): View {
        Log.d(TAG, "createRenderView")
        // Attaching first initializes the player, which applyAspectRatio needs.
        return VLCVideoLayout(context).also { videoLayout = it; attachVlcViews(it); applyAspectRatio(resizeMode) }
    }
    override fun bindRenderView(view: View, resizeMode: PlayerSurfaceResizeMode) {
        // Views that are not a VLCVideoLayout are ignored.
        val layout = view as? VLCVideoLayout ?: return
        videoLayout = layout; attachVlcViews(layout); applyAspectRatio(resizeMode)
    }
    /**
     * Detaches whichever layout is attached, but forgets videoLayout only when it is this same
     * view instance.
     */
    override fun unbindRenderView(view: View) {
        Log.d(TAG, "unbindRenderView")
        detachVlcViews()
        if (videoLayout === view) videoLayout = null
    }
    override fun clearRenderBinding() { 
        Log.d(TAG, "clearRenderBinding")
        detachVlcViews()
        videoLayout = null 
    }
    /**
     * Maps 0..1 onto VLC's 0..100 scale, so 0.5 becomes 50.
     */
    override fun setVolume(volume: Float) { mediaPlayer?.setVolume((volume * 100).toInt()) }
    override fun toggleMute() { setMuted(!_isMuted.value) }
    /**
     * Unmuting sets the volume to 100.
     */
    override fun setMuted(muted: Boolean) { _isMuted.value = muted; mediaPlayer?.setVolume(if (muted) 0 else 100) }
    override fun setPlaybackSpeed(speed: Float) { _playbackSpeed.value = speed; mediaPlayer?.setRate(speed) }
    override fun selectAudioTrack(trackId: String) { mediaPlayer?.setAudioTrack(trackId.toInt()); updateTracks() }
    override fun selectSubtitleTrack(trackId: String?) { mediaPlayer?.setSpuTrack(trackId?.toInt() ?: -1); updateTracks() }
    override fun selectVideoTrack(trackId: String) { }
    /**
     * Milliseconds are turned into the microseconds VLC expects, so 250 ms becomes 250000.
     */
    override fun setAudioDelay(delayMs: Long) { mediaPlayer?.setAudioDelay(delayMs * 1000) }
    override fun setSubtitleDelay(delayMs: Long) { mediaPlayer?.setSpuDelay(delayMs * 1000) }
    override fun setSubtitleStyle(style: PlayerSubtitleStyle) { }

    /**
     * Does nothing before the player exists. FIT clears any forced ratio and uses scale 0 to fit
     * the view. FILL forces 16:9, and ZOOM keeps the source ratio at 1.25 times scale.
     */
    private fun applyAspectRatio(resizeMode: PlayerSurfaceResizeMode) {
        val mp = mediaPlayer ?: return
        when (resizeMode) {
            PlayerSurfaceResizeMode.FIT -> { mp.aspectRatio = null; mp.setScale(0f) }
            PlayerSurfaceResizeMode.FILL -> { mp.aspectRatio = "16:9"; mp.setScale(0f) }
            PlayerSurfaceResizeMode.ZOOM -> { mp.aspectRatio = null; mp.setScale(1.25f) }
        }
    }

}
