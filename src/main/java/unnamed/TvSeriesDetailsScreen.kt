/*
 * Renders a TV details page for one series: a dimmed backdrop, a header with title, genre, rating,
 * plot, play and favorite buttons and a poster, then season tabs, an episode row and an optional
 * row of related series. The screen reads all of its data from the view model's state flows. It
 * sends play, favorite, season and related-series actions back to the view model or to the
 * caller's callbacks. Two saved vertical offsets link the season tabs and the "more like this"
 * button to the page's single scroll state. The two helper functions at the end strip markers and
 * tags from episode titles and series names before they are shown.
 */
package unnamed

import android.widget.Toast
import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.size.Precision
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.Episode
import com.norrivan.app.data.local.entity.Series
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Matches an S-number-E-number marker in either case, with one or two season digits and one to
 * three episode digits, so "s1e5" and "S01E005" both match.
 */
private val seasonEpisodeRegex =
    Regex("S\\d{1,2}E\\d{1,3}", RegexOption.IGNORE_CASE)

/**
 * Case-sensitive and anchored at the start: one or more upper-case or digit words joined by a
 * single space or hyphen, then a hyphen with optional spaces around it. For example, "EN - Lost
 * Coast" matches "EN - ", but "Lost Coast" has no match because of its lower-case letters.
 */
private val titlePrefixRegex =
    Regex("^[A-Z0-9]+(?:[\\s\\-][A-Z0-9]+)*\\s*-\\s*")

@Composable
fun TvSeriesDetailsScreen(
    onBack: () -> Unit,
    onPlayEpisode: (Episode, String) -> Unit,
    onSeriesClick: (Series) -> Unit = {},
    viewModel: SeriesDetailViewModel = hiltViewModel(),
) {
    // Null until the view model has a series, and the whole page body branches on this.
    val series by viewModel.seriesState.collectAsState()
    val allSeasons by viewModel.seasonsWithEpisodes.collectAsState()
    // Recomputed on every recomposition and kept in the same order as allSeasons, so each tab
    // number can always be found again in allSeasons.
    val seasons = allSeasons.map { it.season.seasonNumber }
    // The currently selected season with its episodes, or null when none is selected. The play
    // button, the episode row and the tab highlight all read it.
    val seasonsWithEpisodes by viewModel.selectedSeasonEpisodes.collectAsState()
    val lastWatchedEpisode by viewModel.lastWatchedEpisode.collectAsState()
    val relatedSeries by viewModel.relatedSeries.collectAsState()

    val focusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Content offsets in pixels within the scrolling column, updated after each layout. Both start
    // at 0, so a scroll that runs before the first layout goes to the top.
    var episodesY by remember { mutableStateOf(0) }
    var relatedY by remember { mutableStateOf(0) }

    // Sends the system back press to the caller instead of the default handling.
    BackHandler { onBack() }

    val context = LocalContext.current
    // Resolved here because stringResource is composable and cannot be called from inside the
    // onClick lambda that passes these strings to toggleFavorite.
    val addedMessage = stringResource(R.string.added_to_favorites)
    val removedMessage = stringResource(R.string.removed_from_favorites)

    // Keyed on Unit, so the collection starts once and lasts as long as the screen stays in
    // composition. Each emitted message becomes a short Toast.
    LaunchedEffect(Unit) {
        viewModel.messageFlow.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // Once the series is loaded, move focus to the play button.
    LaunchedEffect(series != null) {
        // On the first run the key is false, so the effect ends here. It restarts when the key
        // turns true.
        if (series == null) return@LaunchedEffect
        // The delay gives the play button time to compose so its FocusRequester is attached.
        // requestFocus throws when nothing is attached, and the catch then leaves focus where it
        // was. The effect is keyed on whether the series is loaded, so later updates to a loaded
        // series do not run this again or move focus.
        delay(300)
        try {
            focusRequester.requestFocus()
        } catch (e: Exception) {
        }
    }

    TvScreenContainer(showBackground = true) {
        // Shows a centered spinner until seriesState emits a series.
        if (series == null) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = TvColors.Primary)
            }
        } else {
            // A delegated local cannot be smart-cast, so the non-null value from the check above
            // is taken with !! and used as current below.
            val current = series!!
            // Keyed on the raw name, so the regex cleanup runs again only when the name changes.
            val displayName = remember(current.name) { cleanSeriesName(current.name) }

            // Prefers the backdrop and falls back to the cover, which is the reverse of the
            // poster's order below. The alpha dims the image under the gradient.
            AsyncImage(
                model = current.backdropUrl ?: current.cover,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                alpha = 0.55f,
            )
            // Fades from transparent at 80px down to 92% black at 850px. Below 850px the gradient
            // keeps its end color, so the lower page stays dark.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color.Black.copy(alpha = 0.92f)),
                            startY = 80f,
                            endY = 850f,
                        )
                    )
            )

            // The header and every section sit in one scrolling column, so the offsets recorded by
            // onGloballyPositioned are positions that animateScrollTo can use directly.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
            ) {
                // The header box holds the info column on the left and the poster, pinned to the
                // top end, on the right.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 48.dp)
                        .padding(top = 110.dp),
                ) {
                    // Takes 62% of the header width, which leaves the right side free for the
                    // 180dp poster.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(0.62f)
                            .padding(end = 32.dp)
                            // Reports 40px less height than measured so the next section moves up.
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                // The height is in pixels, not dp. For example, a column measured
                                // at 300px reports 260px, so the season tabs start 40px higher and
                                // overlap its last 40px.
                                layout(placeable.width, placeable.height - 40) {
                                    placeable.placeRelative(0, 0)
                                }
                            },
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        Text(
                            text = displayName,
                            color = AppColors.Accent,
                            fontSize = 26.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The genre is left out when it is null or blank, and the rating is
                            // left out when it is zero or below, so the row can be empty.
                            current.genre?.takeIf { it.isNotBlank() }?.let { genre ->
                                Text(
                                    text = genre,
                                    color = Color.White.copy(alpha = 0.85f),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Normal,
                                )
                            }
                            if (current.rating > 0.0) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.Star,
                                        contentDescription = null,
                                        modifier = Modifier.size(13.dp),
                                        tint = TvColors.Rating,
                                    )
                                    // Uses the default locale and one decimal place, so a rating
                                    // of 8 shows as "8.0".
                                    Text(
                                        text = String.format("%.1f", current.rating),
                                        color = Color.White.copy(alpha = 0.85f),
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Normal,
                                    )
                                }
                            }
                        }
                        // A null plot shows a fixed English text. A blank but non-null plot is
                        // shown as it is.
                        Text(
                            text = current.plot ?: "No description available.",
                            color = Color.White.copy(alpha = 0.8f),
                            fontSize = 13.sp,
                            lineHeight = 19.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 4,
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Shows only the episode number, without the season. With no
                            // last-watched episode the label is always "Play episode 1".
                            val playLabel = if (lastWatchedEpisode != null) {
                                "Play episode ${lastWatchedEpisode!!.episodeNumber}"
                            } else {
                                "Play episode 1"
                            }
                            // Resumes the last-watched episode. Otherwise it plays the first
                            // episode of the selected season, and it does nothing if no season is
                            // selected or the season has no episodes. The raw series name is
                            // passed, not the cleaned one.
                            Surface(
                                onClick = {
                                    if (lastWatchedEpisode != null) {
                                        onPlayEpisode(lastWatchedEpisode!!, current.name)
                                    } else {
                                        seasonsWithEpisodes?.episodes?.firstOrNull()?.let { episode ->
                                            onPlayEpisode(episode, current.name)
                                        }
                                    }
                                },
                                modifier = Modifier
                                    .height(40.dp)
                                    .focusRequester(focusRequester),
                                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
                                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.04f),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = Color.White,
                                    focusedContainerColor = Color.White,
                                ),
                            ) {
                                Row(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .fillMaxHeight(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.PlayArrow,
                                        contentDescription = null,
                                        modifier = Modifier.size(18.dp),
                                        tint = Color.Black,
                                    )
                                    Spacer(modifier = Modifier.width(6.dp))
                                    Text(
                                        text = playLabel,
                                        color = Color.Black,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.SemiBold,
                                    )
                                }
                            }
                            // Read from the series itself, so the icon and tint change only after
                            // the view model emits the updated series following toggleFavorite.
                            val favorite = current.isFavorite
                            TvActionButton(
                                icon = if (favorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                                onClick = { viewModel.toggleFavorite(addedMessage, removedMessage) },
                                tint = if (favorite) AppColors.Accent else Color.White,
                            )
                            // Scrolls to the related section's last recorded offset. If that
                            // section has never been laid out, relatedY is still 0 and the page
                            // scrolls to the top.
                            TvMoreLikeThisButton(
                                onClick = {
                                    scope.launch { scrollState.animateScrollTo(relatedY) }
                                },
                            )
                        }
                    }
                    // A 180dp-wide poster at a 2:3 ratio, which is 270dp tall, raised by 100dp so
                    // it sits partly above the header's top padding.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .width(180.dp)
                            .aspectRatio(0.6666667f)
                            .offset(y = (-100).dp)
                            // Takes no vertical space so the poster overlaps the rows below.
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                // Reports zero height, so the header box takes its height from the
                                // info column alone and the poster's lower part extends over the
                                // season tabs.
                                layout(placeable.width, 0) {
                                    placeable.placeRelative(0, 0)
                                }
                            },
                    ) {
                        // The surface has an empty click handler, so the poster can take focus and
                        // show the TV focus styling but does nothing when pressed.
                        Surface(
                            onClick = {},
                            modifier = Modifier.fillMaxSize(),
                            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
                        ) {
                            // Prefers the cover and falls back to the backdrop.
                            AsyncImage(
                                model = current.cover ?: current.backdropUrl,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }

                // Records where the season and episode block starts so that choosing a season tab
                // can scroll it into view.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 48.dp)
                        .onGloballyPositioned { episodesY = it.positionInParent().y.toInt() },
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    LazyRow(
                        contentPadding = PaddingValues(vertical = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                    ) {
                        // Looks up the allSeasons entry with the tapped number. If two entries
                        // share a number, both tabs select the first one and both are highlighted.
                        items(seasons) { seasonNumber ->
                            TvSeasonTab(
                                text = "Season $seasonNumber",
                                selected = seasonsWithEpisodes?.season?.seasonNumber == seasonNumber,
                                onClick = {
                                    viewModel.selectSeason(allSeasons.first { it.season.seasonNumber == seasonNumber })
                                    scope.launch { scrollState.animateScrollTo(episodesY) }
                                },
                            )
                        }
                    }
                    // The start and end content padding add 48dp to the column's own 48dp padding,
                    // so the first card starts 96dp from the screen edge. The row is empty while
                    // no season is selected.
                    LazyRow(
                        contentPadding = PaddingValues(start = 48.dp, top = 6.dp, end = 48.dp, bottom = 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(20.dp),
                    ) {
                        seasonsWithEpisodes?.episodes?.let { episodes ->
                            items(episodes) { episode ->
                                TvEpisodeCard(
                                    episode = episode,
                                    fallbackImageUrl = current.cover,
                                    isCurrent = lastWatchedEpisode?.id == episode.id,
                                    onClick = { onPlayEpisode(episode, current.name) },
                                )
                            }
                        }
                    }
                }

                // The section is left out of composition when the list is empty, and relatedY then
                // keeps its last recorded value.
                if (relatedSeries.isNotEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 48.dp)
                            .padding(bottom = 56.dp)
                            .onGloballyPositioned { relatedY = it.positionInParent().y.toInt() },
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                    ) {
                        // Upper-cases with Locale.ROOT so the heading does not change with the
                        // device locale's casing rules.
                        Text(
                            text = stringResource(R.string.more_like_this).uppercase(Locale.ROOT),
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        LazyRow(
                            contentPadding = PaddingValues(vertical = 6.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // Hands the chosen related series to the caller, and this screen does
                            // not change its own state.
                            items(relatedSeries) { related ->
                                TvRelatedSeriesCard(
                                    series = related,
                                    onClick = { onSeriesClick(related) },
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
 * A 40dp square icon button. It tracks its own focus so it can turn the icon black against the
 * white focused background, and it uses the given tint when not focused.
 */
@Composable
private fun TvActionButton(
    icon: ImageVector,
    onClick: () -> Unit,
    tint: Color = Color.White,
) {
    var isFocused by remember { mutableStateOf(false) }

    Surface(
        onClick = onClick,
        modifier = Modifier
            .size(40.dp)
            .onFocusChanged { isFocused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.White.copy(alpha = 0.18f),
            focusedContainerColor = Color.White,
        ),
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .align(Alignment.Center),
            tint = if (isFocused) Color.Black else tint,
        )
    }
}

/**
 * A 260dp-wide episode card: a 16:9 thumbnail with an optional "current" badge and a progress bar,
 * followed by the episode number, the cleaned title and an optional duration. Focus is tracked on
 * the outer column so that the text below the surface can brighten while the card is focused.
 */
@Composable
private fun TvEpisodeCard(
    episode: Episode,
    fallbackImageUrl: String? = null,
    isCurrent: Boolean = false,
    onClick: () -> Unit,
) {
    var isFocused by remember { mutableStateOf(false) }
    // Keyed on the raw title, so cleanEpisodeTitle runs again only when the title changes.
    val cleanTitle = remember(episode.title) { cleanEpisodeTitle(episode.title) }

    Column(
        modifier = Modifier
            .width(260.dp)
            .onFocusChanged { isFocused = it.isFocused },
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7777778f),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.04f),
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Requests a 640x360 decode, matching the 16:9 card, and INEXACT precision lets
                // Coil return an image near that size instead of the full-resolution file. The
                // series cover is used when the episode has no image.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(episode.coverUrl ?: fallbackImageUrl)
                        .size(640, 360)
                        .precision(Precision.INEXACT)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                if (isCurrent) {
                    // Fully qualified because the TV Surface is imported under the same name. This
                    // one takes no clicks and serves only as the badge background.
                    androidx.compose.material3.Surface(
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.TopEnd),
                        shape = RoundedCornerShape(3.dp),
                        color = AppColors.Accent,
                    ) {
                        Icon(
                            imageVector = Icons.Default.PlayArrow,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(2.dp)
                                .size(14.dp),
                            tint = Color.White,
                        )
                    }
                }
                // Drawn only when both values are positive, which also avoids dividing by zero.
                if (episode.watchProgress > 0L && episode.totalDuration > 0L) {
                    // For example, 1200 of 2400 gives 0.5, so the red bar covers half the card's
                    // width.
                    val fraction = episode.watchProgress.toFloat() / episode.totalDuration
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                            .align(Alignment.BottomCenter)
                            .background(Color.Red.copy(alpha = 0.3f)),
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(fraction.coerceIn(0f, 1f))
                                .fillMaxHeight()
                                .background(Color.Red),
                        )
                    }
                }
            }
        }

        Column(modifier = Modifier.padding(horizontal = 4.dp)) {
            // Brightens from 55% to full white while the card is focused.
            Text(
                text = "EPISODE ${episode.episodeNumber}",
                color = if (isFocused) Color.White else Color.White.copy(alpha = 0.55f),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = cleanTitle,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The duration string is shown as given, and the line is left out when it is null.
            episode.duration?.let { duration ->
                Text(
                    text = duration,
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 11.sp,
                )
            }
        }
    }
}

/**
 * A pill button with a search icon and the "more like this" label. When focused, the background
 * turns white and both the icon and the text turn black.
 */
@Composable
private fun TvMoreLikeThisButton(onClick: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }

    Surface(
        onClick = onClick,
        modifier = Modifier
            .height(40.dp)
            .onFocusChanged { isFocused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.04f),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.White.copy(alpha = 0.18f),
            focusedContainerColor = Color.White,
        ),
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = if (isFocused) Color.Black else Color.White,
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.more_like_this),
                color = if (isFocused) Color.Black else Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * A 150dp-wide 2:3 poster card with the cleaned series name below it, which turns to the accent
 * color when the card is focused.
 */
@Composable
private fun TvRelatedSeriesCard(series: Series, onClick: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }
    val cleanName = remember(series.name) { cleanSeriesName(series.name) }

    Column(
        modifier = Modifier
            .width(150.dp)
            .onFocusChanged { isFocused = it.isFocused },
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.6666667f),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        ) {
            // Decodes at about 300x450, which matches the card's 2:3 ratio. It prefers the cover
            // and falls back to the backdrop.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(series.cover ?: series.backdropUrl)
                    .size(300, 450)
                    .precision(Precision.INEXACT)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        Text(
            text = cleanName,
            color = if (isFocused) AppColors.Accent else Color.White.copy(alpha = 0.85f),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * A season tab with three text states. Focus takes priority, giving black text on white. Otherwise
 * a selected tab has white text on a faint background, and an unselected tab has dimmed text on a
 * transparent background.
 */
@Composable
private fun TvSeasonTab(text: String, selected: Boolean, onClick: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }

    Surface(
        onClick = onClick,
        modifier = Modifier.onFocusChanged { isFocused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(4.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) Color.White.copy(alpha = 0.15f) else Color.Transparent,
            focusedContainerColor = Color.White,
        ),
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 7.dp),
            color = if (isFocused) {
                Color.Black
            } else if (selected) {
                Color.White
            } else {
                Color.White.copy(alpha = 0.55f)
            },
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/** Returns the part of an episode title after its SxxEyy marker, or the title itself. */
fun cleanEpisodeTitle(raw: String): String {
    // Uses the last marker, so in "Show S01E01 recap S01E02 - Finale" the text after "S01E02" is
    // kept. A title with no marker is returned unchanged.
    val match = seasonEpisodeRegex.findAll(raw).lastOrNull() ?: return raw
    // Removes spaces, hyphens, middle dots, colons and periods from both ends. For example, "Show
    // S02E03 - The Pier." becomes "The Pier".
    val cleaned = raw.substring(match.range.last + 1).trim(' ', '-', '\u00b7', ':', '.')
    // A marker at the very end, as in "Show S01E05", leaves an empty string, so the full title is
    // shown instead.
    if (cleaned.isBlank()) {
        return raw
    }
    return cleaned
}

/** Strips an upper-case "PREFIX - " tag from a series name, or returns the name itself. */
fun cleanSeriesName(raw: String): String {
    // At most one prefix is removed because the pattern is anchored to the start. For example,
    // "UK-TV - Harbor Lights" becomes "Harbor Lights".
    val cleaned = raw.replace(titlePrefixRegex, "").trim()
    // A name made only of a prefix, such as "NEWS - ", would come out empty, so the raw name is
    // kept instead.
    if (cleaned.isBlank()) {
        return raw
    }
    return cleaned
}
