package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.player.PlayerViewMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The phone live TV: the channel playing in preview on top (the global player shows it there), its
 * current and next programmes, the categories as chips and the channels of the selected one. A tap
 * plays a channel in the preview; a tap on the one playing, on the preview or "Fullscreen", opens it
 * in the player.
 */
@Composable
fun MobileLiveTvScreen(
    onBack: () -> Unit,
    onSearch: () -> Unit,
    onMovies: () -> Unit,
    onSeries: () -> Unit,
    onChannelClick: (LiveStream) -> Unit,
    viewModel: LiveTvViewModel = hiltViewModel(),
) {
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val selected by viewModel.selectedStreamFlow.collectAsStateWithLifecycle()
    val programs by viewModel.epgFlow.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val openChannel by rememberUpdatedState(onChannelClick)

    // While this screen shows, the global player draws the channel in preview, over the slot on top.
    LaunchedEffect(Unit) { previewCoroutine(viewModel) }
    // Leaving the screen hides the preview unless the player went fullscreen.
    DisposableEffect(viewModel) { onDispose { FullscreenHideAction(viewModel).dispose() } }
    // The global player's own tap on the preview turns it fullscreen: while this screen is on top,
    // that opens the channel in the player, as a second tap on its row does (with no channel
    // chosen, the player goes back to the preview).
    LaunchedEffect(viewModel) {
        viewModel.playerState.mode.collect { mode ->
            if (mode == PlayerViewMode.FULLSCREEN && lifecycle.currentState == Lifecycle.State.RESUMED) {
                viewModel.selectedStreamFlow.value?.let(openChannel) ?: previewCoroutine(viewModel)
            }
        }
    }

    ScreenBackground {
        Column(Modifier.fillMaxSize()) {
            PhoneTopBar(stringResource(R.string.live_tv), onBack) {
                TextButton(onClick = onMovies) { Text(stringResource(R.string.movies)) }
                TextButton(onClick = onSeries) { Text(stringResource(R.string.series)) }
                IconButton(onClick = onSearch) { Icon(Icons.Default.Search, stringResource(R.string.search), tint = Color.White) }
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .background(Color.Black)
                    .onGloballyPositioned { viewModel.playerState.updatePreviewBounds(it.boundsInRoot()) }
                    .testTag("live_preview"),
            ) {
                val stream = selected
                if (stream != null) {
                    Row(
                        Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(stream.name, color = Color.White, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                        TextButton(onClick = { onChannelClick(stream) }) { Text(stringResource(R.string.phone_live_fullscreen)) }
                    }
                }
            }
            // The guide: the channel's current and next programmes.
            val now = System.currentTimeMillis()
            val format = SimpleDateFormat("HH:mm", Locale.getDefault())
            programs.filter { it.stopTimestamp > now }.take(2).forEach { program ->
                Text(
                    "${format.format(Date(program.startTimestamp))}  ${program.title}",
                    color = if (now >= program.startTimestamp) AppColors.Accent else AppColors.textSecondary,
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                )
            }
            LazyRow(contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(state.categories, key = { it.id }) { category ->
                    FilterChip(
                        selected = category.id == state.selectedCategory?.id,
                        onClick = { viewModel.selectCategory(category) },
                        label = { Text(category.categoryName) },
                    )
                }
            }
            if (state.streams.isEmpty() && !state.isLoading) {
                Text(stringResource(R.string.phone_live_no_channels), color = AppColors.textSecondary, modifier = Modifier.padding(16.dp))
            }
            LazyColumn(Modifier.fillMaxSize()) {
                items(state.streams, key = { it.id }) { stream ->
                    val playing = selected?.id == stream.id
                    Text(
                        stream.name,
                        color = if (playing) AppColors.Accent else Color.White,
                        fontSize = 15.sp,
                        fontWeight = if (playing) FontWeight.Bold else FontWeight.Normal,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { if (playing) onChannelClick(stream) else viewModel.selectStream(stream) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                }
            }
        }
    }
}
