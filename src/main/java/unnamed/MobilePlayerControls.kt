package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PictureInPicture
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.norrivan.app.R
import com.norrivan.app.domain.model.VideoFormat

/** What the player shows: live channels switch up and down, series step through episodes. */
enum class ContentType { LIVE_TV, SERIES, MOVIE }

/**
 * The player's controls over the video: a top bar (back, logo, title, format), the transport row
 * and, outside live TV, the seek bar with its times, then the track, delay, resize, picture-in-picture
 * and stats buttons. Hidden, a tap anywhere shows them again; shown, a tap on the dimmed
 * background hides them. Every press counts as an interaction (the auto-hide timer restarts).
 */
@Composable
fun PlayerControlsOverlay(
    visible: Boolean,
    title: String,
    isPlaying: Boolean,
    isMuted: Boolean,
    iconUrl: String?,
    positionMs: Long,
    durationMs: Long,
    subtitleTrackCount: Int,
    audioTrackCount: Int,
    onBack: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onSeekBack: () -> Unit,
    onSeekForward: () -> Unit,
    onSeekTo: (Long) -> Unit,
    onSubtitles: () -> Unit,
    onAudio: () -> Unit,
    onAudioDelay: () -> Unit,
    onResize: () -> Unit,
    onPictureInPicture: () -> Unit,
    onToggleControls: () -> Unit,
    onToggleStats: () -> Unit,
    onInteraction: () -> Unit,
    modifier: Modifier,
    contentType: ContentType,
    hasPrevious: Boolean,
    hasNext: Boolean,
    onChannelUp: () -> Unit,
    onChannelDown: () -> Unit,
    statusMessage: String,
    videoFormat: VideoFormat,
    onPlayPause: () -> Unit = {},
) {
    val press: (() -> Unit) -> () -> Unit = { action -> { onInteraction(); action() } }
    Box(modifier) {
        if (!visible) {
            Box(
                Modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, null) { onToggleControls() },
            )
        }
        AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut(), modifier = Modifier.fillMaxSize()) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.7f), Color.Transparent, Color.Black.copy(alpha = 0.8f))))
                    .clickable(remember { MutableInteractionSource() }, null) { onToggleControls() },
            ) {
                TopBar(title, iconUrl, isMuted, videoFormat, press(onBack), Modifier.align(Alignment.TopStart))
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    when (contentType) {
                        ContentType.LIVE_TV -> ControlButton(Icons.Filled.KeyboardArrowDown, stringResource(R.string.player_channel_down), true, press(onChannelDown))
                        ContentType.SERIES -> ControlButton(Icons.Filled.SkipPrevious, stringResource(R.string.player_previous), hasPrevious, press(onPrevious))
                        ContentType.MOVIE -> Unit
                    }
                    if (contentType != ContentType.LIVE_TV) {
                        ControlButton(Icons.Filled.Replay10, stringResource(R.string.player_seek_back), true, press(onSeekBack))
                    }
                    ControlButton(
                        if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        stringResource(if (isPlaying) R.string.player_pause else R.string.player_play),
                        true,
                        press(onPlayPause),
                        size = 72,
                    )
                    if (contentType != ContentType.LIVE_TV) {
                        ControlButton(Icons.Filled.Forward10, stringResource(R.string.player_seek_forward), true, press(onSeekForward))
                    }
                    when (contentType) {
                        ContentType.LIVE_TV -> ControlButton(Icons.Filled.KeyboardArrowUp, stringResource(R.string.player_channel_up), true, press(onChannelUp))
                        ContentType.SERIES -> ControlButton(Icons.Filled.SkipNext, stringResource(R.string.player_next), hasNext, press(onNext))
                        ContentType.MOVIE -> Unit
                    }
                }
                Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp)) {
                    if (contentType != ContentType.LIVE_TV) {
                        SeekBar(positionMs, durationMs, onInteraction, onSeekTo)
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        ControlButton(Icons.Filled.Subtitles, stringResource(R.string.subtitles), true, press(onSubtitles), badge = subtitleTrackCount)
                        ControlButton(Icons.Filled.Audiotrack, stringResource(R.string.audio_track), true, press(onAudio), badge = audioTrackCount)
                        ControlButton(Icons.Filled.Timer, stringResource(R.string.player_audio_delay), true, press(onAudioDelay))
                        ControlButton(Icons.Filled.AspectRatio, stringResource(R.string.player_resize), true, press(onResize))
                        // The resize mode's name, e.g. "Fit", next to its button.
                        if (statusMessage.isNotEmpty()) {
                            Text(statusMessage, color = Color.White, fontSize = 13.sp)
                        }
                        ControlButton(Icons.Filled.PictureInPicture, stringResource(R.string.player_pip), true, press(onPictureInPicture))
                        ControlButton(Icons.Filled.Info, stringResource(R.string.player_stats), true, press(onToggleStats))
                    }
                }
            }
        }
    }
}

@Composable
private fun TopBar(title: String, iconUrl: String?, isMuted: Boolean, videoFormat: VideoFormat, onBack: () -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ControlButton(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.player_back), true, onBack)
        if (!iconUrl.isNullOrEmpty()) {
            AsyncImage(model = iconUrl, contentDescription = null, modifier = Modifier.size(40.dp))
        }
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (isMuted) {
            Icon(Icons.AutoMirrored.Filled.VolumeOff, stringResource(R.string.player_muted), tint = Color.White)
        }
        if (videoFormat.width > 0 && videoFormat.height > 0) {
            Text("${videoFormat.width}x${videoFormat.height}", color = AppColors.textSecondary, fontSize = 13.sp)
        }
    }
}

@Composable
private fun SeekBar(positionMs: Long, durationMs: Long, onInteraction: () -> Unit, onSeekTo: (Long) -> Unit) {
    // While dragging, the thumb follows the finger; the seek happens once, on release.
    var dragFraction by remember { mutableStateOf<Float?>(null) }
    val fraction = if (durationMs > 0) (positionMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(formatPlaybackTime(positionMs), color = Color.White, fontSize = 13.sp)
        Slider(
            value = dragFraction ?: fraction,
            onValueChange = { onInteraction(); dragFraction = it },
            onValueChangeFinished = {
                dragFraction?.let { onSeekTo((it * durationMs).toLong()) }
                dragFraction = null
            },
            enabled = durationMs > 0,
            modifier = Modifier.weight(1f),
        )
        Text(formatPlaybackTime(durationMs), color = Color.White, fontSize = 13.sp)
    }
}

@Composable
private fun ControlButton(icon: ImageVector, label: String, enabled: Boolean, onClick: () -> Unit, size: Int = 44, badge: Int = 0) {
    Box {
        IconButton(onClick = onClick, enabled = enabled, modifier = Modifier.size(size.dp)) {
            Icon(icon, contentDescription = label, tint = if (enabled) Color.White else Color.White.copy(alpha = 0.3f), modifier = Modifier.size((size * 0.6f).dp))
        }
        if (badge > 0) {
            Text(
                badge.toString(),
                modifier = Modifier.align(Alignment.TopEnd).background(AppColors.Accent, RoundedCornerShape(8.dp)).padding(horizontal = 4.dp),
                color = Color.White,
                fontSize = 10.sp,
            )
        }
    }
}

/** Milliseconds as h:mm:ss, or m:ss under an hour: 83_000 -> "1:23". */
fun formatPlaybackTime(ms: Long): String {
    val total = (ms / 1000).coerceAtLeast(0)
    val h = total / 3600
    val m = (total % 3600) / 60
    val s = total % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}
