package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.norrivan.app.data.local.entity.Category
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.player.PlayerViewMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The phone live TV: the channel playing in preview on top (the global player shows it there), its
 * current and next programmes, the channel search, the categories as chips and the channels of the
 * selected one (or those the search finds). A tap plays a channel in the preview; a tap on the one
 * playing, on the preview or "Fullscreen", opens it in the player. A long press on a channel or a
 * category opens its menu (LiveTvMenus.kt); the "add group" icon after the categories creates a
 * custom group. While categories or channels are reordered, they take the channels' place.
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
    val selectedState = viewModel.selectedStreamFlow.collectAsStateWithLifecycle()
    val selected by selectedState
    val programs by viewModel.epgFlow.collectAsStateWithLifecycle()
    val query by viewModel.searchQueryFlow.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Opening a channel in the player records the watch first, as StreamPlayAction does on a TV, so
    // that zap auto-revert can bring it back.
    val openChannel by rememberUpdatedState { stream: LiveStream -> viewModel.recordWatch(stream); onChannelClick(stream) }
    var menuStream by remember { mutableStateOf<LiveStream?>(null) }
    var menuCategory by remember { mutableStateOf<Category?>(null) }
    var newGroup by remember { mutableStateOf(false) }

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
                        TextButton(onClick = { openChannel(stream) }) { Text(stringResource(R.string.phone_live_fullscreen)) }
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
            // The channel search: a query lists the matching channels of every category.
            OutlinedTextField(
                value = query,
                onValueChange = viewModel::setSearchQuery,
                placeholder = { Text(stringResource(R.string.search_channels_hint)) },
                leadingIcon = { Icon(Icons.Default.Search, null, tint = AppColors.textSecondary) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).testTag("live_search_field"),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                LazyRow(
                    Modifier.weight(1f),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(state.categories, key = { it.id }) { category ->
                        LiveChip(
                            category.categoryName,
                            category.id == state.selectedCategory?.id,
                            { viewModel.selectCategory(category) },
                            { menuCategory = category },
                        )
                    }
                }
                // The "add group" row: a new custom group, named under the categories.
                IconButton(onClick = { newGroup = true }) {
                    Icon(Icons.Default.Add, stringResource(R.string.live_add_group), tint = AppColors.Accent)
                }
            }
            if (newGroup) {
                Column(Modifier.padding(horizontal = 16.dp)) { LiveNewGroupField(viewModel) { newGroup = false } }
            }
            when {
                state.isReordering -> CategoryReorderList(state, viewModel)
                state.isStreamReordering -> StreamReorderList(state, viewModel)
                else -> {
                    if (state.streams.isEmpty() && !state.isLoading) {
                        Text(stringResource(R.string.phone_live_no_channels), color = AppColors.textSecondary, modifier = Modifier.padding(16.dp))
                    }
                    LazyColumn(Modifier.fillMaxSize()) {
                        items(state.streams, key = { it.id }) { stream ->
                            val playing = selected?.id == stream.id
                            LiveListRow(
                                stream.name,
                                playing,
                                Modifier.combinedClickable(
                                    onLongClick = { menuStream = stream },
                                    onClick = StreamPlayAction(stream, viewModel, onChannelClick, selectedState),
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    menuStream?.let { stream -> LiveStreamMenu(stream, viewModel, state) { menuStream = null } }
    menuCategory?.let { category -> LiveCategoryMenu(category, viewModel, { newGroup = true }) { menuCategory = null } }
}

/** A category chip: a tap selects the category, a long press opens its menu. */
@Composable
private fun LiveChip(label: String, selected: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    Text(
        label,
        color = if (selected) Color.White else AppColors.textSecondary,
        fontSize = 14.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) AppColors.Accent.copy(alpha = 0.35f) else Color.Transparent)
            .border(1.dp, Color.White.copy(alpha = 0.2f), RoundedCornerShape(8.dp))
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    )
}

/**
 * The categories being reordered, in place of the channels: a tap selects a category (the first
 * two, favourites and recent, keep their place), the bar moves the selected ones, then saves the
 * order or drops it.
 */
@Composable
private fun CategoryReorderList(state: LiveTvUiState, viewModel: LiveTvViewModel) {
    val selectedIds by viewModel.selectedIds.collectAsStateWithLifecycle()
    ReorderBar(
        stringResource(R.string.live_move_up) to viewModel::moveSelectedCategoriesUp,
        stringResource(R.string.live_move_down) to viewModel::moveSelectedCategoriesDown,
        stringResource(R.string.live_move_to_top) to viewModel::moveSelectedCategoriesToTop,
        stringResource(R.string.live_move_to_bottom) to viewModel::moveSelectedCategoriesToBottom,
        stringResource(R.string.live_save_order) to viewModel::commitCategoryOrder,
        stringResource(R.string.cancel) to viewModel::cancelCategoryReorder,
    )
    LazyColumn(Modifier.fillMaxSize()) {
        itemsIndexed(state.categories, key = { _, category -> category.id }) { index, category ->
            val marked = category.id in selectedIds
            LiveListRow(
                category.categoryName,
                marked,
                Modifier
                    .background(if (marked) AppColors.Accent.copy(alpha = 0.15f) else Color.Transparent)
                    .clickable(enabled = index >= 2) { viewModel.toggleSelection(category.id) },
            )
        }
    }
}

/** The channels being reordered: each moves up or down, then the bar saves the order or drops it. */
@Composable
private fun StreamReorderList(state: LiveTvUiState, viewModel: LiveTvViewModel) {
    ReorderBar(
        stringResource(R.string.live_save_order) to viewModel::commitStreamOrder,
        stringResource(R.string.cancel) to viewModel::cancelStreamReorder,
    )
    LazyColumn(Modifier.fillMaxSize()) {
        items(state.streams, key = { it.id }) { stream ->
            Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stream.name, color = Color.White, fontSize = 15.sp, modifier = Modifier.weight(1f))
                TextButton(onClick = { viewModel.moveStreamUp(stream) }) { Text(stringResource(R.string.live_move_up)) }
                TextButton(onClick = { viewModel.moveStreamDown(stream) }) { Text(stringResource(R.string.live_move_down)) }
            }
        }
    }
}

/** A channel or category row, in the accent colour and bold while marked (playing, selected). */
@Composable
private fun LiveListRow(text: String, marked: Boolean, modifier: Modifier) {
    Text(
        text,
        color = if (marked) AppColors.Accent else Color.White,
        fontSize = 15.sp,
        fontWeight = if (marked) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier.fillMaxWidth().then(modifier).padding(horizontal = 16.dp, vertical = 12.dp),
    )
}

@Composable
private fun ReorderBar(vararg actions: Pair<String, () -> Unit>) {
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp)) {
        actions.forEach { (label, action) -> TextButton(onClick = action) { Text(label) } }
    }
}
