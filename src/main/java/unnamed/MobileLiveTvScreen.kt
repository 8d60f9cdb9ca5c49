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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.LiveStream

/**
 * The phone live TV: the channel playing in preview on top (the global player shows it there),
 * the categories as chips and the channels of the selected one. A tap plays a channel in the
 * preview; a tap on the one playing, or "Fullscreen", opens it in the player.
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

    // While this screen shows, the global player draws the channel in preview, over the slot on top.
    LaunchedEffect(Unit) { previewCoroutine(viewModel) }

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
