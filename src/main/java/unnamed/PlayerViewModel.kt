/*
 * Drives a full-screen player for live channels, movies and series episodes. It takes the item's
 * id, type, title and optional URL from the saved-state arguments and resolves a playback URL: the
 * supplied URL first, then a stored direct source, and otherwise one built from the active
 * account. It then prepares the shared PlayerEngine, re-exposes the engine's flows and adds UI
 * state: control visibility, delays, pending seek steps, the resume prompt and previous/next
 * availability. The init block fixes the order: account id, saved position, playback, collectors,
 * then neighbour lists. Navigation and progress saving share the mutable currentItemId,
 * progressItemId, accountId, episodes and liveStreams fields.
 */
package unnamed

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrivan.app.MainActivity
import com.norrivan.app.data.local.entity.Episode
import com.norrivan.app.data.local.entity.Episode_
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.LiveStream_
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.PlaybackHistory
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.data.local.entity.XtreamAccount_
import com.norrivan.app.data.remote.XtreamUrlFactory
import com.norrivan.app.domain.model.StreamInfo
import com.norrivan.app.domain.model.StreamType
import com.norrivan.app.player.GlobalPlayerState
import com.norrivan.app.player.PlaybackState
import com.norrivan.app.player.PlayerEngine
import com.norrivan.app.player.PlayerSurfaceResizeMode
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class PlayerViewModel(
    val playerEngine: PlayerEngine,
    private val globalPlayerState: GlobalPlayerState,
    private val boxStore: BoxStore,
    private val streamRepository: AppContextHolder,
    private val playbackHistoryRepository: PlaybackRepository,
    private val downloadItemsSource: DownloadManager,
    private val xtreamAccountRepository: XtreamRepository,
    private val settingsRepository: AppPreferences,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing id becomes 0 and a missing type falls back to "live", so a screen opened without
     * arguments behaves as a live stream.
     */
    private val streamId: Long = savedStateHandle.get<Long>("id") ?: 0L
    val streamType: String = savedStateHandle.get<String>("type") ?: "live"
    private var streamTitle: String = savedStateHandle.get<String>("title") ?: ""
    private val expectedUrl: String? = savedStateHandle.get<String>("url")

    /**
     * Previous/next navigation updates this flow, while streamTitle keeps the title from the
     * arguments.
     */
    private val _streamTitle = MutableStateFlow(streamTitle)
    val streamTitleState = _streamTitle.asStateFlow()

    private val _streamIcon = MutableStateFlow<String?>(null)
    val streamIconState = _streamIcon.asStateFlow()

    val playbackState = playerEngine.playbackState
    val isPlaying = playerEngine.isPlaying
    val currentPosition = playerEngine.currentPosition
    val videoDuration = playerEngine.duration
    val videoFormat = playerEngine.videoFormat
    val muteState = playerEngine.isMuted
    private val audioTracks = playerEngine.availableAudioTracks
    private val subtitleTracks = playerEngine.availableSubtitleTracks
    private val videoTracks = playerEngine.availableVideoTracks
    val stats = playerEngine.playerStats

    private val _controlsVisible = MutableStateFlow(true)
    val controlsVisible = _controlsVisible.asStateFlow()

    private val _statsVisible = MutableStateFlow(false)
    val statsVisible = _statsVisible.asStateFlow()

    /**
     * The first emission is the FIT label, and the mapping stays subscribed upstream for 5 seconds
     * after the last collector leaves.
     */
    val resizeModeLabel: StateFlow<String> = globalPlayerState.resizeMode
        .map { mode ->
            when (mode) {
                PlayerSurfaceResizeMode.FIT -> ResizeModeLabel.FIT.label()
                PlayerSurfaceResizeMode.FILL -> ResizeModeLabel.FILL.label()
                PlayerSurfaceResizeMode.ZOOM -> ResizeModeLabel.ZOOM.label()
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ResizeModeLabel.FIT.label())

    private val _showTracksPanel = MutableStateFlow(false)
    val showTracksPanel = _showTracksPanel.asStateFlow()

    private val _audioDelayMs = MutableStateFlow(0L)
    val audioDelayMs = _audioDelayMs.asStateFlow()

    private val _subtitleDelayMs = MutableStateFlow(0L)
    val subtitleDelayMs = _subtitleDelayMs.asStateFlow()

    /**
     * Seconds of seek that adjustSeekStep has gathered but not yet applied; 0 means no seek is
     * pending.
     */
    private val _seekStepSeconds = MutableStateFlow(0)
    val seekStepSeconds = _seekStepSeconds.asStateFlow()
    private var seekResetJob: Job? = null

    /**
     * Holds the resume prompt; scheduleAutoResume and resumePlayback both read its show flag and
     * saved position.
     */
    private val _autoResumeState = MutableStateFlow(AutoResumeState())
    val autoResumeState = _autoResumeState.asStateFlow()
    private var autoResumeJob: Job? = null

    /**
     * Recomputed by updateEpisodeNavigationState and updateLiveNavigationState; stays false for
     * movies, for which no neighbour list is loaded.
     */
    private val _hasNextItem = MutableStateFlow(false)
    val hasNextItem = _hasNextItem.asStateFlow()

    private val _hasPreviousItem = MutableStateFlow(false)
    val hasPreviousItem = _hasPreviousItem.asStateFlow()

    /**
     * Starts from the setting's current value: the player screen re-runs its screen effect (leaving
     * and re-entering fullscreen, which stops a movie) whenever this value changes.
     */
    val isPreventStandby = settingsRepository.preventStandby
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), settingsRepository.preventStandby.value)

    /**
     * 0 means no account is known yet: loadPlaybackHistoryAsync waits on it and saveProgress skips
     * saving while it is 0.
     */
    private var accountId: Long = 0L
    private var episodes: List<Episode> = emptyList()
    private var liveStreams: List<LiveStream> = emptyList()
    /**
     * Changes as soon as the user navigates, before the new item is prepared, so index lookups
     * always start from the newest selection.
     */
    private var currentItemId: Long = streamId
    /**
     * Id that position updates are saved under; follows currentItemId once the new item is prepared.
     */
    private var progressItemId: Long = streamId

    /**
     * A replay of 1 keeps the last signal, so a collector that subscribes later still receives it
     * and starts a countdown.
     */
    private val interactionFlow = MutableSharedFlow<Unit>(replay = 1)

    /**
     * The steps run in order inside one coroutine. Each startPlayback and loader call launches its
     * own child coroutine, so playback setup and the neighbour queries may finish in any order.
     */
    init {
        viewModelScope.launch {
            loadActiveAccountId()
            val savedPosition = loadPlaybackHistoryAsync()
            // A saved position only counts above 10 seconds. For example, 8000 ms starts from the
            // beginning, while 65000 ms shows the prompt and starts playback at 65000.
            if (savedPosition != null && savedPosition > 10_000L) {
                _autoResumeState.value = AutoResumeState(
                    show = true,
                    positionMs = savedPosition,
                    title = _streamTitle.value
                )
                // The 10-second auto-resume timer starts before playback is requested, so the
                // prompt disappears on its own even if the user ignores it.
                scheduleAutoResume()
                startPlayback(currentItemId, streamTitle, startPosition = savedPosition)
            } else {
                startPlayback(currentItemId, streamTitle)
            }
            startPlaybackCollectorsJobs()
            startAutoHideControls()
            observeSubtitleStyleChanges()
            when (streamType) {
                "series" -> loadEpisodeInfo()
                "live" -> loadLiveStreamInfo()
            }
            observeVideoFormatChanges()
        }
    }

    /**
     * Returns null for live streams. Otherwise it polls accountId up to 20 times, 50 ms apart
     * (about one second), then queries history with whatever id it has, which may still be 0.
     */
    private suspend fun loadPlaybackHistoryAsync(): Long? {
        if (streamType == "live") return null
        var retries = 0
        while (accountId == 0L && retries < 20) {
            delay(50)
            retries++
        }
        val history = playbackHistoryRepository.findPlaybackHistory(currentItemId, streamType, accountId)
        return history?.lastPositionMs
    }

    /**
     * Takes the first account flagged active and leaves accountId unchanged when there is none.
     */
    private suspend fun loadActiveAccountId() {
        val activeAccount = boxStore.boxFor(XtreamAccount::class.java).query()
            .equal(XtreamAccount_.isActive, true)
            .build()
            .findFirst()
        if (activeAccount != null) accountId = activeAccount.id
    }

    /**
     * Builds the channel list for previous/next from every channel whose remoteCategoryId matches
     * the current one, ignoring case. A null category is matched as an empty string, and the list
     * keeps the query's result order.
     */
    private fun loadLiveStreamInfo() {
        viewModelScope.launch {
            val liveStream = boxStore.boxFor(LiveStream::class.java).get(currentItemId)
            if (liveStream != null) {
                liveStreams = boxStore.boxFor(LiveStream::class.java).query()
                    .equal(LiveStream_.remoteCategoryId, liveStream.remoteCategoryId ?: "", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build()
                    .find()
                _streamIcon.value = liveStream.streamIcon
                updateLiveNavigationState(liveStream)
            }
        }
    }

    /**
     * Episodes are sorted by season and then by episode number, so S1E10 comes before S2E1.
     * Navigation steps through this order.
     */
    private fun loadEpisodeInfo() {
        viewModelScope.launch {
            val episode = boxStore.boxFor(Episode::class.java).get(currentItemId)
            if (episode != null) {
                episodes = boxStore.boxFor(Episode::class.java).query()
                    .equal(Episode_.seriesId, episode.seriesId)
                    .build()
                    .find()
                    .sortedWith(compareBy({ it.seasonNumber }, { it.episodeNumber }))
                updateEpisodeNavigationState(episode)
            }
        }
    }

    /**
     * The first collector auto-advances a series when playback ends, a next episode exists and the
     * auto-play setting is on. The second marks a live channel as watched once and then saves
     * every positive position for other types.
     */
    private fun startPlaybackCollectorsJobs() {
        viewModelScope.launch {
            playbackState.collectLatest { state ->
                if (state == PlaybackState.ENDED && streamType == "series" && _hasNextItem.value && settingsRepository.autoPlayNextEpisode.value) {
                    playNextItem()
                }
            }
        }
        viewModelScope.launch {
            if (streamType == "live") {
                val liveStream = boxStore.boxFor(LiveStream::class.java).get(currentItemId)
                if (liveStream != null) {
                    liveStream.lastWatchedAt = System.currentTimeMillis()
                    boxStore.boxFor(LiveStream::class.java).put(liveStream)
                }
            }
            // collectLatest does not cancel saves already requested, because saveProgress launches
            // its own coroutine for each position.
            currentPosition.collectLatest { pos: Long ->
                if (streamType != "live" && pos > 0) saveProgress(pos)
            }
        }
    }

    // Hides the controls 5 seconds after the latest interaction.
    private fun startAutoHideControls() {
        // The first emission hides the initially visible controls after 5 seconds without input.
        // Visibility is checked when a signal arrives, so a signal while the controls are hidden
        // starts no timer.
        viewModelScope.launch {
            interactionFlow.emit(Unit)
            interactionFlow.collectLatest {
                if (_controlsVisible.value) {
                    delay(5000)
                    _controlsVisible.value = false
                }
            }
        }
    }

    private fun observeVideoFormatChanges() {
        viewModelScope.launch {
            videoFormat.collectLatest { fmt ->
                if (fmt.width > 0 && fmt.height > 0) {
                }
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeSubtitleStyleChanges() {
        // mapLatest drops a style still being applied when a newer one arrives. The collection
        // runs for the view model's lifetime.
        settingsRepository.subtitleStyle
            .mapLatest { style -> playerEngine.setSubtitleStyle(style) }
            .launchIn(viewModelScope)
    }

    /**
     * A live channel keeps playing and moves into the preview surface. Other content is stopped,
     * unbound from rendering, and the global player is hidden.
     */
    fun exitFullscreenOnDispose() {
        Log.d("FullscreenTransition", "Player screen disposed (leaving fullscreen) at elapsed=${SystemClock.elapsedRealtime()}")
        if (streamType == "live") {
            globalPlayerState.enterPreview(playerEngine)
        } else {
            playerEngine.stop()
            playerEngine.clearRenderBinding()
            globalPlayerState.hide()
        }
    }

    fun requestFullscreen() {
        Log.d("FullscreenTransition", "User requested fullscreen at elapsed=${SystemClock.elapsedRealtime()}")
        globalPlayerState.enterFullScreen(playerEngine)
    }

    /**
     * Does nothing when no account and host are found. Otherwise it records the account id, so
     * progress saving can start even if the earlier query found no active account.
     */
    private fun startPlayback(contentId: Long, title: String, startPosition: Long? = null) {
        viewModelScope.launch {
            val activeAccount = xtreamAccountRepository.findAccountAndHost() ?: return@launch
            accountId = activeAccount.id
            var containerExtension: String? = null
            var directSource: String? = null
            var coverUrl: String? = null
            var backdropUrl: String? = null
            var seriesId: Long? = null
            var seasonNumber: Int? = null
            var episodeNumber: Int? = null

            // Item metadata may not be stored yet, so each attempt checks the database and then
            // the download list. A hit sets retries to 99 to leave the loop.
            if (streamType == "movie" || streamType == "series") {
                // retries is set to 99 once the metadata is found, which ends the loop
                var retries = 0
                // At most 5 attempts, 200 ms apart. If nothing is found, playback continues with a
                // null extension and no artwork after about one second of waiting.
                while (retries < 5) {
                    when (streamType) {
                        "movie" -> {
                            val movie = boxStore.boxFor(Movie::class.java).get(contentId)
                            if (movie != null) {
                                containerExtension = movie.containerExtension
                                directSource = movie.directSource
                                coverUrl = movie.streamIcon
                                backdropUrl = movie.backdropUrl
                                retries = 99
                            }
                        }
                        "series" -> {
                            val episode = boxStore.boxFor(Episode::class.java).get(contentId)
                            // An episode whose seriesId is 0 counts as not found, so the loop
                            // keeps waiting for a complete record.
                            if (episode != null && episode.seriesId != 0L) {
                                containerExtension = episode.containerExtension
                                coverUrl = episode.coverUrl
                                seriesId = episode.seriesId
                                seasonNumber = episode.seasonNumber
                                episodeNumber = episode.episodeNumber
                                retries = 99
                            }
                        }
                    }
                    if (retries < 99) {
                        // A download matches on contentId and on its lower-cased content type name
                        // containing the route type, for example any name containing "movie" for a
                        // movie.
                        val downloadItem = downloadItemsSource.observeDownloads().first().find {
                            it.contentId == contentId && it.contentType.name.lowercase().contains(streamType)
                        }
                        if (downloadItem != null) {
                            containerExtension = downloadItem.containerExtension
                            coverUrl = downloadItem.posterUrl
                            seriesId = downloadItem.seriesId
                            seasonNumber = downloadItem.seasonNumber
                            episodeNumber = downloadItem.episodeNumber
                            retries = 99
                        }
                    }
                    if (retries < 99) {
                        retries++
                        delay(200)
                    }
                }
            }

            // Precedence: the argument URL, then the movie's direct source, then a URL built from
            // the account credentials, id and container extension.
            val finalUrl = when {
                !expectedUrl.isNullOrBlank() -> {
                    if (expectedUrl.startsWith("/") && !expectedUrl.startsWith("file://")) "file://$expectedUrl" else expectedUrl
                }
                !directSource.isNullOrBlank() -> directSource
                else -> XtreamUrlFactory.buildPlaybackUrl(
                    baseUrl = activeAccount.serverUrl,
                    username = activeAccount.username,
                    password = activeAccount.password,
                    streamType = if (streamType == "series") "series" else streamType,
                    streamId = contentId,
                    extension = containerExtension
                )
            }

            // An empty URL skips prepare and play, but the history entry below is still saved.
            if (finalUrl.isNotEmpty()) {
                playerEngine.prepare(
                    StreamInfo(
                        streamId = contentId,
                        name = title,
                        url = finalUrl,
                        streamType = if (streamType == "live") StreamType.MPEG_TS else StreamType.fromContainerExtension(containerExtension),
                        isLive = (streamType == "live")
                    )
                )
                // The seek happens after prepare and before play, so a resumed item starts at its
                // saved position while the prompt is still visible.
                if (startPosition != null) playerEngine.seekTo(startPosition)
                playerEngine.play()
            }
            // The history entry is saved in a child coroutine, so the caller's setup is not held
            // up by the write.
            launch {
                playbackHistoryRepository.savePlaybackHistory(
                    PlaybackHistory(
                        streamId = contentId, providerId = activeAccount.id, name = title, type = streamType,
                        posterUrl = coverUrl, backdropUrl = backdropUrl, seriesId = seriesId, seasonNumber = seasonNumber, episodeNumber = episodeNumber
                    )
                )
            }
        }
    }

    /**
     * progressItemId is read now, not inside the coroutine, so each position is stored under the
     * item that was playing when it arrived.
     */
    private fun saveProgress(position: Long) {
        val itemId = progressItemId
        viewModelScope.launch {
            if (accountId == 0L) return@launch
            playbackHistoryRepository.savePosition(itemId, streamType, accountId, position, videoDuration.value)
        }
    }

    fun seekTo(position: Long) { playerEngine.seekTo(position) }
    /**
     * Seeks are 10 seconds and not clamped here. For example, at 4000 ms seekBack requests -6000,
     * and the engine has to handle it.
     */
    fun seekBack() { seekTo(currentPosition.value - 10_000L) }
    fun seekForward() { seekTo(currentPosition.value + 10_000L) }
    fun toggleMute() { playerEngine.toggleMute() }
    fun selectAudioTrack(id: String) { playerEngine.selectAudioTrack(id) }
    fun selectSubtitleTrack(id: String?) { playerEngine.selectSubtitleTrack(id) }
    /**
     * Clamped to ±5000 ms. For example, 4800 plus 500 gives 5000, and the engine receives the
     * clamped value.
     */
    fun adjustAudioDelay(delta: Long) {
        val newDelay = (_audioDelayMs.value + delta).coerceIn(-5000L, 5000L)
        _audioDelayMs.value = newDelay
        playerEngine.setAudioDelay(newDelay)
    }
    fun resetAudioDelay() { _audioDelayMs.value = 0L; playerEngine.setAudioDelay(0L) }
    /**
     * Subtitle delay is clamped to ±10000 ms, twice the audio range.
     */
    fun adjustSubtitleDelay(delta: Long) {
        val newDelay = (_subtitleDelayMs.value + delta).coerceIn(-10000L, 10000L)
        _subtitleDelayMs.value = newDelay
        playerEngine.setSubtitleDelay(newDelay)
    }
    fun resetSubtitleDelay() { _subtitleDelayMs.value = 0L; playerEngine.setSubtitleDelay(0L) }
    fun signalInteraction() { viewModelScope.launch { interactionFlow.emit(Unit) } }
    /**
     * The interaction is signalled before visibility flips, so a toggle that shows the controls
     * restarts the hide countdown.
     */
    fun toggleControls() { signalInteraction(); _controlsVisible.value = !_controlsVisible.value }
    fun toggleStats() { _statsVisible.value = !_statsVisible.value }
    fun toggleTracksPanel() { _showTracksPanel.value = !_showTracksPanel.value }
    /**
     * Each press adds delta seconds and restarts an 800 ms timer. Three presses of +10 in quick
     * succession give one seek of 30000 ms, made 800 ms after the last press; live streams ignore
     * this.
     */
    fun adjustSeekStep(delta: Int) {
        if (streamType == "live") return
        signalInteraction()
        _seekStepSeconds.value += delta
        seekResetJob?.cancel()
        seekResetJob = viewModelScope.launch {
            kotlinx.coroutines.delay(800)
            val step = _seekStepSeconds.value.toLong() * 1000L
            seekTo(currentPosition.value + step)
            _seekStepSeconds.value = 0
        }
    }
    /**
     * Cycles FIT to FILL to ZOOM and back to FIT. Storing the mode in the shared player state also
     * updates resizeModeLabel.
     */
    fun cycleResizeMode() {
        val next = when (globalPlayerState.resizeMode.value) {
            PlayerSurfaceResizeMode.FIT -> PlayerSurfaceResizeMode.FILL
            PlayerSurfaceResizeMode.FILL -> PlayerSurfaceResizeMode.ZOOM
            PlayerSurfaceResizeMode.ZOOM -> PlayerSurfaceResizeMode.FIT
        }
        globalPlayerState.updateResizeMode(next)
    }
    /**
     * Only a MainActivity can enter picture-in-picture; any other activity is ignored.
     */
    fun enterPictureInPicture(activity: Activity) {
        (activity as? MainActivity)?.enterPip()
    }

    /**
     * Does nothing when the current item is first or not in the loaded list (index -1). The title
     * changes before the new stream is prepared.
     */
    fun playPreviousItem() {
        if (streamType == "series") {
            val idx = episodes.indexOfFirst { it.id == currentItemId }
            if (idx > 0) {
                val prev = episodes[idx - 1]
                currentItemId = prev.id
                _streamTitle.value = prev.title
                playEpisode(prev)
            }
        } else if (streamType == "live") {
            val idx = liveStreams.indexOfFirst { it.id == currentItemId }
            if (idx > 0) {
                val prev = liveStreams[idx - 1]
                currentItemId = prev.id
                _streamTitle.value = prev.name
                _streamIcon.value = prev.streamIcon
                playLiveStream(prev)
            }
        }
    }

    /**
     * Also called by the end-of-playback collector. If the current id is missing or last in the
     * list, nothing is played.
     */
    fun playNextItem() {
        if (streamType == "series") {
            val idx = episodes.indexOfFirst { it.id == currentItemId }
            if (idx >= 0 && idx < episodes.size - 1) {
                val next = episodes[idx + 1]
                currentItemId = next.id
                _streamTitle.value = next.title
                playEpisode(next)
            }
        } else if (streamType == "live") {
            val idx = liveStreams.indexOfFirst { it.id == currentItemId }
            if (idx >= 0 && idx < liveStreams.size - 1) {
                val next = liveStreams[idx + 1]
                currentItemId = next.id
                _streamTitle.value = next.name
                _streamIcon.value = next.streamIcon
                playLiveStream(next)
            }
        }
    }

    /**
     * Always builds the URL from the account with progressive type, ignoring argument URLs and
     * downloads. History is saved before prepare, and progressItemId moves only after prepare, so
     * positions that arrive in between are stored under the previous episode.
     */
    private fun playEpisode(episode: Episode) {
        viewModelScope.launch {
            val account = xtreamAccountRepository.findAccountAndHost() ?: return@launch
            val playbackUrl = XtreamUrlFactory.buildPlaybackUrl(account.serverUrl, account.username, account.password, "series", episode.id, episode.containerExtension)
            playbackHistoryRepository.savePlaybackHistory(PlaybackHistory(streamId = episode.id, providerId = account.id, name = episode.title, type = "series", posterUrl = episode.coverUrl, seriesId = episode.seriesId, seasonNumber = episode.seasonNumber, episodeNumber = episode.episodeNumber))
            playerEngine.prepare(StreamInfo(streamId = episode.id, name = episode.title, url = playbackUrl, streamType = StreamType.PROGRESSIVE, isLive = false))
            progressItemId = episode.id
            playerEngine.play()
            updateEpisodeNavigationState(episode)
        }
    }

    /**
     * Leaves progressItemId and history unchanged, since live streams save no positions.
     */
    private fun playLiveStream(stream: LiveStream) {
        viewModelScope.launch {
            val account = xtreamAccountRepository.findAccountAndHost() ?: return@launch
            val playbackUrl = XtreamUrlFactory.buildPlaybackUrl(account.serverUrl, account.username, account.password, "live", stream.id)
            playerEngine.prepare(StreamInfo(streamId = stream.id, name = stream.name, url = playbackUrl, streamType = StreamType.MPEG_TS, isLive = true))
            playerEngine.play()
            updateLiveNavigationState(stream)
        }
    }

    /**
     * With 3 episodes and the current one at index 2, next is false and previous is true; an id
     * not in the list makes both false.
     */
    private fun updateEpisodeNavigationState(episode: Episode) {
        val idx = episodes.indexOfFirst { it.id == episode.id }
        _hasNextItem.value = idx >= 0 && idx < episodes.size - 1
        _hasPreviousItem.value = idx > 0
    }

    private fun updateLiveNavigationState(stream: LiveStream) {
        val idx = liveStreams.indexOfFirst { it.id == stream.id }
        _hasNextItem.value = idx >= 0 && idx < liveStreams.size - 1
        _hasPreviousItem.value = idx > 0
    }

    fun togglePlayPause() { if (isPlaying.value) playerEngine.pause() else playerEngine.play() }

    /**
     * Cancels any earlier timer. After 10 seconds it resumes, but only if the prompt is still
     * showing, so a user choice made in time wins.
     */
    private fun scheduleAutoResume() {
        autoResumeJob?.cancel()
        autoResumeJob = viewModelScope.launch {
            kotlinx.coroutines.delay(10_000)
            if (_autoResumeState.value.show) {
                Log.d("PlayerVM", "Auto-resuming after 10s timeout")
                resumePlayback(true)
            }
        }
    }

    /**
     * Hides the prompt first. Resuming seeks forward only if playback is still short of the saved
     * position; declining restarts from 0.
     */
    fun resumePlayback(resume: Boolean) {
        autoResumeJob?.cancel()
        val positionToResume = _autoResumeState.value.positionMs
        _autoResumeState.value = AutoResumeState(show = false)
        if (resume) {
            // Playback already began at the saved position; seek only if it is still short of it.
            if (currentPosition.value < positionToResume) playerEngine.seekTo(positionToResume)
            playerEngine.play()
        } else {
            playerEngine.seekTo(0L)
            playerEngine.play()
        }
    }

    /**
     * Live playback is not stopped, because exitFullscreenOnDispose may have handed the engine to
     * the preview surface.
     */
    override fun onCleared() {
        super.onCleared()
        if (streamType != "live") playerEngine.stop()
    }
}
