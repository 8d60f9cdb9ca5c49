package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.norrivan.app.R
import com.norrivan.app.player.PlayerTrack

/** Steps of the delay dialogs' minus and plus buttons. */
private const val DELAY_STEP_MS = 100L

/**
 * Lists the tracks with the selected one ticked; choosing one reports it and closes the dialog.
 * With showDelay, a delay row (minus, value, plus, reset) sits under the list.
 */
@Composable
fun TrackSelectionDialog(
    title: String,
    icon: ImageVector,
    tracks: List<PlayerTrack>,
    onSelect: (PlayerTrack) -> Unit,
    onDismiss: () -> Unit,
    showDelay: Boolean = false,
    delayMs: Long = 0L,
    onSetDelay: (Long) -> Unit = {},
    onResetDelay: () -> Unit = {},
) {
    PlayerDialogFrame(onDismiss) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Icon(icon, contentDescription = null, tint = AppColors.Accent)
            Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        LazyColumn(Modifier.heightIn(max = 320.dp).padding(vertical = 12.dp)) {
            items(tracks, key = { it.id }) { track ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(track); onDismiss() }
                        .padding(vertical = 10.dp, horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Box(Modifier.size(20.dp)) {
                        if (track.isSelected) Icon(Icons.Filled.Check, contentDescription = null, tint = AppColors.Accent)
                    }
                    Text(
                        if (track.language.isNullOrEmpty() || track.label.contains(track.language, ignoreCase = true)) track.label
                        else "${track.label} (${track.language})",
                        color = Color.White,
                        fontSize = 15.sp,
                    )
                }
            }
        }
        if (showDelay) {
            DelayRow(stringResource(R.string.player_subtitle_delay), delayMs, onSetDelay, onResetDelay)
        }
    }
}

/** The audio delay: minus, value, plus and reset; each press sets the new value at once. */
@Composable
fun AudioDelayDialog(delayMs: Long, onSet: (Long) -> Unit, onReset: () -> Unit, onDismiss: () -> Unit) {
    PlayerDialogFrame(onDismiss) {
        DelayRow(stringResource(R.string.player_audio_delay), delayMs, onSet, onReset)
        TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) {
            Text(stringResource(R.string.player_close), color = Color.White)
        }
    }
}

/** Offers to go on from the saved position or to start over; the player keeps playing meanwhile. */
@Composable
fun ResumePlaybackDialog(title: String, positionMs: Long, onStartOver: () -> Unit, onResume: () -> Unit, modifier: Modifier) {
    Box(modifier.background(Color.Black.copy(alpha = 0.6f)), contentAlignment = Alignment.Center) {
        Column(
            Modifier.width(420.dp).background(AppColors.Card, RoundedCornerShape(20.dp)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.player_resume_title), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.player_resume_message, title, formatPlaybackTime(positionMs)), color = AppColors.textSecondary, fontSize = 15.sp)
            Row(Modifier.align(Alignment.End), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                TextButton(onClick = onStartOver) { Text(stringResource(R.string.player_start_over), color = Color.White) }
                TextButton(onClick = onResume) {
                    Text(stringResource(R.string.player_resume_from, formatPlaybackTime(positionMs)), color = AppColors.Accent)
                }
            }
        }
    }
}

@Composable
private fun PlayerDialogFrame(onDismiss: () -> Unit, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.width(400.dp).background(AppColors.Card, RoundedCornerShape(20.dp)).padding(20.dp), content = content)
    }
}

@Composable
private fun DelayRow(label: String, delayMs: Long, onSet: (Long) -> Unit, onReset: () -> Unit) {
    Text(label, color = AppColors.textSecondary, fontSize = 13.sp)
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = { onSet(delayMs - DELAY_STEP_MS) }) { Text("-", color = Color.White, fontSize = 20.sp) }
        Text("$delayMs ms", color = Color.White, fontSize = 16.sp, modifier = Modifier.width(96.dp))
        TextButton(onClick = { onSet(delayMs + DELAY_STEP_MS) }) { Text("+", color = Color.White, fontSize = 20.sp) }
        TextButton(onClick = onReset) { Text(stringResource(R.string.player_reset), color = AppColors.Accent) }
    }
}
