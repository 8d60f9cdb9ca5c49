/*
 * Renders the series browser: a top navigation bar, then a row with a category pane (30%) and a
 * five-column poster grid (70%). SeriesScreen collects its state from SeriesViewModel flows.
 * Category rows trigger per-category loading, and the grid requests more items near its end.
 * Clicks, focus changes and dialog confirmations go back to the view model. Focus is restored
 * through restoreFocusForState, using a remembered map of FocusRequesters keyed by series id. The
 * private helpers build the headers, panes, round icon button and nav bar, and the icon button
 * switches between a TV Surface and a standard IconButton based on isTvDevice.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface as TvSurface
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.player.PlayerViewMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ── Series screen ────────────────────────────────────────────────────

@Composable
fun SeriesScreen(
    onProfileClick: () -> Unit,
    onSearchClick: () -> Unit,
    onLiveTvClick: () -> Unit,
    onMoviesClick: () -> Unit,
    onSeriesClick: (Series) -> Unit,
    viewModel: SeriesViewModel = hiltViewModel(),
) {
    // Each collectAsState subscribes to a view-model flow, and every new emission recomposes this
    // screen with the latest value.
    val uiState by viewModel.uiState.collectAsState()
    val lastCategoryId by viewModel.focusedCategoryId.collectAsState()
    val lastFocusedSeriesId by viewModel.focusedItemId.collectAsState()
    val playerMode by viewModel.playerState.mode.collectAsState()
    // The clock is formatted once here, so the first frame already shows a time before the
    // LaunchedEffect below starts updating it.
    var time by remember { mutableStateOf(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())) }
    val gridState = rememberLazyGridState()
    isTvDevice(LocalContext.current)
    // The map is remembered, so the requesters it holds outlive recomposition. Its keys are series
    // ids, which lets a requester be found again after the grid is rebuilt.
    val focusRequesters = remember { mutableMapOf<Long, FocusRequester>() }
    val scope = rememberCoroutineScope()

    // The lambda that selects a category looks the id up in the current categories and does
    // nothing if it is absent. The index lambda applies the same distinctBy as the grid, so a
    // returned index matches the grid position (for example, ids [7, 9, 7] give index 1 for id 9).
    // It returns -1 when the id is absent. The last argument is false only while the player is
    // fullscreen.
    restoreFocusForState(
        lastCategoryId,
        lastFocusedSeriesId,
        uiState.selectedCategory,
        { id: Long ->
            uiState.categories.firstOrNull { it.id == id }?.let { viewModel.selectCategoryWithoutReset(it) }
        },
        null,
        gridState,
        emptyMap(),
        focusRequesters,
        { id: Long -> uiState.series.distinctBy { it.id }.indexOfFirst { it.id == id } },
        playerMode != PlayerViewMode.FULLSCREEN,
    )

    // Refreshes the clock once a minute
    LaunchedEffect(Unit) {
        // The loop never ends by itself. It stops when the screen leaves composition, because
        // LaunchedEffect then cancels the coroutine at the delay.
        while (true) {
            time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
            delay(60000L)
        }
    }

    // ── Favourite dialog ──────────────────────────────────────────────
    var favoriteDialogSeries by remember { mutableStateOf<Series?>(null) }
    // The dialog exists only while favoriteDialogSeries is non-null. Dismissing, cancelling or
    // confirming sets it back to null, which closes it.
    if (favoriteDialogSeries != null) {
        val series = favoriteDialogSeries!!
        // The favourite flag is read from the series captured when the dialog opened. The title,
        // button label and colour all follow that snapshot.
        val favorite = series.isFavorite
        AlertDialog(
            onDismissRequest = { favoriteDialogSeries = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.toggleFavorite(series)
                    favoriteDialogSeries = null
                }) {
                    // Removing shows a red label and adding shows the brand accent. Both cases
                    // call the same toggleFavorite when confirmed.
                    Text(
                        if (favorite) stringResource(R.string.remove) else stringResource(R.string.add_to_favorites),
                        color = if (favorite) Color(0xFFEF5350) else BrandColors.accent,
                        fontWeight = FontWeight.Medium,
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { favoriteDialogSeries = null }) {
                    // Uses the platform's built-in cancel string rather than an app resource.
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(
                    if (favorite) stringResource(R.string.remove_from_favorites) else stringResource(R.string.add_to_favorites),
                    fontWeight = FontWeight.Medium,
                )
            },
            text = { Text(series.name) },
            shape = RoundedCornerShape(20.dp),
            containerColor = Color(0xFF12151B),
            titleContentColor = Color.White,
            textContentColor = Color.White.copy(alpha = 0.7f),
        )
    }

    // ── Remove dialog ─────────────────────────────────────────────────
    var removeDialogSeries by remember { mutableStateOf<Series?>(null) }
    // Shown only while removeDialogSeries is non-null. It opens from a long press in category -2,
    // and every button or dismissal resets it to null.
    if (removeDialogSeries != null) {
        val series = removeDialogSeries!!
        // Confirming passes the series to viewModel.refreshSeriesProgress and then closes the
        // dialog.
        AlertDialog(
            onDismissRequest = { removeDialogSeries = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.refreshSeriesProgress(series)
                    removeDialogSeries = null
                }) {
                    Text(stringResource(R.string.remove))
                }
            },
            dismissButton = {
                TextButton(onClick = { removeDialogSeries = null }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.remove_from_history)) },
            text = { Text(series.name) },
            shape = RoundedCornerShape(20.dp),
            containerColor = Color(0xFF12151B),
            titleContentColor = Color.White,
            textContentColor = Color.White.copy(alpha = 0.7f),
        )
    }

    VodBackground {
        Column(Modifier.fillMaxSize()) {
            // Locale.ROOT keeps the uppercase title independent of the device language, so
            // locale-specific case rules such as Turkish dotted i do not apply.
            VodTopNavBar(
                time,
                stringResource(R.string.series).uppercase(Locale.ROOT),
                onLiveTvClick,
                onSearchClick,
                onMoviesClick,
                onProfileClick,
            )
            // The two panes share the row by weight, 0.3 to 0.7, after the pane spacing and
            // padding are subtracted.
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = VodDimens.paneSpacing, vertical = VodDimens.verticalPadding),
                horizontalArrangement = Arrangement.spacedBy(VodDimens.paneSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                // ── Categories (30%) ──────────────────────────────
                VodPaneSurface(Modifier.weight(0.3f)) {
                    Column {
                        VodPaneHeader(stringResource(R.string.categories))
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
                        ) {
                            // LaunchedEffect keyed on category.id runs loadCategorySeries when the
                            // row enters composition. The lazy list composes only visible rows, so
                            // loads follow scrolling. A row that scrolls out and back in is
                            // composed anew and triggers the load again.
                            items(uiState.categories) { category ->
                                LaunchedEffect(category.id) {
                                    viewModel.loadCategorySeries(category)
                                }
                                // This is null until loadCategorySeries has filled it in for this
                                // category.
                                val count = uiState.counts[category.id]
                                val selectedCategory = uiState.selectedCategory
                                // Nothing is highlighted while selectedCategory is null. Otherwise
                                // the row whose id matches is marked selected.
                                val selected = selectedCategory != null && category.id == selectedCategory.id
                                // The click selects the category, records it as the focused
                                // category, then scrolls the grid to the top. The scroll is
                                // launched on the remembered scope because scrollToItem suspends.
                                CategoryListItem(category, count, selected, {
                                    viewModel.selectCategory(category)
                                    viewModel.setFocusedCategory(category.id)
                                    scope.launch { gridState.scrollToItem(0) }
                                })
                            }
                        }
                    }
                }
                // ── Series grid (70%) ─────────────────────────────
                VodPaneSurface(Modifier.weight(0.7f)) {
                    Column(Modifier.fillMaxSize()) {
                        // Falls back to the localised "series" title when no category is selected.
                        // VodPaneHeader uppercases the title again in any case.
                        VodPaneHeader(
                            uiState.selectedCategory?.categoryName
                                ?: stringResource(R.string.series).uppercase(Locale.ROOT)
                        )
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(5),
                            modifier = Modifier.fillMaxSize(),
                            state = gridState,
                            contentPadding = PaddingValues(VodDimens.gridSpacing),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                            horizontalArrangement = Arrangement.spacedBy(VodDimens.gridSpacing),
                        ) {
                            // distinctBy keeps the first item for each id. For example, ids [3, 5,
                            // 3] give [3, 5], and the restore index lambda above counts positions
                            // against this same list.
                            val uniqueSeries = uiState.series.distinctBy { it.id }
                            // The key combines id and index, so keys stay unique even when the
                            // same id appears at different positions.
                            itemsIndexed(uniqueSeries, key = { index, series -> "${series.id}_$index" }) { index, series ->
                                // Load more when near the end
                                if (index >= uniqueSeries.size - 12) {
                                    SideEffect { viewModel.loadMore() }
                                }
                                // Requesters are keyed by series id and kept in the remembered
                                // map, so the same requester survives recomposition.
                                // restoreFocusForState can then move focus back to the last focused
                                // series. Entries are never removed here.
                                val focusRequester = focusRequesters.getOrPut(series.id) { FocusRequester() }
                                // The modifier links the card to its requester and reports focus
                                // gains to the view model, which later feeds lastFocusedSeriesId
                                // into restoreFocusForState. The third argument is the normal
                                // click and the fourth is the long press.
                                SeriesPosterCard(
                                    series,
                                    Modifier
                                        .focusRequester(focusRequester)
                                        .onFocusChanged { focusState ->
                                            if (focusState.isFocused) viewModel.setFocusedItem(series.id)
                                        },
                                    { onSeriesClick(series) },
                                    {
                                        // Long press: category -2 offers removal, any other category the favourite toggle
                                        if (uiState.selectedCategory?.id == -2L) {
                                            removeDialogSeries = series
                                        } else {
                                            favoriteDialogSeries = series
                                        }
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// ── Pane header ──────────────────────────────────────────────────────

@Composable
private fun VodPaneHeader(title: String) {
    // Emits a 52 dp label box followed by a 1 dp divider as two siblings without its own
    // container. Callers therefore place it inside a Column so the two stack vertically.
    Box(
        Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The title is always uppercased with Locale.ROOT here, whatever case the caller passes.
        Text(
            title.uppercase(Locale.ROOT),
            color = VodColors.headerText,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.2.sp,
        )
    }
    Box(
        Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(VodColors.divider)
    )
}

// ── Pane surface ─────────────────────────────────────────────────────

@Composable
private fun VodPaneSurface(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The caller's modifier, which carries the row weight, is extended with fillMaxHeight. Both
    // panes therefore span the full row height whatever their content.
    Surface(
        modifier = modifier.fillMaxHeight(),
        shape = RoundedCornerShape(24.dp),
        color = VodColors.surface,
        border = BorderStroke(1.dp, VodColors.border),
    ) {
        content()
    }
}

// ── Round icon button ────────────────────────────────────────────────

@Composable
private fun VodRoundIconButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    selected: Boolean = false,
) {
    // The device type picks between two implementations. The TV one reacts to D-pad focus, while
    // the other relies on IconButton's own touch feedback.
    val isTv = isTvDevice(LocalContext.current)
    // The focus flag is updated only by the TV branch, where it drives the icon tint.
    var focused by remember { mutableStateOf(false) }
    if (isTv) {
        // Selection tints the background with the accent. Otherwise it is black at 45% on TV and
        // 35% in the non-TV branch below.
        val background = if (selected) BrandColors.accent.copy(alpha = 0.25f) else Color.Black.copy(alpha = 0.45f)
        // On focus the container turns white, grows to 1.15 times its size and gains a white
        // border. Unfocused, the border is accent when selected and transparent when not.
        TvSurface(
            onClick = onClick,
            modifier = Modifier
                .size(40.dp)
                .onFocusChanged { focused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = background,
                focusedContainerColor = Color.White,
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.15f),
            border = ClickableSurfaceDefaults.border(
                border = Border(
                    BorderStroke(2.dp, if (selected) BrandColors.accent.copy(alpha = 0.85f) else Color.Transparent)
                ),
                focusedBorder = Border(BorderStroke(2.dp, Color.White)),
            ),
        ) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Focus takes precedence over selection: a focused icon is black so it stays
                // visible on the white focused container. Otherwise it is full white when selected
                // and 80% white when not.
                val tint = if (focused) {
                    Color.Black
                } else if (selected) {
                    Color.White
                } else {
                    Color.White.copy(alpha = 0.8f)
                }
                Icon(icon, contentDescription, Modifier.size(20.dp), tint = tint)
            }
        }
    } else {
        // The non-TV branch draws the circular background with a modifier, and the icon turns
        // accent when selected instead of changing on focus.
        val background = if (selected) BrandColors.accent.copy(alpha = 0.25f) else Color.Black.copy(alpha = 0.35f)
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .size(40.dp)
                .background(background, CircleShape),
        ) {
            Icon(
                icon,
                contentDescription,
                Modifier.size(20.dp),
                tint = if (selected) BrandColors.accent else Color.White,
            )
        }
    }
}

// ── Top navigation bar ───────────────────────────────────────────────

@Composable
private fun VodTopNavBar(
    time: String,
    title: String,
    onLiveTvClick: () -> Unit,
    onSearchClick: () -> Unit,
    onMoviesClick: () -> Unit,
    onProfileClick: () -> Unit,
) {
    Column {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 32 dp spacer adds to the row's 12 dp arrangement spacing on each side, so the
            // logo sits farther from the tabs than the other elements are from each other.
            AppLogo(fontSize = 20.sp)
            Spacer(Modifier.width(32.dp))
            // weight(1f) gives the tab row all remaining width, which pushes the search button and
            // clock to the right edge.
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TopNavTab(stringResource(R.string.live_tv), false, onLiveTvClick)
                TopNavTab(stringResource(R.string.movies), false, onMoviesClick)
                TopNavTab(stringResource(R.string.profile), false, onProfileClick)
                // Series is the only tab marked selected, and its click does nothing because this
                // screen is already showing.
                TopNavTab(stringResource(R.string.series), true, {})
            }
            // Leaves selected at its default of false, so the search button uses the unselected
            // colours.
            VodRoundIconButton(Icons.Default.Search, stringResource(R.string.search), onSearchClick)
            Spacer(Modifier.width(8.dp))
            Text(
                time,
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // A 1 dp divider spans the full width under the bar, separating it from the panes below.
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(VodColors.divider)
        )
    }
}
