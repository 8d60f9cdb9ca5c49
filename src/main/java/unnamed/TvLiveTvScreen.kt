package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil3.compose.AsyncImage
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.Category
import com.norrivan.app.data.local.entity.EPGProgram
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.player.PlayerViewMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * TV live channels: the channel search and the categories on the left (renderCategoryItems), the
 * selected category's channels (or those the search finds) in the middle (renderStreamItems) and on
 * the right the preview area, where the global player draws the channel playing, above its
 * programme guide (renderProgramItems). A first click on a channel plays it in the preview; a
 * second click on the same channel opens it in the player ([onPlay]). A long press opens the
 * channel's or the category's menu (LiveTvMenus.kt); while the categories or the channels are
 * reordered, their list shows reorder rows under a bar that saves or drops the order.
 */
@Composable
fun TvLiveTvScreen(
    onBack: () -> Unit,
    onPlay: (LiveStream) -> Unit,
    viewModel: LiveTvViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val selectedStream = viewModel.selectedStreamFlow.collectAsStateWithLifecycle()
    val programs by viewModel.epgFlow.collectAsStateWithLifecycle()
    val focusedCategory by viewModel.focusedCategoryFlow.collectAsStateWithLifecycle()
    val focusedItem by viewModel.focusedItemFlow.collectAsStateWithLifecycle()
    val playerMode by viewModel.playerState.mode.collectAsStateWithLifecycle()
    val state = uiState.value
    val scope = rememberCoroutineScope()
    val streamListState = rememberLazyListState()
    val focusRequesterByStreamId = remember { mutableMapOf<Long, FocusRequester>() }
    val menuCategory = remember { mutableStateOf<Category?>(null) }
    val menuStream = remember { mutableStateOf<LiveStream?>(null) }
    val newGroup = remember { mutableStateOf(false) }

    BackHandler { onBack() }
    // While this screen shows, the global player draws the channel in preview, over the preview area.
    LaunchedEffect(Unit) { previewCoroutine(viewModel) }
    // Leaving the screen hides the preview unless the player went fullscreen.
    DisposableEffect(viewModel) { onDispose { FullscreenHideAction(viewModel).dispose() } }
    // The selected category's channel count, shown above its channels.
    LaunchedEffect(state.selectedCategory?.id) { state.selectedCategory?.let(viewModel::refreshCategoryCount) }
    // Back from the player, the channel that had focus (in its category) gets it again.
    restoreFocus(
        focusedCategory,
        focusedItem,
        state.selectedCategory,
        { id -> uiState.value.categories.firstOrNull { it.id == id }?.let(viewModel::selectCategoryWithoutFocus) },
        null,
        streamListState,
        emptyMap(),
        focusRequesterByStreamId,
        { id -> uiState.value.streams.indexOfFirst { it.id == id } },
        playerMode != PlayerViewMode.FULLSCREEN,
    )

    // No background of its own: the shell's shows through, and under the preview area the player.
    Box(Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxSize().padding(start = 32.dp, end = 32.dp, top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            Column(
                modifier = Modifier.weight(0.26f).fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                TvSidebarSearchField(
                    initialQuery = viewModel.searchQueryFlow.value,
                    placeholder = stringResource(R.string.search_channels_hint),
                    onSearch = viewModel::setSearchQuery,
                )
                if (state.isReordering) ReorderBar(viewModel::commitCategoryOrder, viewModel::cancelCategoryReorder)
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    content = renderCategoryItems(scope, viewModel, streamListState, state.categories, uiState, menuCategory),
                )
            }
            Column(
                modifier = Modifier.weight(0.36f).fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                val category = state.selectedCategory
                if (category != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(category.categoryName, Modifier.weight(1f), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                        state.counts[category.id]?.let { Text(it.toString(), color = AppColors.textMuted, fontSize = 13.sp) }
                    }
                }
                if (state.isStreamReordering) {
                    ReorderBar(viewModel::commitStreamOrder, viewModel::cancelStreamReorder)
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        items(state.streams, key = { it.id }) { stream ->
                            ReorderRow(stream.name, { viewModel.moveStreamUp(stream) }, { viewModel.moveStreamDown(stream) })
                        }
                    }
                } else {
                    LazyColumn(
                        state = streamListState,
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        content = renderStreamItems(
                            viewModel,
                            state.streams,
                            { index, stream -> "${stream.id}_$index" },
                            uiState,
                            selectedStream,
                            focusRequesterByStreamId,
                            menuStream,
                            onPlay,
                        ),
                    )
                }
            }
            Column(
                modifier = Modifier.weight(0.38f).fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .border(1.dp, Color.White.copy(alpha = 0.15f), RoundedCornerShape(8.dp))
                        .onGloballyPositioned { viewModel.playerState.updatePreviewBounds(it.boundsInRoot()) }
                        .testTag("live_preview"),
                )
                Text(
                    selectedStream.value?.name ?: stringResource(R.string.live_tv),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    content = renderProgramItems(programs, System.currentTimeMillis()),
                )
            }
        }
    }

    menuStream.value?.let { stream -> LiveStreamMenu(stream, viewModel, state) { menuStream.value = null } }
    menuCategory.value?.let { category ->
        LiveCategoryMenu(category, viewModel, { newGroup.value = true }) { menuCategory.value = null }
    }
    if (newGroup.value) LiveNewGroupDialog(viewModel) { newGroup.value = false }
}

/** A category tab: a click selects it, a long press opens its menu. */
@Composable
internal fun renderCategoryTab(category: Category, isSelected: Boolean, onClick: () -> Unit, onLongPress: () -> Unit) =
    TvLiveListRow(category.categoryName, null, isSelected, onClick, onLongClick = onLongPress)

/** A category while the categories are reordered: a click and a long press move it. */
@Composable
internal fun renderReorderCategoryRow(category: Category, onClick: () -> Unit, onLongPress: () -> Unit) =
    ReorderRow(category.categoryName, onClick, onLongPress)

/**
 * A channel: its logo and name, marked while it is the selected one. A click plays it, a long press
 * opens its menu; its focus changes go to onFocusChanged and focusRequester brings focus back to it.
 */
@Composable
internal fun renderChannelRow(
    stream: LiveStream,
    isActive: Boolean,
    focusRequester: FocusRequester,
    onFocusChanged: (FocusState) -> Unit,
    onPlay: () -> Unit,
    onMenu: () -> Unit,
) = TvLiveListRow(
    stream.name,
    null,
    isActive,
    onPlay,
    iconUrl = stream.streamIcon,
    onLongClick = onMenu,
    modifier = Modifier.focusRequester(focusRequester).onFocusChanged(onFocusChanged),
)

/** A programme of the guide: start time and title, in the accent colour while it is on. */
@Composable
internal fun renderEpgRow(program: EPGProgram, isCurrent: Boolean) {
    val format = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    Text(
        "${format.format(Date(program.startTimestamp))}  ${program.title}",
        color = if (isCurrent) AppColors.Accent else AppColors.textSecondary,
        fontSize = 13.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** A row of a list being reordered: OK moves it up, a long press moves it down. */
@Composable
private fun ReorderRow(title: String, onClick: () -> Unit, onLongPress: () -> Unit) =
    TvLiveListRow(title, "⇅", false, onClick, onLongClick = onLongPress)

/** Above a list being reordered: how the rows move, then save the order or drop it. */
@Composable
private fun ReorderBar(onSave: () -> Unit, onCancel: () -> Unit) {
    Text(stringResource(R.string.live_reorder_hint), color = AppColors.textMuted, fontSize = 12.sp)
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        TvLiveListRow(stringResource(R.string.live_save_order), null, true, onSave, Modifier.weight(1f))
        TvLiveListRow(stringResource(R.string.cancel), null, false, onCancel, Modifier.weight(1f))
    }
}

@Composable
private fun TvLiveListRow(
    title: String,
    subtitle: String?,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    onLongClick: (() -> Unit)? = null,
) {
    Surface(
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) AppColors.Accent.copy(alpha = 0.25f) else Color.White.copy(alpha = 0.05f),
            focusedContainerColor = AppColors.Accent,
        ),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            if (iconUrl != null) {
                AsyncImage(
                    model = iconUrl,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    contentScale = ContentScale.Fit,
                )
            }
            Text(
                title,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 15.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (subtitle != null) Text(subtitle, color = AppColors.textMuted, fontSize = 12.sp)
        }
    }
}
