/*
 * Builds a movie browsing screen with a top bar of navigation tabs, a search button and a clock,
 * above a category pane and a five-column movie grid, all fed by MovieCategoryViewModel. State
 * flows from the view model's flows into the panes, and user actions go back as calls such as
 * selectCategory, focusItem, loadMore, toggleFavorite and removeFromRecent. Focus is tracked in
 * the view model as the last category id and the last movie id. restoreFocusForState combines
 * these ids with the shared grid state and an id-keyed FocusRequester map to put focus back on a
 * card. A card's second callback opens one of two confirmation dialogs, and the selected category
 * decides which one.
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
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.player.PlayerViewMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Collects four flows as Compose state, so any emission recomposes the screen. The navigation
 * callbacks go straight to the top bar, and onPlay is called with the movie of the card that was
 * activated.
 */
@Composable
fun MovieScreen(
    onHome: () -> Unit,
    onSearch: () -> Unit,
    onLiveTv: () -> Unit,
    onSeries: () -> Unit,
    onPlay: (Movie) -> Unit,
    viewModel: MovieCategoryViewModel = hiltViewModel()
) {
    val uiState by viewModel.stateFlow.collectAsState()
    val lastCategoryId by viewModel.focusCategoryFlow.collectAsState()
    // lastCategoryId and lastMovieId only feed restoreFocusForState below. Focusing a card updates
    // the movie id through focusItem, and clicking a category updates the category id through
    // focusCategory.
    val lastMovieId by viewModel.focusItemFlow.collectAsState()
    // Only compared with FULLSCREEN below. While the player is fullscreen, the last argument to
    // restoreFocusForState is false.
    val playerMode by viewModel.playerState.mode.collectAsState()

    // Clock shown in the top bar, refreshed every minute
    val clockText = remember { mutableStateOf(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())) }
    // The grid, restoreFocusForState and the category click handler all share this one grid state,
    // and the click handler uses it to scroll back to the first item.
    val gridState = rememberLazyGridState()
    isTvDevice(LocalContext.current)
    // Held by remember, so a card keeps the same requester for as long as this screen stays
    // composed.
    val movieRequesters = remember { mutableMapOf<Long, FocusRequester>() }
    val browseFocusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()

    // This runs on every composition. The category lambda looks the id up in the current
    // categories and, if it is found, selects it with selectCategoryKeepFocus; an unknown id does
    // nothing. The index lambda searches the same deduplicated list that the grid shows, so its
    // result matches a grid position, and it returns -1 when the movie is absent.
    restoreFocusForState(
        lastCategoryId,
        lastMovieId,
        uiState.selectedCategory,
        { id: Long ->
            uiState.categories.firstOrNull { it.id == id }?.let { viewModel.selectCategoryKeepFocus(it) }
        },
        null,
        gridState,
        emptyMap(),
        movieRequesters,
        { id: Long -> uiState.movies.distinctBy { it.id }.indexOfFirst { it.id == id } },
        playerMode != PlayerViewMode.FULLSCREEN
    )

    // Keyed on Unit, this loop starts once when the screen enters composition and is cancelled
    // when the screen leaves. The delay counts from each tick and not from the minute boundary: if
    // the screen opens at 10:00:50, the next update comes at 10:01:50.
    LaunchedEffect(Unit) {
        while (true) {
            clockText.value = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
            delay(60_000)
        }
    }

    // Non-null while the favorites dialog is open. Assigning a movie opens the dialog, and the
    // confirm button, the cancel button and dismissal all set it back to null.
    var favoriteMovie by remember { mutableStateOf<Movie?>(null) }
    if (favoriteMovie != null) {
        // The null check above guards the !!, and the local gives the button lambdas a fixed
        // non-null movie.
        val movie = favoriteMovie!!
        // Read from the movie held in favoriteMovie, not from the current movie list, so the title
        // and button labels stay consistent for the whole life of the dialog.
        val isFavorite = movie.isFavorite
        AlertDialog(
            onDismissRequest = { favoriteMovie = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.toggleFavorite(movie)
                    favoriteMovie = null
                }) {
                    // Both text and colour depend on isFavorite: a favorite gets the remove label
                    // in a fixed colour, and any other movie gets the add label in the primary
                    // colour.
                    Text(
                        text = stringResource(if (isFavorite) R.string.remove else R.string.add_to_favorites),
                        color = if (isFavorite) Color(0xFFEF5350) else StbPalette.primary,
                        fontWeight = FontWeight.Bold
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { favoriteMovie = null }) {
                    Text(stringResource(R.string.cancel))
                }
            },
            title = {
                Text(
                    text = stringResource(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites),
                    fontWeight = FontWeight.Bold
                )
            },
            text = { Text(movie.name) },
            shape = RoundedCornerShape(20.dp),
            containerColor = Color(0xFF12151B),
            titleContentColor = Color.White,
            textContentColor = Color.White.copy(alpha = 0.7f)
        )
    }

    // Follows the same open-on-assign, close-on-null pattern as favoriteMovie. A single card
    // callback sets only one of the two states, so one action never opens both dialogs.
    var recentMovie by remember { mutableStateOf<Movie?>(null) }
    if (recentMovie != null) {
        val movie = recentMovie!!
        AlertDialog(
            onDismissRequest = { recentMovie = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.removeFromRecent(movie)
                    recentMovie = null
                }) {
                    Text(stringResource(R.string.remove), fontWeight = FontWeight.Bold)
                }
            },
            dismissButton = {
                TextButton(onClick = { recentMovie = null }) {
                    Text(stringResource(R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.remove_from_recent), fontWeight = FontWeight.Bold) },
            text = { Text(movie.name) },
            shape = RoundedCornerShape(20.dp),
            containerColor = Color(0xFF12151B),
            titleContentColor = Color.White,
            textContentColor = Color.White.copy(alpha = 0.7f)
        )
    }

    // The top bar sits above a row of two panes, and their weights split the width 3 to 7.
    StbScreenBackground {
        Column(Modifier.fillMaxSize()) {
            VodTopNavBar(
                clock = clockText.value,
                title = stringResource(R.string.nav_movies).uppercase(Locale.ROOT),
                onHome = onHome,
                onSearch = onSearch,
                onLiveTv = onLiveTv,
                onSeries = onSeries
            )

            // Categories on the left, movie grid on the right
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = StbDimens.screenPadding, vertical = StbDimens.verticalPadding),
                horizontalArrangement = Arrangement.spacedBy(StbDimens.screenPadding),
                verticalAlignment = Alignment.Top
            ) {
                VodPaneSurface(Modifier.weight(0.3f)) {
                    Column(Modifier) {
                        VodPaneHeader(stringResource(R.string.categories))
                        LazyColumn(
                            Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp)
                        ) {
                            // Each row's LaunchedEffect is keyed on the category id and starts
                            // when the row is composed. Counts are therefore requested as rows
                            // scroll into view, and again whenever a row leaves the lazy list's
                            // composition and comes back.
                            items(uiState.categories) { category ->
                                LaunchedEffect(category.id) {
                                    viewModel.loadCategoryCount(category)
                                }
                                // This stays null until loadCategoryCount has stored a value for the
                                // category.
                                val count = uiState.categoryCounts[category.id]
                                val selectedCategory = uiState.selectedCategory
                                // Selection is matched by id and not by object equality, so a
                                // reloaded category object with the same id still shows as
                                // selected.
                                val isSelected = selectedCategory != null && category.id == selectedCategory.id
                                // Selects the category, records it as the focused category and
                                // jumps the grid to its first item. Without the scroll, the grid
                                // state would keep the previous category's scroll offset.
                                CategoryRow(category, count, isSelected, {
                                    viewModel.selectCategory(category)
                                    viewModel.focusCategory(category.id)
                                    scope.launch { gridState.scrollToItem(0) }
                                })
                            }
                        }
                    }
                }
                VodPaneSurface(Modifier.weight(0.7f)) {
                    Column(Modifier.fillMaxSize()) {
                        // With no category selected, the header falls back to the movies label.
                        // VodPaneHeader uppercases the title again in any case.
                        val categoryName = uiState.selectedCategory?.categoryName
                            ?: stringResource(R.string.nav_movies).uppercase(Locale.ROOT)
                        VodPaneHeader(categoryName)
                        // Five fixed columns. With this count, the 12-card load-more threshold
                        // below covers about the last two and a half rows.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(5),
                            modifier = Modifier.fillMaxSize(),
                            state = gridState,
                            contentPadding = PaddingValues(StbDimens.gridSpacing),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                            horizontalArrangement = Arrangement.spacedBy(StbDimens.gridSpacing)
                        ) {
                            // distinctBy keeps the first movie for each id, so each card maps to
                            // exactly one entry in movieRequesters. The load-more check below
                            // measures against the deduplicated size.
                            val movies = uiState.movies.distinctBy { it.id }
                            // Each key joins the id and the index. If items are inserted ahead of
                            // a card, its index and so its key change, and Compose then treats the
                            // card as a new item.
                            itemsIndexed(movies, key = { index, movie -> "${movie.id}_$index" }) { index, movie ->
                                // Request the next page when nearing the end of the list
                                if (index >= movies.size - 12) {
                                    // This runs after every composition of a card within the last
                                    // 12 of the deduplicated list, so loadMore can be called
                                    // several times for one page. With 100 loaded movies and five
                                    // columns, cards at index 88 to 99 (about the last two and a
                                    // half rows) each trigger it.
                                    SideEffect { viewModel.loadMore() }
                                }
                                // Requesters are keyed by movie id and kept across recompositions
                                // so restoreFocusForState can target a card by id. Entries are never
                                // removed here, so the map grows with every movie shown.
                                val requester = movieRequesters.getOrPut(movie.id) { FocusRequester() }
                                // Focusing a card stores its id as lastMovieId, which is fed back
                                // into restoreFocusForState above.
                                MovieCard(
                                    movie,
                                    Modifier
                                        .focusRequester(requester)
                                        .onFocusChanged { if (it.isFocused) viewModel.focusItem(movie.id) },
                                    { onPlay(movie) },
                                    {
                                        // Category -2 offers removal instead of the favorites dialog
                                        if (uiState.selectedCategory?.id == -2L) {
                                            recentMovie = movie
                                        } else {
                                            favoriteMovie = movie
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Emits two siblings, a 52 dp header holding the title and a 1 dp divider, so both stack inside
 * the caller's Column. uppercase() with no arguments is locale-independent, unlike the Locale.ROOT
 * calls in the callers, which only make that explicit.
 */
@Composable
private fun VodPaneHeader(title: String) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = title.uppercase(),
            color = StbColors.headerText,
            fontSize = 11.sp,
            fontWeight = FontWeight.ExtraBold,
            letterSpacing = 1.2.sp
        )
    }
    Box(
        Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(StbColors.divider)
    )
}

/**
 * A rounded, bordered surface that always fills the parent's height. Its width comes entirely from
 * the caller's modifier, such as the weights in MovieScreen.
 */
@Composable
private fun VodPaneSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier.fillMaxHeight(),
        shape = RoundedCornerShape(24.dp),
        color = StbColors.surface,
        border = BorderStroke(1.dp, StbColors.border)
    ) {
        content()
    }
}

/**
 * A circular 40 dp icon button with two looks. On TV devices it is a focusable tv-material Surface
 * that scales to 1.15 and turns white when focused; elsewhere it is a plain IconButton on a tinted
 * circle. When active is true the background is the primary colour at 0.25 alpha; otherwise it is
 * black at 0.45 on TV or 0.35 elsewhere.
 */
@Composable
private fun VodRoundIconButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    active: Boolean = false
) {
    val isTv = isTvDevice(LocalContext.current)
    // Mirrors the TvSurface focus state so that the icon tint can switch to black against the
    // white focused container.
    var focused by remember { mutableStateOf(false) }
    if (isTv) {
        TvSurface(
            onClick = onClick,
            modifier = Modifier
                .size(40.dp)
                .onFocusChanged { focused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(CircleShape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = (if (active) StbPalette.primary else Color.Black)
                    .copy(alpha = if (active) 0.25f else 0.45f),
                focusedContainerColor = Color.White
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.15f),
            border = ClickableSurfaceDefaults.border(
                border = Border(
                    BorderStroke(
                        2.dp,
                        if (active) StbPalette.primary.copy(alpha = 0.85f) else Color.Transparent
                    )
                ),
                focusedBorder = Border(BorderStroke(2.dp, Color.White))
            )
        ) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = icon,
                    contentDescription = contentDescription,
                    modifier = Modifier.size(20.dp),
                    tint = when {
                        // Focus is checked first, so a focused button shows a black icon even when
                        // it is active.
                        focused -> Color.Black
                        active -> Color.White
                        else -> Color.White.copy(alpha = 0.8f)
                    }
                )
            }
        }
    } else {
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .size(40.dp)
                .background(
                    (if (active) StbPalette.primary else Color.Black).copy(alpha = if (active) 0.25f else 0.35f),
                    CircleShape
                )
        ) {
            Icon(
                imageVector = icon,
                contentDescription = contentDescription,
                modifier = Modifier.size(20.dp),
                tint = if (active) StbPalette.primary else Color.White
            )
        }
    }
}

/**
 * A top row of logo, tabs, search button and clock, followed by a divider. The tab row takes
 * weight 1, so it absorbs the spare width and pushes the search button and the clock to the right
 * edge.
 */
@Composable
private fun VodTopNavBar(
    clock: String,
    title: String,
    onHome: () -> Unit,
    onSearch: () -> Unit,
    onLiveTv: () -> Unit,
    onSeries: () -> Unit
) {
    Column(Modifier) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BrandLogo(fontSize = 20.sp)
            Spacer(Modifier.width(32.dp))
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                VodNavTab(stringResource(R.string.nav_home), false, onHome)
                VodNavTab(stringResource(R.string.nav_live_tv), false, onLiveTv)
                // The movies tab is drawn as selected, and its click does nothing.
                VodNavTab(stringResource(R.string.nav_movies), true, {})
                VodNavTab(stringResource(R.string.nav_series), false, onSeries)
            }
            // active is left at its default of false, so the search button always uses the
            // inactive look.
            VodRoundIconButton(
                icon = Icons.Default.Search,
                contentDescription = stringResource(R.string.nav_search),
                onClick = onSearch
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = clock,
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(StbColors.divider)
        )
    }
}
