/*
 * Shows the playback history from DashboardViewModel's uiState in an adaptive grid, with a side
 * panel of three filters that narrow the list before it is deduplicated and laid out. The selected
 * filter and the entry awaiting deletion are local Compose state: a filter change recomputes the
 * list, and a non-null entry opens a TV or Material confirmation dialog that calls
 * viewModel.removeHistory. Card clicks go to onMovieClick or onSeriesClick depending on the
 * entry's type string. On TV, a launched effect moves focus to the first card once its
 * FocusRequester is attached, and FilterItem swaps to a TV surface whose focus state drives
 * FilterItemContent's colours.
 */
package unnamed

import com.norrivan.app.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface as TvSurface
import com.norrivan.app.data.local.entity.PlaybackHistory
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContinueWatchingGridScreen(
    onBack: () -> Unit,
    onMovieClick: (movieId: Long) -> Unit,
    onSeriesClick: (seriesId: Long) -> Unit,
    viewModel: DashboardViewModel = hiltViewModel()
) {
    // Collected with the lifecycle, so a new history list from the view model recomposes the
    // screen and, through the remember keys below, refilters it.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val isTv = context.isTv()
    // Held with remember, so the choice lives only while this screen stays in composition and
    // starts at ALL each time it enters.
    var selectedFilter by remember { mutableStateOf(HistoryFilter.ALL) }

    // A non-null value means the confirmation dialog is showing; the card's onRemove sets it, and
    // confirm or dismiss clears it.
    var historyToDelete by remember { mutableStateOf<PlaybackHistory?>(null) }

    // Recomputed only when the history list or the filter changes. The type strings decide
    // membership: for entries typed movie, series_episode and live, MOVIES keeps the first, SERIES
    // keeps the second, and only ALL shows the third.
    val filteredHistory = remember(uiState.history, selectedFilter) {
        when (selectedFilter) {
            HistoryFilter.ALL -> uiState.history
            HistoryFilter.MOVIES -> uiState.history.filter { it.type == "movie" }
            HistoryFilter.SERIES -> uiState.history.filter { it.type == "series" || it.type == "series_episode" }
        }
    }

    // Stays true after the first successful focus request, so later filter changes rerun the
    // effect but never pull focus back to the first card.
    val firstItemFocused = remember { mutableStateOf<Boolean>(false) }

    // Focus requesters of the grid items, keyed by stream id
    val focusRequesters = remember { mutableMapOf<Long, FocusRequester>() }

    // Keyed on filteredHistory, so it restarts whenever the filtered list changes, but exits early
    // off TV, on an empty list, or once focus has been set.
    LaunchedEffect(filteredHistory) {
        if (!isTv || filteredHistory.isEmpty() || firstItemFocused.value) return@LaunchedEffect
        // On TV, focus the first item; retry while its focus requester is not attached yet
        var attempts = 0
        // At most 10 tries 50 ms apart, about half a second, to cover the frames before the first
        // card is composed and its requester is attached.
        val maxAttempts = 10
        while (attempts < maxAttempts) {
            try {
                // Targets the first entry by streamId. getValue throws while that card has not yet
                // registered its requester in the map, and the catch turns that into another
                // retry.
                focusRequesters.getValue(filteredHistory.first().streamId).requestFocus()
                // Set only after requestFocus returned without throwing, so a failed attempt
                // leaves the effect free to run again for the next list.
                firstItemFocused.value = true
                break
            } catch (e: Exception) {
                attempts++
                delay(50)
            }
        }
    }

    ScreenBackground {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Translucent bar so the screen background shows through behind the title and back
            // button.
            TopAppBar(
                title = { Text(stringResource(R.string.continue_watching_all)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Black.copy(alpha = 0.2f),
                    titleContentColor = Color.White
                )
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // Fixed 200 dp filter column; the grid box beside it takes the remaining width
                // through weight(1f).
                SidePanel(Modifier.width(200.dp)) {
                    Column {
                        SectionTitle(stringResource(R.string.filter_title))
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(8.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // Each filter writes selectedFilter, which changes the remember key of
                            // filteredHistory and swaps the grid contents.
                            item {
                                FilterItem(
                                    text = stringResource(R.string.filter_all),
                                    selected = selectedFilter == HistoryFilter.ALL,
                                    onClick = { selectedFilter = HistoryFilter.ALL }
                                )
                            }
                            item {
                                FilterItem(
                                    text = stringResource(R.string.filter_movies),
                                    selected = selectedFilter == HistoryFilter.MOVIES,
                                    onClick = { selectedFilter = HistoryFilter.MOVIES }
                                )
                            }
                            item {
                                FilterItem(
                                    text = stringResource(R.string.filter_series),
                                    selected = selectedFilter == HistoryFilter.SERIES,
                                    onClick = { selectedFilter = HistoryFilter.SERIES }
                                )
                            }
                        }
                    }
                }

                Box(modifier = Modifier.weight(1f)) {
                    // Shown both when the history is empty and when the current filter matches
                    // nothing.
                    if (filteredHistory.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                text = stringResource(R.string.continue_watching_empty),
                                color = Color.White.copy(alpha = 0.5f)
                            )
                        }
                    } else {
                        LazyVerticalGrid(
                            columns = GridCells.Adaptive(minSize = if (isTv) 220.dp else 160.dp),
                            contentPadding = PaddingValues(bottom = 32.dp),
                            verticalArrangement = Arrangement.spacedBy(24.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // Drops entries that repeat the same providerId, type, streamId and id
                            // together; entries differing in any one of these remain.
                            val uniqueHistory = filteredHistory.distinctBy {
                                "${it.providerId}_${it.type}_${it.streamId}_${it.id}"
                            }
                            // The index makes each key unique even when two entries share
                            // provider, type and stream, but an item's key changes when entries
                            // before it are added or removed.
                            itemsIndexed(
                                uniqueHistory,
                                key = { index, h -> "${h.providerId}_${h.type}_${h.streamId}_$index" }
                            ) { _, h ->
                                val focusRequester = focusRequesters.getOrPut(h.streamId) { FocusRequester() }

                                // Movies navigate by streamId, series and episodes by seriesId
                                // with streamId as fallback when seriesId is null; any other type
                                // does nothing on click.
                                HistoryItemCard(
                                    history = h,
                                    onClick = {
                                        when (h.type) {
                                            "movie" -> onMovieClick(h.streamId)
                                            "series", "series_episode" -> onSeriesClick(h.seriesId ?: h.streamId)
                                        }
                                    },
                                    onRemove = {
                                        historyToDelete = h
                                    },
                                    modifier = Modifier.focusRequester(focusRequester)
                                )
                            }
                        }
                    }
                }
            }
        }

        if (historyToDelete != null) {
            // Captured once so the TV dialog's callbacks act on the entry that opened it.
            val history = historyToDelete!!
            // On TV the confirm callback removes the entry and closes the dialog; the second
            // callback only closes it.
            if (isTv) {
                TvConfirmDialog(
                    stringResource(R.string.remove_history_title),
                    stringResource(R.string.remove_history_message, history.name),
                    stringResource(R.string.remove),
                    Color.Red,
                    Icons.Default.Delete,
                    {
                        viewModel.removeHistory(history)
                        historyToDelete = null
                    },
                    { historyToDelete = null }
                )
            } else {
                // The !! reads inside this dialog happen only while it is composed, which requires
                // historyToDelete to be non-null.
                AlertDialog(
                    onDismissRequest = { historyToDelete = null },
                    confirmButton = {
                        TextButton(onClick = {
                            viewModel.removeHistory(historyToDelete!!)
                            historyToDelete = null
                        }) {
                            Text(stringResource(R.string.remove))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { historyToDelete = null }) {
                            Text(stringResource(R.string.cancel))
                        }
                    },
                    title = { Text(stringResource(R.string.remove_history_title)) },
                    text = { Text(stringResource(R.string.remove_history_message, historyToDelete!!.name)) },
                    containerColor = Color(0xFF1A1C1E),
                    titleContentColor = Color.White,
                    textContentColor = Color.White.copy(alpha = 0.7f)
                )
            }
        }
    }
}

/**
 * Renders one filter row in a 48 dp rounded surface. On TV it uses the TV surface, which tracks
 * focus, scales the focused row by 1.05 and swaps to a white container and border; elsewhere a
 * Material surface shows a 1 dp primary border only when selected.
 */
@Composable
fun FilterItem(text: String, selected: Boolean, onClick: () -> Unit) {
    val isTv = LocalContext.current.isTv()
    if (isTv) {
        // Mirrors the surface's focus so FilterItemContent can switch the text to black on the
        // white focused container.
        var isFocused by remember { mutableStateOf(false) }
        TvSurface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .onFocusChanged { isFocused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (selected) AppColors.Primary.copy(alpha = 0.25f) else Color.Transparent,
                focusedContainerColor = Color.White
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
            border = ClickableSurfaceDefaults.border(
                border = Border(
                    BorderStroke(2.dp, if (selected) AppColors.Primary.copy(alpha = 0.85f) else Color.Transparent)
                ),
                focusedBorder = Border(BorderStroke(2.dp, Color.White))
            )
        ) {
            // Passes the live focus state; the non-TV branch below always passes false because
            // that surface has no focus styling here.
            FilterItemContent(
                text = text,
                isSelected = selected,
                isFocused = isFocused
            )
        }
    } else {
        Surface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(12.dp),
            color = if (selected) AppColors.Primary.copy(alpha = 0.25f) else Color.Transparent,
            border = if (selected) BorderStroke(1.dp, AppColors.Primary.copy(alpha = 0.85f)) else null
        ) {
            FilterItemContent(
                text = text,
                isSelected = selected,
                isFocused = false
            )
        }
    }
}

/**
 * Draws the indicator bar and label of a filter row from its selected and focused flags.
 */
@Composable
fun FilterItemContent(text: String, isSelected: Boolean, isFocused: Boolean) {
    // Focus takes precedence over selection: a focused but unselected row gets black text, a
    // selected unfocused row white, and any other row white at 60 % alpha.
    val textColor = if (isFocused) {
        Color.Black
    } else if (isSelected) {
        Color.White
    } else {
        Color.White.copy(alpha = 0.6f)
    }
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection indicator bar
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(18.dp)
                .background(
                    if (!isSelected && !isFocused) Color.Transparent else AppColors.Primary,
                    RoundedCornerShape(50)
                )
        )
        // Keeps the label at the same position whether or not the bar is visible, since the bar
        // only turns transparent and keeps its width.
        Spacer(modifier = Modifier.width(12.dp))
        // Bold when the row is selected or focused; for example a focused, unselected row shows
        // bold black text with a primary bar.
        Text(
            text = text,
            color = textColor,
            fontSize = 13.sp,
            fontWeight = if (!isSelected && !isFocused) FontWeight.Normal else FontWeight.Bold
        )
    }
}
