/*
 * Renders a TV search screen. The text field sends each edit to the view model, and the screen
 * redraws from two flows it collects: the query string, and a results object that carries the
 * selected tab, a loading flag and the movie, series and channel lists. One when picks among four
 * states: a prompt, a spinner, a no-results message, or a column with one horizontal row per kind
 * shown. Each result card registers a FocusRequester in a map keyed by item id and records its id
 * when focused, so on resume the screen can give focus back to that card. The private composables
 * below draw the filter chips, the section headers and the two card shapes.
 */
package unnamed

import com.norrivan.app.R
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import coil3.compose.SubcomposeAsyncImage
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Series
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @param onBack Callback invoked when the back button is pressed.
 * @param onMoviesClick Callback invoked when a movie is selected.
 * @param onSeriesClick Callback invoked when a series is selected.
 * @param onChannelClick Callback invoked when a live TV channel is selected.
 * @param viewModel TvSearchViewModel providing search state and filtering logic.
 */
@Composable
fun TvSearchScreen(
    onBack: () -> Unit,
    onMoviesClick: (Movie) -> Unit,
    onSeriesClick: (Series) -> Unit,
    onChannelClick: (LiveStream) -> Unit,
    viewModel: TvSearchViewModel = hiltViewModel(),
) {
    // Both flows are collected as state, so every emission from the view model recomposes the
    // screen; the query picks the branch shown and the results supply everything else.
    val results by viewModel.results.collectAsState()
    val query by viewModel.query.collectAsState()
    // The tab is read from the results object rather than from a separate flow, so the chips'
    // selection and the lists they filter come from the same emission.
    val selectedTab = results.tab
    val searchFocusRequester = remember { FocusRequester() }
    // The list state is remembered here, so the vertical scroll position lasts across
    // recompositions while the results change.
    val listState = rememberLazyListState()
    // Maps item id to the requester attached to that card; getOrPut adds entries as cards compose,
    // and they are kept for the life of the composition, which lets the resume handler find a card
    // by id.
    val focusRequesters = remember { mutableMapOf<Long, FocusRequester>() }
    // Saved across recreation so that a return to this screen knows a card was focused; null means
    // no card has been focused yet, and the two focus effects below use this to choose between the
    // text field and a card.
    var lastFocusedId by rememberSaveable { mutableStateOf<Long?>(null) }
    // Scope tied to this composition; the resume handler runs its delayed retries in it instead of
    // inside the lifecycle callback.
    val scope = rememberCoroutineScope()

    // Catches the system back press and forwards it to the caller, so the default back behaviour
    // does not run.
    BackHandler { onBack() }

    // Focus the search field on first entry, when no result has been focused yet.
    LaunchedEffect(Unit) {
        if (lastFocusedId == null) {
            // Keyed on Unit, this runs once when the screen enters composition; the 300 ms pause
            // comes before the focus request on the text field.
            delay(300)
            searchFocusRequester.requestFocus()
        }
    }

    // On return to the screen, give focus back to the last focused result.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        if (lastFocusedId != null) {
            scope.launch {
                // Tries up to ten times, 100 ms apart, about one second in all. A request that
                // throws is retried, while one that returns ends the coroutine at once; that
                // includes the safe call doing nothing when the map holds no requester for the id.
                repeat(10) {
                    delay(100)
                    try {
                        focusRequesters[lastFocusedId]?.requestFocus()
                        return@launch
                    } catch (e: Exception) {
                        // The item may not be attached yet; try again.
                    }
                }
                // Reached only when all ten attempts threw, so focus falls back to the search
                // field.
                searchFocusRequester.requestFocus()
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The header, the chips and the results stack in one column with 48 dp side padding; the
        // results surface takes whatever height is left through weight.
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 48.dp, vertical = 8.dp)) {
            // Fixed 55 dp header row: the title on the left, then the text field stretching over
            // the rest of the width through weight.
            Row(
                modifier = Modifier.height(55.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.search_title).uppercase(),
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 1.sp,
                    style = MaterialTheme.typography.headlineSmall
                )
                Spacer(Modifier.width(24.dp))
                // Each keystroke goes straight to the view model, and the field shows the query
                // read back from its flow, so what is shown is what the view model last emitted.
                // The hint locales ask the keyboard for Arabic first, then English.
                OutlinedTextField(
                    value = query,
                    onValueChange = { viewModel.updateQuery(it) },
                    modifier = Modifier.weight(1f).focusRequester(searchFocusRequester),
                    textStyle = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium),
                    placeholder = { Text(stringResource(R.string.search_hint), fontSize = 13.sp) },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    trailingIcon = {
                        if (query.isNotEmpty()) {
                            // Clearing sets the query to empty. That hides this button and the
                            // filter chips and switches the content area back to the search
                            // prompt.
                            IconButton(onClick = { viewModel.updateQuery("") }) {
                                Icon(Icons.Default.Close, contentDescription = null)
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions(hintLocales = LocaleList(Locale("ar"), Locale("en"))),
                    singleLine = true,
                    shape = RoundedCornerShape(10.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                        focusedBorderColor = TvColors.accent,
                        unfocusedBorderColor = Color.White.copy(alpha = 0.15f),
                        focusedContainerColor = Color.White.copy(alpha = 0.05f),
                        unfocusedContainerColor = Color.White.copy(alpha = 0.05f)
                    )
                )
            }
            Spacer(Modifier.height(10.dp))

            // ── Filter chips ──
            if (query.isNotEmpty()) {
                // Chips appear only once there is a query. Each one calls updateTab with its own
                // tab, and the chip whose tab equals the tab in results is drawn as selected.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    TvSearchFilterChip(
                        label = stringResource(R.string.filter_all),
                        icon = Icons.Default.Apps,
                        selected = selectedTab == SearchTab.ALL
                    ) { viewModel.updateTab(SearchTab.ALL) }

                    TvSearchFilterChip(
                        label = stringResource(R.string.filter_movies),
                        icon = Icons.Default.Movie,
                        selected = selectedTab == SearchTab.MOVIES
                    ) { viewModel.updateTab(SearchTab.MOVIES) }

                    TvSearchFilterChip(
                        label = stringResource(R.string.filter_series),
                        icon = Icons.Default.Tv,
                        selected = selectedTab == SearchTab.SERIES
                    ) { viewModel.updateTab(SearchTab.SERIES) }

                    // The live TV label joins two strings with a space, the same pair the channels
                    // section header uses.
                    TvSearchFilterChip(
                        label = stringResource(R.string.live) + " " + stringResource(R.string.tv),
                        icon = Icons.Default.LiveTv,
                        selected = selectedTab == SearchTab.LIVE_TV
                    ) { viewModel.updateTab(SearchTab.LIVE_TV) }
                }
                Spacer(Modifier.height(16.dp))
            }

            // ── Search results content ──
            Surface(modifier = Modifier.weight(1f)) {
                // Branch order matters. An empty query shows the prompt even while a load is
                // running, a load hides any lists left from the previous query, and only settled
                // results reach the emptiness test. For example, tab MOVIES with zero movies but
                // five series shows the no-results text.
                when {
                    query.isEmpty() -> {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Icon(
                                    Icons.Default.Search,
                                    contentDescription = null,
                                    modifier = Modifier.size(48.dp),
                                    tint = TvColors.textSecondary
                                )
                                Spacer(Modifier.height(12.dp))
                                Text(
                                    stringResource(R.string.search_prompt_title),
                                    color = Color.White,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Text(
                                    stringResource(R.string.search_prompt_subtitle),
                                    color = TvColors.textSecondary,
                                    fontSize = 13.sp
                                )
                            }
                        }
                    }
                    results.isLoading -> {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(modifier = Modifier.size(32.dp), color = TvColors.accent)
                        }
                    }
                    // Emptiness is tested over the lists the selected tab shows, so a tab whose
                    // list is empty says so even when another tab has results.
                    when (selectedTab) {
                        SearchTab.MOVIES -> results.movies.isEmpty()
                        SearchTab.SERIES -> results.series.isEmpty()
                        SearchTab.LIVE_TV -> results.channels.isEmpty()
                        else -> results.movies.isEmpty() && results.series.isEmpty() && results.channels.isEmpty()
                    } -> {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                stringResource(R.string.search_no_results),
                                color = TvColors.textMuted,
                                fontSize = 14.sp
                            )
                        }
                    }
                    else -> LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(vertical = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(40.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Movies section
                        if ((selectedTab == SearchTab.ALL || selectedTab == SearchTab.MOVIES) && results.movies.isNotEmpty()) {
                            // Each section is a single column item holding its own horizontal row,
                            // so the outer list has at most three items, 40 dp apart. The
                            // visibility checks repeat the per-tab rules of the emptiness test, so
                            // this branch always has at least one section.
                            item {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // The header count is the full size of the movie list, not the
                                    // number of cards on screen.
                                    SearchSectionLabelV3(stringResource(R.string.section_movies), results.movies.size)
                                    LazyRow(
                                        contentPadding = PaddingValues(horizontal = 24.dp),
                                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                                    ) {
                                        // Each card gets or creates the requester for its id and,
                                        // on gaining focus, stores that id in lastFocusedId for
                                        // the resume handler.
                                        items(results.movies) { movie ->
                                            val focusRequester = focusRequesters.getOrPut(movie.id) { FocusRequester() }
                                            // The poster uses streamIcon and falls back to
                                            // backdropUrl only when streamIcon is null; an empty
                                            // but non-null string is still passed as the image.
                                            TvSearchPosterCardV3(
                                                title = movie.name,
                                                imageUrl = movie.streamIcon ?: movie.backdropUrl,
                                                modifier = Modifier
                                                    .focusRequester(focusRequester)
                                                    .onFocusChanged { if (it.isFocused) lastFocusedId = movie.id },
                                                onClick = { onMoviesClick(movie) }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Series section
                        if ((selectedTab == SearchTab.ALL || selectedTab == SearchTab.SERIES) && results.series.isNotEmpty()) {
                            item {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    SearchSectionLabelV3(stringResource(R.string.section_series), results.series.size)
                                    LazyRow(
                                        contentPadding = PaddingValues(horizontal = 24.dp),
                                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                                    ) {
                                        items(results.series) { series ->
                                            val focusRequester = focusRequesters.getOrPut(series.id) { FocusRequester() }
                                            // Series use cover first and backdropUrl as the
                                            // fallback, with the same null-only rule as movies.
                                            TvSearchPosterCardV3(
                                                title = series.name,
                                                imageUrl = series.cover ?: series.backdropUrl,
                                                modifier = Modifier
                                                    .focusRequester(focusRequester)
                                                    .onFocusChanged { if (it.isFocused) lastFocusedId = series.id },
                                                onClick = { onSeriesClick(series) }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Channels section
                        if ((selectedTab == SearchTab.ALL || selectedTab == SearchTab.LIVE_TV) && results.channels.isNotEmpty()) {
                            item {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    SearchSectionLabelV3(
                                        stringResource(R.string.live) + " " + stringResource(R.string.tv),
                                        results.channels.size
                                    )
                                    LazyRow(
                                        contentPadding = PaddingValues(horizontal = 24.dp),
                                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                                    ) {
                                        items(results.channels) { channel ->
                                            val focusRequester = focusRequesters.getOrPut(channel.id) { FocusRequester() }
                                            // Channels use the smaller landscape card, which takes
                                            // the whole stream and reads its icon and name itself.
                                            TvSearchChannelCardV3(
                                                stream = channel,
                                                modifier = Modifier
                                                    .focusRequester(focusRequester)
                                                    .onFocusChanged { if (it.isFocused) lastFocusedId = channel.id },
                                                onClick = { onChannelClick(channel) }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Filter chip on a TV clickable surface. Focus is tracked locally so the icon and label colours
 * follow the container: a focused chip turns white with black content, a selected chip gets a
 * faint accent fill with accent content, and an unselected one stays transparent with white
 * content. Focus is checked before selection, so a focused selected chip shows black on white.
 */
@Composable
private fun TvSearchFilterChip(
    label: String, icon: ImageVector, selected: Boolean,
    onClick: () -> Unit
) {
    var isFocused by remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = Modifier.onFocusChanged { isFocused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(16.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) TvColors.accent.copy(alpha = 0.2f) else Color.Transparent,
            focusedContainerColor = Color.White
        )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = if (isFocused) Color.Black else if (selected) TvColors.accent else Color.White
            )
            Text(
                label.uppercase(),
                color = if (isFocused) Color.Black else if (selected) TvColors.accent else Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Section header row, with the title in accent capitals on the left and the count with a suffix on
 * the right, pushed apart by SpaceBetween. widthIn caps the row at 800 dp before fillMaxWidth: on
 * a wide screen it spans 800 dp and is centred by the parent column, and on a narrower one it
 * fills the width. With count 12, the right text reads 12, a space, then the suffix string.
 */
@Composable
private fun SearchSectionLabelV3(text: String, count: Int) {
    Row(
        modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text.uppercase(),
            color = TvColors.accent,
            fontSize = 12.sp,
            fontWeight = FontWeight.ExtraBold,
            letterSpacing = 1.2.sp
        )
        Text(
            "$count ${stringResource(R.string.search_results_suffix)}",
            color = Color.White.copy(alpha = 0.4f),
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Portrait card for movies and series. The caller's modifier goes on the outer column, while the
 * inner surface tracks its own focus to restyle the card: the gap between poster and title grows
 * from 6 to 14 dp, and the title turns full white and bold. At 134 dp wide with a 2:3 ratio the
 * poster is 201 dp tall; the image is cropped to fill it, and loading and error both show the same
 * faint block.
 */
@Composable
private fun TvSearchPosterCardV3(title: String, imageUrl: String?, modifier: Modifier = Modifier, onClick: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.width(134.dp),
        verticalArrangement = Arrangement.spacedBy(if (isFocused) 14.dp else 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .onFocusChanged { isFocused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp))
        ) {
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                loading = { Box(Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.05f))) },
                error = { Box(Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.05f))) },
                contentScale = ContentScale.Crop
            )
        }
        // Titles wrap to at most two lines at a 14 sp line height and end in an ellipsis past
        // that, which caps the text at about 28 sp of height.
        Text(
            title,
            modifier = Modifier.fillMaxWidth(),
            color = if (isFocused) Color.White else Color.White.copy(alpha = 0.6f),
            fontSize = 11.sp,
            fontWeight = if (isFocused) FontWeight.Bold else FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Landscape card for live channels, 120 dp wide at 4:3, so 90 dp tall. It follows the poster
 * card's focus styling, but fits the channel icon inside 10 dp of padding instead of cropping it,
 * and a failed load shows a dimmed live TV icon rather than a blank block.
 */
@Composable
private fun TvSearchChannelCardV3(
    stream: LiveStream, modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    var isFocused by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.width(120.dp),
        verticalArrangement = Arrangement.spacedBy(if (isFocused) 14.dp else 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4f / 3f)
                .onFocusChanged { isFocused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp))
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                SubcomposeAsyncImage(
                    model = stream.streamIcon,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().padding(10.dp),
                    loading = { Box(Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.05f))) },
                    error = {
                        Icon(
                            Icons.Default.LiveTv,
                            contentDescription = null,
                            tint = Color.White.copy(alpha = 0.4f)
                        )
                    },
                    contentScale = ContentScale.Fit
                )
            }
        }
        // Channel names use the same two-line, ellipsized title as the poster card.
        Text(
            stream.name,
            modifier = Modifier.fillMaxWidth(),
            color = if (isFocused) Color.White else Color.White.copy(alpha = 0.6f),
            fontSize = 11.sp,
            fontWeight = if (isFocused) FontWeight.Bold else FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
