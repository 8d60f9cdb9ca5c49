/*
 * Renders a full-screen Compose video player from a PlayerViewModel and a PlayerEngine.
 * PlayerScreen collects their flows into State objects, reads plain values from them through small
 * readX helpers, and passes those values to the controls overlay, the seek indicator, the stats
 * panel, the buffering spinner and the dialogs. User actions come back through thin onX, showX and
 * hideX wrappers. Some call PlayerViewModel methods; others flip local MutableState flags that
 * open or close the audio track, subtitle and audio delay dialogs. On TV, a hidden focusable box
 * takes D-pad keys whenever the controls and the resume prompt are hidden. A DisposableEffect
 * applies the keep-screen-on flag and requests fullscreen, and ScreenFlagReleaser undoes both.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrivan.app.MainActivity
import com.norrivan.app.R
import com.norrivan.app.domain.model.VideoFormat
import com.norrivan.app.player.PlaybackState
import com.norrivan.app.player.PlayerEngine
import com.norrivan.app.player.PlayerStats
import com.norrivan.app.player.PlayerTrack
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Passed as the dismiss callback of the subtitle TrackSelectionDialog, so closing it only clears
 * the local flag.
 */
fun hideSubtitleMenu(state: MutableState<Boolean>) { setSubtitleMenuOpen(state, false) }

fun onCycleResizeMode(viewModel: PlayerViewModel) { viewModel.cycleResizeMode() }

fun onSeekBack(viewModel: PlayerViewModel) { viewModel.seekBack() }

@Composable
fun SeekIndicatorContent(seekDeltaState: State<Int>) {
    Row(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = if (readSeekDelta(seekDeltaState) > 0) Icons.Default.FastForward else Icons.Default.FastRewind,
            contentDescription = null,
            modifier = Modifier.size(36.dp),
            tint = Color.White,
        )
        Text(
            text = if (readSeekDelta(seekDeltaState) > 0) "+${formatSeekOffset(readSeekDelta(seekDeltaState))}" else formatSeekOffset(readSeekDelta(seekDeltaState)),
            color = Color.White,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

fun showAudioDelayDialog(state: MutableState<Boolean>) { setAudioDelayDialogOpen(state, true) }

fun onResetSubtitleDelay(viewModel: PlayerViewModel) { viewModel.resetSubtitleDelay() }

@Composable
fun PlayerScreen(viewModel: PlayerViewModel, engine: PlayerEngine, onBack: () -> Unit = { noop() }) {
    val context = LocalContext.current
    // Null when the context is not an Activity. Picture-in-picture entry and the window flag
    // changes are then skipped.
    val activity = context as? Activity

    // Each collectAsState subscribes for as long as the screen is composed, and recomposes the
    // readers when a new value is emitted.
    val titleState         = viewModel.streamTitleState.collectAsState()
    val playbackState      = viewModel.playbackState.collectAsState()
    val isPlayingState     = viewModel.isPlaying.collectAsState()
    val positionState      = viewModel.currentPosition.collectAsState()
    val durationState      = viewModel.videoDuration.collectAsState()
    val controlsVisibleState = viewModel.controlsVisible.collectAsState()
    val mutedState         = viewModel.muteState.collectAsState()
    val iconUrlState       = viewModel.streamIconState.collectAsState()
    val statsVisibleState  = viewModel.statsVisible.collectAsState()
    val statsState         = viewModel.stats.collectAsState()
    val audioDelayState    = viewModel.audioDelayMs.collectAsState()
    val subtitleDelayState = viewModel.subtitleDelayMs.collectAsState()
    val resumePromptState  = viewModel.autoResumeState.collectAsState()
    val hasPreviousState   = viewModel.hasPreviousItem.collectAsState()
    val hasNextState       = viewModel.hasNextItem.collectAsState()
    // The seek step in seconds. A nonzero value shows the seek overlay, and its sign picks forward
    // or backward.
    val seekDeltaState     = viewModel.seekStepSeconds.collectAsState()
    val keepScreenOnState  = viewModel.isPreventStandby.collectAsState()
    val statusMessageState = viewModel.resizeModeLabel.collectAsState()

    // remember keeps the flag across recompositions but resets it to false when PlayerScreen
    // leaves and re-enters composition.
    val audioDelayDialogOpen = remember { mutableStateOf(false) }

    // outside MainActivity there is no picture-in-picture state
    val pipModeState: State<Boolean> =
        (activity as? MainActivity)?.getPipModeState()?.collectAsState() ?: remember { mutableStateOf(false) }

    val videoFormatState = viewModel.videoFormat.collectAsState()
    val isTv = isTvDevice(LocalContext.current)
    val focusRequester = remember { FocusRequester() }

    // keep the picture-in-picture aspect ratio in step with the video
    LaunchedEffect(readVideoFormat(videoFormatState), readIsInPipMode(pipModeState)) {
        // The effect restarts on every change of format or PiP mode. It updates the ratio only
        // outside PiP and only on non-TV devices, passing true with the current width and height,
        // while ScreenFlagReleaser later passes false with 0 and 0.
        if (!readIsInPipMode(pipModeState) && !isTv) {
            (activity as? MainActivity)?.updatePipAspectRatio(
                true,
                readVideoFormat(videoFormatState).width,
                readVideoFormat(videoFormatState).height,
            )
        }
    }

    // The track lists come straight from the engine rather than the view model; the overlay
    // receives only their sizes.
    val audioTracksState    = engine.availableAudioTracks.collectAsState()
    val subtitleTracksState = engine.availableSubtitleTracks.collectAsState()

    val audioMenuOpen    = remember { mutableStateOf(false) }
    val subtitleMenuOpen = remember { mutableStateOf(false) }

    // on TV the hidden key target needs focus to receive D-pad keys
    LaunchedEffect(readControlsVisible(controlsVisibleState), readResumePrompt(resumePromptState).show) {
        // This matches the condition under which the key box is composed further down, so focus is
        // requested only when that box exists.
        if (!isTv || readControlsVisible(controlsVisibleState) || readResumePrompt(resumePromptState).show) {
            return@LaunchedEffect
        }
        // The delay gives the newly composed key box time to attach its FocusRequester. Any
        // exception from requestFocus, such as one thrown when the requester is not attached, is
        // swallowed, leaving focus where it was.
        delay(100)
        try {
            focusRequester.requestFocus()
        } catch (_: Exception) {
        }
    }

    // Keyed on the keep-screen-on value. Each change first runs ScreenFlagReleaser.dispose and
    // then screenFlagsEffect again, so the view model sees exitFullscreenOnDispose followed by
    // requestFullscreen.
    DisposableEffect(readKeepScreenOn(keepScreenOnState)) {
        screenFlagsEffect(activity, viewModel, keepScreenOnState)
    }

    // A back press hides visible controls first; onBack runs only when the controls are already
    // hidden.
    BackHandler { handleBackPress(viewModel, onBack, controlsVisibleState) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown) {
                    viewModel.signalInteraction()
                }
                false
            },
    ) {
        // The key box exists only while both the controls and the resume prompt are hidden, so it
        // never steals keys from the overlay or the dialog.
        if (isTv && !readControlsVisible(controlsVisibleState) && !readResumePrompt(resumePromptState).show) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .focusable()
                    .onKeyEvent { event ->
                        var handled = false
                        if (event.type == KeyEventType.KeyDown) {
                            // Keys not listed here, such as Back, stay unhandled and reach the
                            // BackHandler.
                            when (event.key) {
                                Key.DirectionCenter, Key.Enter, Key.NumPadEnter -> {
                                    viewModel.toggleControls()
                                    handled = true
                                }
                                Key.DirectionLeft -> {
                                    // Left and right pass -10 and +10 seconds to adjustSeekStep;
                                    // how repeated presses combine into the pending step is
                                    // decided by the view model.
                                    viewModel.adjustSeekStep(-10)
                                    handled = true
                                }
                                Key.DirectionRight -> {
                                    viewModel.adjustSeekStep(10)
                                    handled = true
                                }
                                Key.DirectionUp -> {
                                    // For live streams, up and down switch channels: up calls
                                    // playNextItem and down calls playPreviousItem. For other
                                    // stream types both keys toggle the controls.
                                    if (viewModel.streamType == "live") onChannelUp(viewModel) else viewModel.toggleControls()
                                    handled = true
                                }
                                Key.DirectionDown -> {
                                    if (viewModel.streamType == "live") onChannelDown(viewModel) else viewModel.toggleControls()
                                    handled = true
                                }
                            }
                        }
                        // True only for the listed keys on key down. Key-up events and other keys
                        // report false and keep propagating.
                        handled
                    },
            )
        }

        // In picture-in-picture only the black background, plus the TV key box when present, is
        // drawn; the overlay, indicators and dialogs are left out.
        if (!readIsInPipMode(pipModeState)) {
            // Any streamType other than "live" or "series", including an unknown value, is treated
            // as a movie.
            val contentType = when (viewModel.streamType) {
                "live" -> ContentType.LIVE_TV
                "series" -> ContentType.SERIES
                else -> ContentType.MOVIE
            }
            // The arguments are positional, so their order must match the PlayerControlsOverlay
            // parameter list exactly.
            PlayerControlsOverlay(
                readControlsVisible(controlsVisibleState),
                readTitle(titleState),
                readIsPlaying(isPlayingState),
                readIsMuted(mutedState),
                readIconUrl(iconUrlState),
                readPositionMs(positionState),
                readDurationMs(durationState),
                readSubtitleTracks(subtitleTracksState).size,
                readAudioTracks(audioTracksState).size,
                onBack,
                { onPlayPreviousItem(viewModel) },
                { onPlayNextItem(viewModel) },
                { onSeekBack(viewModel) },
                { onSeekForward(viewModel) },
                { position: Long -> seekToMs(viewModel, position) },
                { showSubtitleMenu(subtitleMenuOpen) },
                { showAudioMenu(audioMenuOpen) },
                { showAudioDelayDialog(audioDelayDialogOpen) },
                { onCycleResizeMode(viewModel) },
                { onEnterPictureInPicture(viewModel, activity) },
                { onToggleControls(viewModel) },
                { onToggleStats(viewModel) },
                { registerInteraction(viewModel) },
                Modifier.fillMaxSize(),
                contentType,
                readHasPrevious(hasPreviousState),
                readHasNext(hasNextState),
                { onChannelUp(viewModel) },
                { onChannelDown(viewModel) },
                readStatusMessage(statusMessageState),
                readVideoFormat(videoFormatState),
                { viewModel.togglePlayPause() },
            )

            // visible is recomputed on each change of the seek step, so the panel fades and scales
            // in when the step leaves 0 and out when it returns to 0.
            AnimatedVisibility(
                visible = readSeekDelta(seekDeltaState) != 0,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
            ) {
                SeekOverlay(seekDeltaState)
            }

            if (readStatsVisible(statsVisibleState)) {
                // Placed in the top-end corner, below the area the overlay's top bar likely uses,
                // with fixed 80dp and 20dp insets.
                DiagnosticsOverlay(
                    readStats(statsState),
                    Modifier.align(Alignment.TopEnd).padding(top = 80.dp, end = 20.dp),
                )
            }

            // The spinner is drawn above the overlay only while the engine reports BUFFERING.
            if (readPlaybackState(playbackState) == PlaybackState.BUFFERING) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = Color.White)
            }

            if (readResumePrompt(resumePromptState).show) {
                // The first callback resumes with false, starting from the beginning; the second
                // resumes with true, continuing from the saved position.
                ResumePlaybackDialog(
                    readResumePrompt(resumePromptState).title,
                    readResumePrompt(resumePromptState).positionMs,
                    { startFromBeginning(viewModel) },
                    { resumeFromSavedPosition(viewModel) },
                    Modifier.fillMaxSize(),
                )
            }

            if (readAudioMenuOpen(audioMenuOpen)) {
                // The dialog stays open after a selection unless TrackSelectionDialog itself
                // invokes the dismiss callback.
                TrackSelectionDialog(
                    stringResource(R.string.audio_track).uppercase(Locale.ROOT),
                    Icons.Default.Audiotrack,
                    readAudioTracks(audioTracksState),
                    { track: PlayerTrack -> selectAudioTrack(viewModel, track) },
                    { hideAudioMenu(audioMenuOpen) },
                )
            }

            if (readAudioDelayDialogOpen(audioDelayDialogOpen)) {
                // The dialog works with an absolute delay value; onSetAudioDelay turns it into a
                // delta for the view model.
                AudioDelayDialog(
                    readAudioDelay(audioDelayState),
                    { value: Long -> onSetAudioDelay(viewModel, value) },
                    { onResetAudioDelay(viewModel) },
                    { hideAudioDelayDialog(audioDelayDialogOpen) },
                )
            }

            if (readSubtitleMenuOpen(subtitleMenuOpen)) {
                val noneLabel = stringResource(R.string.subtitles_off).uppercase(Locale.ROOT)
                // the "none" entry is selected when no real subtitle track is
                val hasSelection = readSubtitleTracks(subtitleTracksState).any { it.isSelected }
                // The synthetic entry has id "none". selectSubtitleTrack maps that id back to a
                // null selection, so that id must not collide with a real track id.
                val tracks = listOf(PlayerTrack("none", noneLabel, isSelected = !hasSelection)) +
                    readSubtitleTracks(subtitleTracksState)
                // Unlike the audio dialog, this call also passes true together with the current
                // subtitle delay and its set and reset callbacks.
                TrackSelectionDialog(
                    stringResource(R.string.subtitles).uppercase(Locale.ROOT),
                    Icons.Default.Subtitles,
                    tracks,
                    { track: PlayerTrack -> selectSubtitleTrack(viewModel, track) },
                    { hideSubtitleMenu(subtitleMenuOpen) },
                    true,
                    readSubtitleDelay(subtitleDelayState),
                    { value: Long -> onSetSubtitleDelay(viewModel, value) },
                    { onResetSubtitleDelay(viewModel) },
                )
            }
        }
    }
}

/**
 * Each readX helper returns state.value. Called during composition, it registers the read so the
 * calling composable recomposes when the value changes.
 */
fun readStatsVisible(state: State<Boolean>): Boolean = state.value

fun readStats(state: State<PlayerStats>): PlayerStats = state.value

fun readAudioDelay(state: State<Long>): Long = state.value

fun readSubtitleDelay(state: State<Long>): Long = state.value

fun readResumePrompt(state: State<AutoResumeState>): AutoResumeState = state.value

fun readHasPrevious(state: State<Boolean>): Boolean = state.value

fun readHasNext(state: State<Boolean>): Boolean = state.value

fun readSeekDelta(state: State<Int>): Int = state.value

fun readKeepScreenOn(state: State<Boolean>): Boolean = state.value

fun readStatusMessage(state: State<String>): String = state.value

fun readTitle(state: State<String>): String = state.value

fun readAudioDelayDialogOpen(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writing the flag triggers recomposition of PlayerScreen, which adds or removes the
 * AudioDelayDialog.
 */
fun setAudioDelayDialogOpen(state: MutableState<Boolean>, open: Boolean) { state.value = open }

fun readIsInPipMode(state: State<Boolean>): Boolean = state.value

fun readVideoFormat(state: State<VideoFormat>): VideoFormat = state.value

fun readAudioTracks(state: State<List<PlayerTrack>>): List<PlayerTrack> = state.value

fun readSubtitleTracks(state: State<List<PlayerTrack>>): List<PlayerTrack> = state.value

fun readPlaybackState(state: State<PlaybackState>): PlaybackState = state.value

fun readAudioMenuOpen(state: MutableState<Boolean>): Boolean = state.value

/**
 * The position is handed to seekTo unchanged, in milliseconds as the name says.
 */
fun seekToMs(viewModel: PlayerViewModel, position: Long) { viewModel.seekTo(position) }

fun setAudioMenuOpen(state: MutableState<Boolean>, open: Boolean) { state.value = open }

fun onToggleControls(viewModel: PlayerViewModel) { viewModel.toggleControls() }

fun readSubtitleMenuOpen(state: MutableState<Boolean>): Boolean = state.value

fun onPlayNextItem(viewModel: PlayerViewModel) { viewModel.playNextItem() }

fun setSubtitleMenuOpen(state: MutableState<Boolean>, open: Boolean) { state.value = open }

fun hideAudioDelayDialog(state: MutableState<Boolean>) { setAudioDelayDialogOpen(state, false) }

fun readIsPlaying(state: State<Boolean>): Boolean = state.value

@Composable
fun SeekOverlay(seekDeltaState: State<Int>) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = Color.Black.copy(alpha = 0.7f),
        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.15f)),
    ) {
        SeekIndicatorContent(seekDeltaState)
    }
}

fun readPositionMs(state: State<Long>): Long = state.value

fun onResetAudioDelay(viewModel: PlayerViewModel) { viewModel.resetAudioDelay() }

fun readDurationMs(state: State<Long>): Long = state.value

fun handleBackPress(viewModel: PlayerViewModel, onBack: () -> Unit, controlsVisibleState: State<Boolean>) {
    // The controls toggle rather than being set hidden directly; the branch only runs when they
    // are visible, so the toggle hides them.
    if (readControlsVisible(controlsVisibleState)) viewModel.toggleControls() else onBack.invoke()
}

fun readControlsVisible(state: State<Boolean>): Boolean = state.value

fun readIsMuted(state: State<Boolean>): Boolean = state.value

/**
 * Applies the keep-screen-on flag for the current value and returns the cleanup run when the key
 * changes or the screen leaves composition. Without an Activity the flag is skipped, but
 * requestFullscreen is still called.
 */
fun screenFlagsEffect(activity: Activity?, viewModel: PlayerViewModel, keepScreenOnState: State<Boolean>): DisposableEffectResult {
    // The flag is either added or cleared on every run, so after each key change the window
    // matches the current value. Disposal of the previous run clears it first anyway.
    if (readKeepScreenOn(keepScreenOnState)) activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    else activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    viewModel.requestFullscreen()
    // Compose calls dispose on this object before the next run of the effect and when the screen
    // leaves composition.
    return ScreenFlagReleaser(activity, viewModel)
}

fun readIconUrl(state: State<String?>): String? = state.value

/**
 * This handler and onChannelDown are shared by the D-pad keys and the overlay callbacks, so both
 * paths switch channels the same way.
 */
fun onChannelUp(viewModel: PlayerViewModel) { viewModel.playNextItem() }

fun onToggleStats(viewModel: PlayerViewModel) { viewModel.toggleStats() }

fun registerInteraction(viewModel: PlayerViewModel) { viewModel.signalInteraction() }

fun selectAudioTrack(viewModel: PlayerViewModel, track: PlayerTrack) { viewModel.selectAudioTrack(track.id) }

fun onPlayPreviousItem(viewModel: PlayerViewModel) { viewModel.playPreviousItem() }

/**
 * Below 60 seconds by absolute value, it prints the raw seconds with their own sign. Otherwise it
 * splits the absolute value into minutes and seconds, prefixes "-" for negatives and drops a zero
 * seconds part. For example, -120 gives "-2m" and 75 gives "1m 15s".
 */
fun formatSeekOffset(i: Int): String {
    val abs = kotlin.math.abs(i)
    return if (abs < 60) "${i}s"
    else {
        val m = abs / 60; val s = abs % 60
        val sign = if (i < 0) "-" else ""
        if (s == 0) "${sign}${m}m" else "${sign}${m}m ${s}s"
    }
}

/**
 * The synthetic "none" entry is passed on as null; every other entry passes its own id.
 */
fun selectSubtitleTrack(viewModel: PlayerViewModel, track: PlayerTrack) { if (track.id == "none") viewModel.selectSubtitleTrack(null) else viewModel.selectSubtitleTrack(track.id) }

fun showAudioMenu(state: MutableState<Boolean>) { setAudioMenuOpen(state, true) }

/**
 * Converts the absolute target from the dialog into a delta from the view model's current value.
 * For example, a target of 250 with a current value of 100 calls adjustAudioDelay(150).
 */
fun onSetAudioDelay(viewModel: PlayerViewModel, value: Long) { viewModel.adjustAudioDelay(value - viewModel.audioDelayMs.value) }

fun resumeFromSavedPosition(viewModel: PlayerViewModel) { viewModel.resumePlayback(true) }

fun onSeekForward(viewModel: PlayerViewModel) { viewModel.seekForward() }

/**
 * Without an Activity the request is dropped silently.
 */
fun onEnterPictureInPicture(viewModel: PlayerViewModel, activity: Activity?) { activity?.let { viewModel.enterPictureInPicture(it) } }

fun showSubtitleMenu(state: MutableState<Boolean>) { setSubtitleMenuOpen(state, true) }

fun startFromBeginning(viewModel: PlayerViewModel) { viewModel.resumePlayback(false) }

fun onChannelDown(viewModel: PlayerViewModel) { viewModel.playPreviousItem() }

fun hideAudioMenu(state: MutableState<Boolean>) { setAudioMenuOpen(state, false) }

/**
 * Uses the same target-to-delta conversion as onSetAudioDelay, against subtitleDelayMs: a target
 * of -200 with a current value of 300 passes -500.
 */
fun onSetSubtitleDelay(viewModel: PlayerViewModel, value: Long) { viewModel.adjustSubtitleDelay(value - viewModel.subtitleDelayMs.value) }

/**
 * Serves as the default onBack for PlayerScreen.
 */
fun noop() {}
