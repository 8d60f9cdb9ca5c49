/*
 * Builds the TV home screen: a hero panel for the currently focused title, a "Trending" row
 * switchable between movies and series, and a "Continue watching" row with long-press removal. It
 * collects the view model's UI state and turns trending items and history entries into a common
 * HeroItem. Focus changes on any card update the shared focusedHero state, which drives both the
 * metadata panel and the backdrop. Back and long-press each raise a confirmation dialog through
 * local state, and low-end devices get a plain background instead of the layered, crossfading hero
 * image.
 */
package unnamed

import android.app.Activity
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil3.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.PlaybackHistory
import com.norrivan.app.data.local.entity.Series
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

// TV HOME & ROW FILE
// ════════════════════════════════════════════════════════════════════════════

@Composable
fun TvHomeScreen(
    onOtherItemClick: () -> Unit,
    onViewAllHistory: () -> Unit,
    onMovieClick: (Movie) -> Unit,
    onSeriesClick: (Series) -> Unit,
    onHistoryClick: (PlaybackHistory) -> Unit,
    viewModel: DashboardViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Safe cast: when the context is not an Activity this is null, and confirming the exit dialog
    // then does nothing.
    val activity = context as? Activity

    // ── Local UI State ────────────────────────────────────────────────
    var showExitDialog by remember { mutableStateOf(false) }
    var historyToRemove by remember { mutableStateOf<PlaybackHistory?>(null) }

    // Back is always intercepted here, so leaving the screen goes through the exit confirmation
    // instead of happening at once.
    BackHandler { showExitDialog = true }

    if (showExitDialog) {
        TvExitConfirmDialog(
            { activity?.finish() },
            { showExitDialog = false }
        )
    }

    // A non-null history entry doubles as the "dialog open" flag and the item to delete; setting
    // it back to null closes the dialog.
    if (historyToRemove != null) {
        // Copying into a local val gives the dialog lambdas a stable, non-null value even though
        // the state can change later.
        val history = historyToRemove!!
        Log.d("TvHome", "Showing removal dialog for: " + history.name)
        TvConfirmDialog(
            stringResource(R.string.remove_history_title),
            stringResource(R.string.remove_history_message, history.name),
            stringResource(R.string.remove),
            Color(0xFFEF5350),
            Icons.Default.Delete,
            {
                Log.d("TvHome", "Confirmed removal of: " + history.name)
                // Removal is handed to the view model first, then the state is cleared so the
                // dialog closes in the same click.
                viewModel.removeHistory(history)
                historyToRemove = null
            },
            {
                Log.d("TvHome", "Cancelled removal")
                historyToRemove = null
            }
        )
    }

    val state by viewModel.uiState.collectAsState()
    var focusedHero by remember { mutableStateOf<HeroItem?>(null) }
    // Only "movie" picks the movie list; any other value, including "series", falls through to the
    // series list.
    var selectedCategory by remember { mutableStateOf("movie") }
    val trendingItems = if (selectedCategory == "movie") state.trendingMovies else state.trendingSeries
    val firstItemFocus = remember { FocusRequester() }

    // Show the first trending item as hero whenever the lists or the category change
    LaunchedEffect(selectedCategory, state.trendingMovies, state.trendingSeries) {
        val first = trendingItems.firstOrNull()
        if (first != null) {
            focusedHero = first.toHeroItem()
        }
    }

    // Until the effect above has run once, focusedHero is null, so the first trending item is
    // derived directly to avoid an empty first frame.
    val hero = focusedHero ?: trendingItems.firstOrNull()?.toHeroItem()
    val reduceMotion = LocalMotionPreference.current == MotionPreference.REDUCED
    // Chosen once per composition and selects between the layered backdrop branch and the plain
    // TvScreenBackground branch further down.
    val lowEndDevice = DevicePerformance.isLowEnd()

    // The list is kept in a lambda so both background branches render exactly the same rows.
    val content: @Composable () -> Unit = {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 48.dp)
        ) {
            // ── Hero metadata ─────────────────────────────────────────
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 64.dp, end = 24.dp, bottom = 32.dp)
                ) {
                    if (hero != null) {
                        TvHeroMetadataPanel(hero)
                    } else {
                        // Reserves vertical space when there is no hero, so the rows do not jump
                        // upward once a hero arrives.
                        Spacer(modifier = Modifier.height(160.dp))
                    }
                }
            }

            // ── Rows ──────────────────────────────────────────────────
            item {
                Column(modifier = Modifier.fillMaxWidth()) {
                    TvHomeRowContainer(
                        title = stringResource(R.string.trending),
                        headerAction = {
                            Row(
                                modifier = Modifier.padding(start = 24.dp),
                                horizontalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                TvTrendingTab(
                                    text = stringResource(R.string.movies),
                                    isSelected = selectedCategory == "movie",
                                    onClick = { selectedCategory = "movie" }
                                )
                                TvTrendingTab(
                                    text = stringResource(R.string.series),
                                    isSelected = selectedCategory == "series",
                                    onClick = { selectedCategory = "series" }
                                )
                            }
                        }
                    ) {
                        // The spinner shows only while loading with nothing to display; if items
                        // are already present they stay visible during a reload.
                        val showLoading = state.isTrendingLoading && trendingItems.isEmpty()

                        // Keyed on the list size, so the trace is logged once per size change
                        // rather than on every recomposition.
                        LaunchedEffect(trendingItems.size) {
                            if (trendingItems.isNotEmpty()) {
                                Log.e(
                                    "HOME_TRACE",
                                    "UI: Showing TRENDING LIST (" + trendingItems.size + " items) at " + System.currentTimeMillis()
                                )
                            }
                        }

                        if (showLoading) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(180.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(color = TvColors.accent)
                            }
                        } else {
                            LazyRow(
                                contentPadding = PaddingValues(horizontal = 24.dp),
                                horizontalArrangement = Arrangement.spacedBy(20.dp)
                            ) {
                                itemsIndexed(trendingItems) { index, item ->
                                    var itemModifier: Modifier = Modifier
                                    if (index == 0) {
                                        // Only the first card carries the shared FocusRequester,
                                        // giving callers a single handle to place focus at the
                                        // start of the row.
                                        itemModifier = itemModifier.focusRequester(firstItemFocus)
                                    }
                                    TvMiniPosterCard(
                                        item = item,
                                        modifier = itemModifier.onFocusChanged {
                                            if (it.isFocused) {
                                                // Moving focus onto a card swaps the hero, which
                                                // updates the metadata panel and the backdrop
                                                // together.
                                                focusedHero = item.toHeroItem()
                                            }
                                        },
                                        onClick = {
                                            if (item.matchedContent is Movie) {
                                                onMovieClick(item.matchedContent as Movie)
                                            } else if (item.matchedContent is Series) {
                                                onSeriesClick(item.matchedContent as Series)
                                            } else {
                                                onOtherItemClick()
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }

                    if (state.history.isNotEmpty()) {
                        TvHomeRowContainer(title = stringResource(R.string.continue_watching)) {
                            LazyRow(
                                contentPadding = PaddingValues(horizontal = 24.dp),
                                horizontalArrangement = Arrangement.spacedBy(20.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // At most the first 10 history entries are shown; each is added as
                                // its own item inside the LazyRow builder.
                                for (history in state.history.take(10)) {
                                    item {
                                        TvMiniHistoryCard(
                                            history = history,
                                            modifier = Modifier.onFocusChanged {
                                                if (it.isFocused) {
                                                    focusedHero = history.toHeroItem()
                                                }
                                            },
                                            onClick = { onHistoryClick(history) },
                                            onLongPress = { historyToRemove = history }
                                        )
                                    }
                                }
                                // Always appended after the history cards, so the full history
                                // stays reachable even when more than 10 entries exist.
                                item {
                                    TvViewAllButton(onClick = onViewAllHistory)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // In this branch the backdrop layers are drawn first and content() afterwards, so the rows
        // sit on top of the image and gradients.
        if (!lowEndDevice) {
            // Hero background
            Box(modifier = Modifier.fillMaxSize()) {
                // With reduced motion the image swaps instantly and is drawn at 45% opacity;
                // otherwise it crossfades at full opacity under the gradients.
                if (reduceMotion) {
                    AsyncImage(
                        model = hero?.backdropUrl ?: hero?.posterUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        alpha = 0.45f
                    )
                } else {
                    // Fades over 1000 ms between the previous and new hero whenever the hero value
                    // changes; a null hero yields a null model.
                    Crossfade(
                        targetState = hero,
                        animationSpec = tween(1000),
                        label = "heroBg"
                    ) { target ->
                        AsyncImage(
                            model = target?.backdropUrl ?: target?.posterUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // Darkens from transparent to 90% black starting 400 px down, so the lower area
                // holding the rows reads against the image.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                listOf(Color.Transparent, Color.Black.copy(alpha = 0.9f)),
                                startY = 400f
                            )
                        )
                )
                // Darkens the left edge from 80% black to transparent by 1000 px across, behind
                // the left-aligned metadata text.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.horizontalGradient(
                                listOf(Color.Black.copy(alpha = 0.8f), Color.Transparent),
                                endX = 1000f
                            )
                        )
                )
            }
            content()
        } else {
            // Low-end devices skip the hero image, crossfade and gradients and only wrap the same
            // content in the shared background.
            TvScreenBackground {
                content()
            }
        }
    }
}

// ── Sub-Composables ─────────────────────────────────────────────────────────

@Composable
private fun TvHeroMetadataPanel(hero: HeroItem) {
    // Crossfades the text over 500 ms when the hero changes, shorter than the 1000 ms backdrop
    // fade.
    Crossfade(
        targetState = hero,
        animationSpec = tween(500),
        label = "metaFade"
    ) { target ->
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                text = target.title,
                color = Color.White,
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2
            )
            // Null parts are dropped before joining: a trending item dated "2021-05-14" with genre
            // "Drama" shows the label, "2021" and "Drama" joined by bullets, while a history hero,
            // with no year or genre, shows only the label.
            Text(
                text = listOfNotNull(stringResource(target.typeLabelRes), target.year, target.genre)
                    .joinToString(" • "),
                color = TvColors.textMuted,
                fontSize = 14.sp
            )
            // Omitted entirely when there is no overview, which is always the case for heroes
            // built from history entries.
            target.overview?.let { overview ->
                Text(
                    text = overview,
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 16.sp,
                    maxLines = 3
                )
            }
        }
    }
}

/**
 * Lays out one home section: a header row with the upper-cased title and an optional action after
 * it, followed by the row content. The title is upper-cased with Locale.ROOT, so the result does
 * not depend on the device's language rules. A null headerAction leaves only the title.
 */
@Composable
private fun TvHomeRowContainer(
    title: String,
    headerAction: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        // ── Section Header ────────────────────────────────────────────
        Row(
            modifier = Modifier.padding(start = 24.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title.uppercase(Locale.ROOT),
                color = TvColors.textMuted,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.5.sp,
                style = MaterialTheme.typography.labelLarge
            )
            headerAction?.invoke()
        }
        content()
    }
}

/**
 * Renders a 16:9 continue-watching card with backdrop, name and a progress bar, and turns holding
 * the select or Enter key for 800 ms into a long press. On KeyDown a delayed job is started unless
 * one already exists, so auto-repeat KeyDown events do not stack jobs. On KeyUp the job counts as
 * fired only if it completed without cancellation: release at 500 ms cancels it and returns false
 * so the Surface clicks; release at 900 ms, after onLongPress ran, consumes the release so no
 * click follows.
 */
@Composable
private fun TvMiniHistoryCard(
    history: PlaybackHistory,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongPress: () -> Unit
) {
    val reduceMotion = LocalMotionPreference.current == MotionPreference.REDUCED
    var isFocused by remember { mutableStateOf(false) }
    var longPressJob by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    Surface(
        onClick = onClick,
        modifier = modifier
            .width(195.dp)
            .aspectRatio(16f / 9f)
            .onFocusChanged { isFocused = it.isFocused }
            .onKeyEvent { event ->
                // Holding the select key for 800 ms triggers a long press
                if (event.key == Key.DirectionCenter || event.key == Key.Enter) {
                    if (event.type == KeyEventType.KeyDown) {
                        if (longPressJob == null) {
                            longPressJob = scope.launch {
                                delay(800L)
                                onLongPress()
                            }
                        }
                    } else if (event.type == KeyEventType.KeyUp) {
                        val fired = longPressJob?.let { it.isCompleted && !it.isCancelled } == true
                        longPressJob?.cancel()
                        longPressJob = null
                        if (fired) return@onKeyEvent true
                    }
                }
                // A release that ends a long press is consumed above. Otherwise returning false
                // leaves the key event unconsumed, so the Surface still receives it and handles
                // its own click.
                false
            },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
        scale = ClickableSurfaceDefaults.scale(focusedScale = if (reduceMotion) 1.05f else 1.1f)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Backdrop Image
            SubcomposeAsyncImage(
                model = history.backdropUrl ?: history.posterUrl,
                contentDescription = history.name,
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0.8f),
                loading = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White.copy(alpha = 0.05f))
                    )
                },
                error = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White.copy(alpha = 0.05f))
                    )
                },
                contentScale = ContentScale.Crop
            )

            // The gradient never changes, so it is remembered instead of rebuilt on every
            // recomposition.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        remember {
                            Brush.verticalGradient(
                                listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f))
                            )
                        }
                    ),
                contentAlignment = Alignment.BottomStart
            ) {
                // Text switches to black while the card is focused and stays white otherwise.
                Text(
                    text = history.name,
                    modifier = Modifier.padding(8.dp),
                    color = if (isFocused) Color.Black else Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
            }

            // Guards against a zero or negative duration by reporting no progress; 30 minutes
            // watched of 120 gives 0.25.
            val progress = if (history.durationMs > 0L) history.lastPositionMs.toFloat() / history.durationMs else 0f
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(3.dp)
                    .background(Color.White.copy(alpha = 0.2f))
            ) {
                // The fraction is clamped to 0..1, so a position past the end fills the bar and a
                // negative one leaves it empty.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(progress.coerceIn(0f, 1f))
                        .fillMaxHeight()
                        .background(TvColors.accent)
                )
            }
        }
    }
}

/**
 * Renders a 2:3 poster card for a trending item; focus scaling is reduced from 1.1 to 1.05 under
 * the reduced-motion preference. Loading and error states both show the same faint placeholder
 * box. Focus and click handling come from the caller through the modifier and onClick.
 */
@Composable
private fun TvMiniPosterCard(
    item: TrendingItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val reduceMotion = LocalMotionPreference.current == MotionPreference.REDUCED

    Surface(
        onClick = onClick,
        modifier = modifier
            .width(125.dp)
            .aspectRatio(2f / 3f),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
        scale = ClickableSurfaceDefaults.scale(focusedScale = if (reduceMotion) 1.05f else 1.1f)
    ) {
        SubcomposeAsyncImage(
            model = item.posterUrl,
            contentDescription = item.title,
            modifier = Modifier.fillMaxSize(),
            loading = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White.copy(alpha = 0.05f))
                )
            },
            error = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White.copy(alpha = 0.05f))
                )
            },
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Renders a pill-shaped category tab whose look combines selection and focus. Selected tabs get a
 * tinted fill and a primary-colored border, unselected ones a faint fill and a transparent border.
 * When focused, the container and border turn white and the text black; the text is bold whenever
 * the tab is selected or focused and medium only when neither.
 */
@Composable
private fun TvTrendingTab(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    var isFocused by remember { mutableStateOf(false) }

    Surface(
        onClick = onClick,
        modifier = Modifier
            .onFocusChanged { isFocused = it.isFocused }
            .height(32.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(16.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) {
                AppColors.primary.copy(alpha = 0.25f)
            } else {
                Color.White.copy(alpha = 0.05f)
            },
            focusedContainerColor = Color.White
        ),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                BorderStroke(
                    2.dp,
                    if (isSelected) AppColors.primary.copy(alpha = 0.85f) else Color.Transparent
                )
            ),
            focusedBorder = Border(BorderStroke(2.dp, Color.White))
        )
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = if (isFocused) Color.Black else Color.White,
            fontSize = 11.sp,
            fontWeight = if (!isSelected && !isFocused) FontWeight.Medium else FontWeight.Bold
        )
    }
}

/**
 * Renders a 64 dp circular button with a chevron whose tint turns black while focused and white
 * otherwise; it carries no content description.
 */
@Composable
private fun TvViewAllButton(onClick: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }

    Surface(
        onClick = onClick,
        modifier = Modifier
            .size(64.dp)
            .onFocusChanged { isFocused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = CircleShape)
    ) {
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = if (isFocused) Color.Black else Color.White
        )
    }
}

// ── Hero mapping ────────────────────────────────────────────────────────────

private fun TrendingItem.toHeroItem(): HeroItem = HeroItem(
    title,
    overview,
    backdropUrl,
    posterUrl,
    voteAverage,
    releaseDate?.take(4),
    genreNames.firstOrNull(),
    if (matchedContent is Movie) R.string.type_movie else R.string.type_series
)

/**
 * Maps a history entry to a hero with only its name, images and a history type label; overview,
 * rating, year and genre are all null, so the metadata panel shows just the title and label.
 */
private fun PlaybackHistory.toHeroItem(): HeroItem = HeroItem(
    name,
    null,
    backdropUrl,
    posterUrl,
    null,
    null,
    null,
    R.string.type_history
)
