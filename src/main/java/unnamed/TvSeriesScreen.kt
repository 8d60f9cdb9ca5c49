/*
 * Builds a TV screen for browsing series: a category sidebar with a search field on one side and a
 * grid of series covers on the other, over a dimmed backdrop of the focused series. TvSeriesScreen
 * collects the SeriesViewModel flows into Compose state and passes that state, shared focus
 * requesters and callbacks down to the sidebar and grid builders. Focus moves between the two
 * panes through FocusRequesters cached by id, so the maps must be filled by composed items before
 * focus is requested. Long-press and Menu on a cover set state that opens a confirmation dialog,
 * and confirming it calls the store.
 */
package unnamed

import com.norrivan.app.R
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil3.compose.AsyncImage
import com.norrivan.app.data.local.entity.Category
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.player.PlayerViewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Lays out the search field's inner text with a trailing search icon; the placeholder shares the
 * same Box as the text, so it shows behind the empty field and disappears once the query holds any
 * character.
 */
@Composable
private fun SearchBarContent(
    query: MutableState<String>,
    placeholder: String,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.weight(1f)) {
            if (query.value.isEmpty()) {
                Text(
                    text = placeholder,
                    color = Color.White.copy(alpha = 0.35f),
                    fontSize = 10.sp,
                )
            }
            content()
        }
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppColors.Accent,
        )
    }
}

/**
 * A category sidebar's search field (the TV series and movies screens): read-only until the center
 * or enter key is pressed on it, then the keyboard opens; its text reaches [onSearch] 300 ms after
 * the last change.
 */
@Composable
fun TvSidebarSearchField(
    initialQuery: String,
    placeholder: String,
    onSearch: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered once, so a later change to initialQuery does not replace what the user has typed.
    val searchText = remember { mutableStateOf(initialQuery) }

    // Debounces the search query before passing it to the store
    LaunchedEffect(searchText.value) {
        // Because the effect is keyed on the text, each change cancels the pending delay, so
        // typing "a" then "ab" within 300 ms sends only "ab"; on first composition it also sends
        // initialQuery after 300 ms.
        delay(300L)
        onSearch(searchText.value)
    }

    val searchFocused = remember { mutableStateOf(false) }
    val searchEditing = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on the editing flag: when it turns true the keyboard is shown after a 100 ms wait;
    // when it turns false nothing happens, and a null controller means no keyboard is shown.
    LaunchedEffect(searchEditing.value) {
        if (!searchEditing.value) {
            return@LaunchedEffect
        }
        delay(100L)
        keyboardController?.show()
    }
    // Losing focus clears the editing flag through onSidebarToggle, so re-entering the field needs
    // another center or enter press before typing.
    BasicTextField(
        value = searchText.value,
        onValueChange = { writeSearchQuery(searchText, it) },
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .height(40.dp)
            .onFocusChanged { onSidebarToggle(searchFocused, searchEditing, it) }
            .onPreviewKeyEvent { event ->
                // The field stays read-only until the center or enter key is pressed
                if (searchFocused.value && !searchEditing.value && event.type == KeyEventType.KeyDown) {
                    // Returning true consumes the key, so the same press does not also reach the
                    // text field; once editing, every key falls through to the field.
                    if (event.key == Key.DirectionCenter || event.key == Key.Enter) {
                        searchEditing.value = true
                        return@onPreviewKeyEvent true
                    }
                }
                // Unconsumed keys, including D-pad moves, keep normal focus navigation out of the
                // field.
                false
            }
            .border(
                1.dp,
                if (searchFocused.value) AppColors.Accent else Color.White.copy(alpha = 0.15f),
                RoundedCornerShape(8.dp),
            ),
        readOnly = !searchEditing.value,
        textStyle = TextStyle(color = Color.White, fontSize = 11.sp),
        keyboardOptions = KeyboardOptions(hintLocales = LocaleList(Locale("ar"), Locale("en"))),
        singleLine = true,
        decorationBox = { innerTextField -> SearchBarContent(searchText, placeholder, innerTextField) },
    )
}

/**
 * A sidebar row: its own focus state drives a 1.02 scale, an accent border and the body's icon
 * tint and text weight, while active separately draws the selection bar.
 */
@Composable
fun TvCategoryItem(
    label: String,
    count: Int?,
    active: Boolean,
    icon: ImageVector? = null,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Set by onDrawerChanged on every focus change; passed as the state object, so only readers of
    // its value recompose.
    val focused = remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .onFocusChanged { onDrawerChanged(focused, it) },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = Color.Transparent,
            pressedContainerColor = Color.White.copy(alpha = 0.1f),
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        border = ClickableSurfaceDefaults.border(
            border = Border.None,
            focusedBorder = Border(border = BorderStroke(1.5.dp, AppColors.Accent)),
        ),
    ) {
        TvCategoryItemBody(active, icon, label, count, focused)
    }
}

/**
 * Draws the selection bar, optional icon, label and optional count in a row; the label's weight of
 * 1 lets it take the remaining width and ellipsize on one line.
 */
@Composable
private fun TvCategoryItemBody(
    active: Boolean,
    icon: ImageVector?,
    label: String,
    count: Int?,
    focused: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selection indicator bar
        Box(
            modifier = Modifier
                .fillMaxHeight(0.6f)
                .width(3.dp)
                .background(
                    if (active) AppColors.Accent else Color.Transparent,
                    RoundedCornerShape(2.dp),
                ),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Without an icon its trailing spacer is skipped too, so the label sits 12 dp after the
        // bar instead of 44 dp.
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (focused.value) Color.White else Color.White.copy(alpha = 0.8f),
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = if (focused.value) FontWeight.SemiBold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // A null count draws nothing; the series sidebar always passes null.
        if (count != null) {
            Text(
                text = count.toString(),
                modifier = Modifier.padding(horizontal = 12.dp),
                color = Color.White.copy(alpha = 0.45f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}

/**
 * Adds one sidebar row per category to the lazy list. Each row's FocusRequester is cached in the
 * shared map by category id, so initial focus and loadSeriesForCategory can reach the same
 * requester later. Focusing a row records its id in selectedId, which onFocusSidebar uses when the
 * store has no focused category id.
 */
private fun renderSeriesSection(
    categories: State<SeriesUiState>,
    focusRequesters: MutableMap<Long, FocusRequester>,
    store: SeriesViewModel,
    isLoading: State<Boolean>,
    isRtl: Boolean,
    onCategory: (Category?) -> Unit,
    scope: CoroutineScope,
    grid: LazyGridState,
    selectedId: MutableState<Long>,
    lazy: LazyListScope,
) {
    val list = categories.value.categories
    lazy.items(list) { category ->
        val requester = focusRequesters.getOrPut(category.id) { FocusRequester() }
        TvCategoryItem(
            label = category.categoryName,
            count = null,
            active = !isLoading.value && category.id == categories.value.selectedCategory?.id,
            modifier = Modifier
                .focusRequester(requester)
                .onFocusChanged { if (it.isFocused) selectedId.value = category.id },
            onClick = {
                onCategory(category)
                scope.launch { grid.scrollToItem(0) }
            },
        )
    }
}

/**
 * Adds one cover per distinct series to the grid; a click calls onSelect, a long click sets
 * favorite and Menu sets pending, each of which the screen turns into a dialog.
 */
private fun renderSeriesGrid(
    categories: State<SeriesUiState>,
    gridFocus: FocusRequester,
    focusRequesters: MutableMap<Long, FocusRequester>,
    columns: Int,
    store: SeriesViewModel,
    isRtl: Boolean,
    onFocusSidebar: () -> Unit,
    onSelect: (Series) -> Unit,
    focusedSeries: MutableState<Series?>,
    pending: MutableState<Series?>,
    favorite: MutableState<Series?>,
    scope: LazyGridScope,
) {
    // Keeps the first series of each id
    val list = categories.value.series.distinctBy { it.id }
    // Key joins id and position, so series 7 at index 2 gets "7_2".
    scope.itemsIndexed(list, key = { index, series -> seriesKey(index, series) }) { index, series ->
        val requester = if (index == 0) gridFocus else focusRequesters.getOrPut(series.id) { FocusRequester() }
        Surface(
            onClick = { onSelect(series) },
            onLongClick = { favorite.value = series },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(requester)
                .onFocusChanged { if (it.isFocused) focusedSeries.value = series }
                .onPreviewKeyEvent { event ->
                    val towardSidebar = if (isRtl) Key.DirectionRight else Key.DirectionLeft
                    // Only cells in the first column hand focus back: with 4 columns, indices 0, 4
                    // and 8 match, while 5 moves within the grid. The direction toward the sidebar
                    // follows the layout direction.
                    if (event.type == KeyEventType.KeyDown && event.key == towardSidebar && index % columns == 0) {
                        onFocusSidebar()
                        true
                    } else if (event.type == KeyEventType.KeyDown && event.key == Key.Menu) {
                        pending.value = series
                        true
                    } else {
                        // Other keys are left for normal grid navigation and the click handlers.
                        false
                    }
                },
        ) {
            AsyncImage(
                model = series.cover,
                contentDescription = series.name,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * The series browser: collects the store's flows, shows the favorite and removal dialogs when
 * their state is set, animates the sidebar width and lays out the backdrop, sidebar and grid.
 */
@Composable
fun TvSeriesScreen(
    onBack: () -> Unit,
    onSelect: (Series) -> Unit,
    store: SeriesViewModel = hiltViewModel(),
) {
    val categories = store.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val gridState = rememberLazyGridState()
    val focusedSeries = remember { mutableStateOf<Series?>(null) }
    val pending = remember { mutableStateOf<Series?>(null) }
    val favorite = remember { mutableStateOf<Series?>(null) }

    // The dialog text, button and color follow isFavorite of the series captured at long-press;
    // confirming calls removeFavorite, dismissing only clears the state.
    if (favorite.value != null) {
        val series = favorite.value!!
        val isFavorite = series.isFavorite
        TvConfirmDialog(
            stringResource(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites),
            series.name,
            stringResource(if (isFavorite) R.string.remove else R.string.add_to_favorites),
            if (isFavorite) Color(0xFFF44336) else AppColors.Accent,
            Icons.Default.Star,
            { removeFavorite(store, series, favorite) },
            { clearPendingSeries(favorite) },
        )
    }

    // Pages in more series when the last visible item reaches the end of the loaded list. With 40
    // series (lastIndex 39), loadMore runs once item 39 becomes visible.
    // distinctUntilChanged keeps it from firing again until the last visible index changes. An
    // empty grid has no visible items, so filterNotNull drops it.
    LaunchedEffect(gridState) {
        // Keyed on the remembered grid state, so this collector lasts for the life of the screen;
        // the filter reads the current series list on each emission.
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .filterNotNull()
            .distinctUntilChanged()
            .filter { lastVisible -> lastVisible >= categories.value.series.distinctBy { it.id }.lastIndex }
            .collect { store.loadMore() }
    }

    // Requester maps survive recomposition and are keyed by id, so rows and cells reuse one
    // requester each.
    val categoryFocusRequesters = remember { mutableMapOf<Long, FocusRequester>() }
    val categoryFallbackFocus = remember { FocusRequester() }
    val seriesFocusRequesters = remember { mutableMapOf<Long, FocusRequester>() }
    val gridFocus = remember { FocusRequester() }
    val categoryListState = rememberLazyListState()
    val sidebarHidden = store.showOverlayFlow.collectAsState()
    val isLoading = store.isLoadingFlow.collectAsState()
    val selectedCategoryId = store.focusedCategoryId.collectAsState()
    val highlightedCategoryId = store.focusedItemId.collectAsState()
    val playerMode = store.playerState.mode.collectAsState()
    // Falls back to -3 when the store has no focused category id; updated whenever a category row
    // gains focus.
    val selectedId = remember { mutableStateOf(selectedCategoryId.value ?: -3L) }
    val initialFocusDone = remember { mutableStateOf(false) }
    // Runs whenever the category list changes, until one focus request succeeds.
    LaunchedEffect(categories.value.categories) {
        if (categories.value.categories.isEmpty() || initialFocusDone.value) {
            return@LaunchedEffect
        }
        // The wait gives the lazy list time to compose rows and attach their requesters before
        // focus is requested.
        delay(400L)
        try {
            // Falls back to the category with id -3, then to the first category
            val categoryId = selectedCategoryId.value
                ?: categories.value.categories.firstOrNull { it.id == -3L }?.id
                ?: categories.value.categories.firstOrNull()?.id
            val requester = if (categoryId != null) {
                categoryFocusRequesters.getOrPut(categoryId) { FocusRequester() }
            } else {
                categoryFallbackFocus
            }
            // If the chosen row is not composed yet, getOrPut hands back a fresh requester not
            // attached to any item; Compose throws for that, and the catch leaves initialFocusDone
            // false so a later list change tries again.
            requester.requestFocus()
            initialFocusDone.value = true
        } catch (e: Exception) {
        }
    }

    // Animates between 0.34 of the width and 0 over 220 ms; the grid gets the rest, so
    // contentWeight moves between 0.66 and 1.
    val sidebarWeight = animateFloatAsState(
        targetValue = if (sidebarHidden.value) 0f else 0.34f,
        animationSpec = tween(220),
        label = "sidebarWeight",
    )
    val contentWeight = 1f - sidebarWeight.value
    val onCategoryFocus: (Category?) -> Unit = { category -> selectCategory(store, category) }
    // Selects the category, calls showLoading and moves focus to the grid's first cell through
    // gridFocus.
    val onCategoryClick: (Category?) -> Unit = { category ->
        selectCategoryAndLaunch(store, scope, gridFocus, category)
    }
    val onFocusSidebar: () -> Unit = {
        loadSeriesForCategory(
            store,
            scope,
            selectedCategoryId,
            selectedId,
            categoryListState,
            categoryFocusRequesters,
            categoryFallbackFocus,
            categories,
        )
    }
    // Back first returns focus to the sidebar while it is hidden, and only leaves the screen when
    // it is shown.
    BackHandler {
        if (sidebarHidden.value) {
            onFocusSidebar()
        } else {
            onBack()
        }
    }
    // Hands the current ids and selection to restoreFocusForState with lookups by category id and
    // series index; the last argument is true unless the player is fullscreen.
    restoreFocusForState(
        selectedCategoryId.value,
        highlightedCategoryId.value,
        categories.value.selectedCategory,
        { id: Long -> selectCategoryById(categories, store, id) },
        categoryListState,
        gridState,
        categoryFocusRequesters,
        seriesFocusRequesters,
        { id: Long -> indexOfSeries(categories, id) },
        playerMode.value != PlayerViewMode.FULLSCREEN,
    )
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // Removal dialog for the series set by the Menu key; confirm goes through
    // removeSeriesAndClear, dismiss only clears pending.
    if (pending.value != null) {
        val series = pending.value!!
        TvConfirmDialog(
            stringResource(R.string.remove_series_title),
            stringResource(R.string.remove_series_message, series.name),
            stringResource(R.string.remove),
            Color(0xFFF44336),
            Icons.Default.Delete,
            { removeSeriesAndClear(store, series, pending) },
            { clearPendingSeries(pending) },
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        // Under reduced motion or on low-end devices the backdrop swaps without the 600 ms
        // crossfade.
        val reduceMotion = LocalMotionMode.current == MotionMode.REDUCED
        val lowEnd = DevicePerformance.isLowEnd
        // The focused cover wins; before any cover has focus the first loaded series is used, and
        // a null series gives a null image model.
        val backgroundSeries = focusedSeries.value ?: categories.value.series.firstOrNull()
        Box(modifier = Modifier.fillMaxSize()) {
            if (!reduceMotion && !lowEnd) {
                Crossfade(
                    targetState = backgroundSeries,
                    animationSpec = tween(600),
                    label = "seriesBg",
                ) { series ->
                    AsyncImage(
                        model = series?.backdropUrl ?: series?.cover,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        alpha = 0.45f,
                    )
                }
            } else {
                AsyncImage(
                    model = backgroundSeries?.backdropUrl ?: backgroundSeries?.cover,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    alpha = 0.45f,
                )
            }
            // Remembered once; it darkens the lower part from 400 px down to 70 % black so text
            // over the backdrop stays readable.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        remember {
                            Brush.verticalGradient(
                                listOf(Color.Transparent, Color.Black.copy(alpha = 0.7f)),
                                startY = 400f,
                            )
                        },
                    ),
            )
        }
        Row(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .weight(sidebarWeight.value + 0.001f)
                    .fillMaxHeight()
                    .background(Color.Black.copy(alpha = 0.7f))
                    .padding(top = 16.dp, bottom = 16.dp)
                    .alpha(if (sidebarHidden.value) 0f else 1f),
            ) {
                // initialQuery is read once by the field's remember, so later store changes do not
                // overwrite the field.
                TvSidebarSearchField(
                    initialQuery = store.currentSearchQuery.value,
                    placeholder = "Search series...",
                    onSearch = { store.setSearchQuery(it) },
                    modifier = Modifier.padding(start = 24.dp, end = 20.dp, bottom = 8.dp),
                )
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = categoryListState,
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                ) {
                    renderSeriesSection(
                        categories,
                        categoryFocusRequesters,
                        store,
                        isLoading,
                        isRtl,
                        onCategoryClick,
                        scope,
                        gridState,
                        selectedId,
                        this,
                    )
                }
            }
            // Hiding the sidebar widens the grid to 6 columns, which also changes which indices
            // count as the first column for leaving the grid.
            val columns = if (sidebarHidden.value) 6 else 4
            Column(
                modifier = Modifier
                    .weight(contentWeight + 0.001f)
                    .fillMaxHeight()
                    .padding(
                        start = if (sidebarHidden.value) 16.dp else 12.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 24.dp,
                    ),
            ) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(bottom = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    renderSeriesGrid(
                        categories,
                        gridFocus,
                        seriesFocusRequesters,
                        columns,
                        store,
                        isRtl,
                        onFocusSidebar,
                        onSelect,
                        focusedSeries,
                        pending,
                        favorite,
                        this,
                    )
                }
            }
        }
    }
}

/**
 * Sends focus back to the sidebar: it takes the store's focused category id, else the last focused
 * row id, calls hideLoading, then in a coroutine scrolls the category list so that row is composed
 * before its requester is asked for focus.
 */
private fun loadSeriesForCategory(
    store: SeriesViewModel,
    scope: CoroutineScope,
    categoryId: State<Long?>,
    lastCategoryId: MutableState<Long>,
    listState: LazyListState,
    focusRequesters: Map<Long, FocusRequester>,
    fallbackFocus: FocusRequester,
    categories: State<SeriesUiState>,
) {
    val id = categoryId.value ?: lastCategoryId.value
    store.hideLoading()
    scope.launch {
        // For example, id 12 at position 5 scrolls to item 5; an id not in the list skips
        // scrolling and falls to fallbackFocus.
        val index = categories.value.categories.indexOfFirst { it.id == id }
        if (index >= 0) {
            listState.scrollToItem(index)
        }
        (focusRequesters[id] ?: fallbackFocus).requestFocus()
    }
}

/**
 * Any object works as a lazy key; this string is unique because ids are distinct and the index is
 * appended.
 */
private fun seriesKey(index: Int, series: Series): Any = "${series.id}_$index"

/**
 * A null category skips selection but still calls hideLoading.
 */
private fun selectCategory(store: SeriesViewModel, category: Category?) {
    if (category != null) {
        store.selectCategory(category)
    }
    store.hideLoading()
}

private fun selectCategoryAndLaunch(
    store: SeriesViewModel,
    scope: CoroutineScope,
    gridFocus: FocusRequester,
    category: Category?,
) {
    if (category != null) {
        store.selectCategory(category)
    }
    store.showLoading()
    // Runs the focus request in a coroutine rather than inside the click callback.
    scope.launch {
        gridFocus.requestFocus()
    }
}

/**
 * An id not in the current categories does nothing, not even hideLoading.
 */
private fun selectCategoryById(
    categories: State<SeriesUiState>,
    store: SeriesViewModel,
    id: Long,
) {
    val category = categories.value.categories.firstOrNull { it.id == id }
    if (category != null) {
        store.selectCategoryWithoutReset(category)
        store.hideLoading()
    }
}

/**
 * Returns the position of the first series with this id in the list as stored, before the grid's
 * distinctBy, or -1 when none matches.
 */
private fun indexOfSeries(series: State<SeriesUiState>, id: Long): Int {
    var i = 0
    for (item in series.value.series) {
        if (item.id == id) {
            return i
        }
        i++
    }
    return -1
}

private fun clearPendingSeries(pending: MutableState<Series?>) {
    pending.value = null
}

/**
 * Calls refreshSeriesProgress on the store for the series, then closes the dialog by clearing
 * pending.
 */
private fun removeSeriesAndClear(store: SeriesViewModel, series: Series, pending: MutableState<Series?>) {
    store.refreshSeriesProgress(series)
    clearPendingSeries(pending)
}

/**
 * Toggles the favorite flag through the store, then clears the passed state, which is the favorite
 * dialog state.
 */
private fun removeFavorite(store: SeriesViewModel, series: Series, pending: MutableState<Series?>) {
    store.toggleFavorite(series)
    clearPendingSeries(pending)
}

/**
 * Mirrors the row's focus into its state so the body can restyle.
 */
private fun onDrawerChanged(s: MutableState<Boolean>, event: FocusState) {
    s.value = event.isFocused
}

/**
 * The first state follows focus; losing focus also clears the second, so the search field returns
 * to read-only.
 */
private fun onSidebarToggle(
    collapsed: MutableState<Boolean>,
    selected: MutableState<Boolean>,
    details: FocusState,
) {
    collapsed.value = details.isFocused
    if (!details.isFocused) {
        selected.value = false
    }
}

/**
 * Stores each edit; the debounce effect keyed on this value then restarts.
 */
private fun writeSearchQuery(s: MutableState<String>, query: String) {
    s.value = query
}
