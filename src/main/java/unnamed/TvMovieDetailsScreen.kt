/*
 * Renders a TV movie details screen from a view model's movie and similar-movies flows, with a
 * poster, play and favorite buttons, metadata and a horizontal row of related titles.
 * TvMovieDetailsScreen collects both flows as Compose state, shows a spinner while the movie is
 * null, then draws the backdrop, a gradient and two weighted columns. Focus moves to the play
 * button once after loading, and each focusable surface tracks its own focus flag to switch its
 * text and icon colors. TechnicalItemCompact and TvRelatedMovieCardCompact are the label row and
 * card pieces the main screen reuses. Play, related-title and back actions leave through
 * callbacks, while favoriting goes to the view model.
 */
package unnamed

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import coil3.compose.AsyncImage
import com.norrivan.app.data.local.entity.Movie
import kotlinx.coroutines.delay

/**
 * Screen entry point. The view model defaults to a Hilt-provided instance from the current
 * ViewModelStoreOwner, so callers usually pass only the callbacks. onMore defaults to a no-op, so
 * related cards stay focusable and clickable but do nothing unless a handler is given.
 */
@Composable
fun TvMovieDetailsScreen(
    onBack: () -> Unit,
    onPlay: (Movie) -> Unit,
    onMore: (Movie) -> Unit = {},
    vm: MovieDetailViewModel = hiltViewModel()
) {
    // Null until the view model has a movie. Every branch below depends on this value, and each
    // new emission recomposes the screen.
    val movie by vm.movieState.collectAsState()
    // An empty list hides the whole "more like this" section further down.
    val relatedMovies by vm.similarMoviesState.collectAsState()
    // Remembered so the same requester stays attached to the play surface across recompositions.
    // The focus effect and the play button must share this one instance.
    val playFocusRequester = remember { FocusRequester() }

    // Intercepts the system back press while this screen is composed and hands it to the caller
    // instead of the default back dispatch.
    BackHandler { onBack() }

    // Move focus to the play button once the movie is loaded
    LaunchedEffect(movie != null) {
        // This effect is keyed on whether a movie is loaded, so later updates to the same loaded
        // movie do not run it again or move focus back to the play button.
        if (movie != null) {
            // Waits before asking for focus, giving the play surface time to be composed and
            // attached after the loading branch is replaced.
            delay(300)
            try {
                // requestFocus throws if the requester is not attached to a focusable node yet.
                // The catch keeps that from escaping the effect, and focus then stays where it
                // was.
                playFocusRequester.requestFocus()
            } catch (e: Exception) {
            }
        }
    }

    // The content switches between a centered spinner and the full layout purely on whether movie
    // is null.
    TvScreenContainer(showBackground = true) {
        if (movie == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = TvColors.accent)
            }
        } else {
            // Copied to a local val because a delegated state property cannot be smart-cast. The
            // lambdas below, such as onPlay, capture this snapshot rather than re-reading state.
            val currentMovie = movie!!
            // Full-screen backdrop at 45% opacity. It prefers backdropUrl and falls back to
            // streamIcon, the reverse of the poster's order below.
            AsyncImage(
                model = currentMovie.backdropUrl ?: currentMovie.streamIcon,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                alpha = 0.45f
            )
            // Gradient overlay over the backdrop
            Box(
                Modifier
                    .fillMaxSize()
                    .background(
                        remember {
                            // Remembered so the brush is built only once. The three colors are
                            // spread evenly from x=0 to x=1400 px, so the left side stays
                            // near-black behind the text and the right side lets the backdrop show
                            // through.
                            Brush.horizontalGradient(
                                listOf(Color.Black, Color.Black.copy(alpha = 0.8f), Color.Transparent),
                                endX = 1400f
                            )
                        }
                    )
            )
            // The horizontal padding and the 48dp gap are taken out first. The two columns then
            // split the remaining width 30/70 by weight.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 48.dp, vertical = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(48.dp)
            ) {
                // Left column: the poster on top, with the action buttons beneath it.
                Column(
                    modifier = Modifier
                        .weight(0.3f)
                        .fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Width comes from the column and height from the 2:3 ratio. For example, a
                    // 300dp-wide column gives a 450dp-tall poster.
                    TvCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(2f / 3f),
                        shape = RoundedCornerShape(12.dp)
                    ) {
                        AsyncImage(
                            model = currentMovie.streamIcon ?: currentMovie.backdropUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                    Spacer(Modifier.height(24.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Focus flag for the play button. It drives the icon and label color so
                        // they stay readable on the white focused background.
                        var isPlayFocused by remember { mutableStateOf(false) }
                        // focusRequester must be applied here so the LaunchedEffect above can
                        // target this surface. Without it the screen gets no initial focus on
                        // play.
                        Surface(
                            modifier = Modifier
                                .weight(1f)
                                .height(48.dp)
                                .focusRequester(playFocusRequester)
                                .onFocusChanged { isPlayFocused = it.isFocused },
                            colors = ClickableSurfaceDefaults.colors(
                                containerColor = AppColors.primary.copy(alpha = 0.25f),
                                focusedContainerColor = Color.White
                            ),
                            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(24.dp)),
                            border = ClickableSurfaceDefaults.border(
                                focusedBorder = Border(BorderStroke(2.dp, Color.White))
                            ),
                            onClick = { onPlay(currentMovie) }
                        ) {
                            Row(
                                modifier = Modifier.align(Alignment.Center),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    Icons.Default.PlayArrow,
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                    tint = if (isPlayFocused) Color.Black else Color.White
                                )
                                Spacer(Modifier.width(8.dp))
                                // The label becomes RESUME only when watchProgress exceeds 10000
                                // and PLAY otherwise. For example, 10000 still shows PLAY and
                                // 10001 shows RESUME.
                                val res = if (currentMovie.watchProgress > 10000L) StringKeys.RESUME else StringKeys.PLAY
                                Text(
                                    text = stringResource(res).uppercase(),
                                    color = if (isPlayFocused) Color.Black else Color.White,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                        // Same focus-flag pattern as the play button, used here for the favorite
                        // button.
                        var isFavoriteFocused by remember { mutableStateOf(false) }
                        // The toggle happens in the view model. The icon below reads isFavorite
                        // from the collected movie, so it changes when movieState emits an updated
                        // value.
                        Surface(
                            onClick = { vm.toggleFavorite() },
                            modifier = Modifier
                                .size(48.dp)
                                .onFocusChanged { isFavoriteFocused = it.isFocused },
                            shape = ClickableSurfaceDefaults.shape(CircleShape),
                            colors = ClickableSurfaceDefaults.colors(
                                containerColor = Color.White.copy(alpha = 0.1f),
                                focusedContainerColor = Color.White
                            )
                        ) {
                            Icon(
                                imageVector = if (currentMovie.isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(20.dp)
                                    .align(Alignment.Center),
                                tint = when {
                                    // Order matters here: focus wins over favorite state, so a red
                                    // icon never sits on the white focused container. An unfocused
                                    // favorite shows red and an unfocused non-favorite shows
                                    // white.
                                    isFavoriteFocused -> Color.Black
                                    currentMovie.isFavorite -> Color.Red
                                    else -> Color.White
                                }
                            )
                        }
                    }
                }
                // Right column: the info card on top and, when present, related titles below,
                // spaced 24dp apart.
                Column(
                    modifier = Modifier
                        .weight(0.7f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    TvCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        containerColor = Color.Black.copy(alpha = 0.45f),
                        shape = RoundedCornerShape(24.dp)
                    ) {
                        Column(Modifier.padding(20.dp)) {
                            // Clamped to one line with an ellipsis so a long title does not push
                            // the metadata row down.
                            Text(
                                text = currentMovie.name,
                                color = Color.White,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 26.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Spacer(Modifier.height(8.dp))
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Both null and blank genres skip the label, so no empty slot
                                // takes up spacing in the row.
                                currentMovie.genre?.takeIf { it.isNotBlank() }?.let { genre ->
                                    Text(
                                        text = genre.uppercase(),
                                        color = TvColors.accent,
                                        fontSize = 11.sp,
                                        fontWeight = FontWeight.Bold,
                                        letterSpacing = 1.sp
                                    )
                                }
                                // Ratings of zero or below are hidden, so 0.0 is treated as having
                                // no rating.
                                if (currentMovie.rating > 0.0) {
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(
                                            Icons.Default.Star,
                                            contentDescription = null,
                                            modifier = Modifier.size(14.dp),
                                            tint = TvColors.rating
                                        )
                                        // Formats to one decimal in the default locale. For
                                        // example, 7.46 becomes "7.5", or "7,5" in locales that
                                        // use a comma separator.
                                        Text(
                                            text = String.format("%.1f", currentMovie.rating),
                                            color = Color.White,
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight.SemiBold
                                        )
                                    }
                                }
                                // Keeps the first four characters of releaseDate. A null value
                                // shows "N/A", while an empty string renders as empty text because
                                // only null falls back.
                                Text(
                                    text = currentMovie.releaseDate?.take(4) ?: "N/A",
                                    color = Color.White.copy(alpha = 0.6f),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                                // isNullOrBlank rules out null inside this branch, which is why
                                // the !! below cannot throw.
                                if (!currentMovie.duration.isNullOrBlank()) {
                                    Text(
                                        text = currentMovie.duration!!,
                                        color = Color.White.copy(alpha = 0.6f),
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                }
                                // A fixed label that appears for every movie, independent of any
                                // movie field.
                                TvBadge("4K HDR", Color.White.copy(alpha = 0.1f), Color.White)
                            }
                            Spacer(Modifier.height(12.dp))
                            // A null plot falls back to the PLOT string resource, while an empty
                            // plot is shown as it is. The text is cut to two lines.
                            Text(
                                text = currentMovie.plot ?: stringResource(StringKeys.PLOT),
                                color = Color.White.copy(alpha = 0.8f),
                                lineHeight = 20.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodyLarge
                            )
                            Spacer(Modifier.height(16.dp))
                            HorizontalDivider(color = Color.White.copy(alpha = 0.05f))
                            Spacer(Modifier.height(12.dp))
                            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                // The director falls back to the UNKNOWN string when null. The
                                // cast row is left out when cast is null or blank, so this list
                                // holds one or two rows.
                                TechnicalItemCompact(
                                    stringResource(StringKeys.DIRECTOR_LABEL),
                                    currentMovie.director ?: stringResource(StringKeys.UNKNOWN)
                                )
                                if (!currentMovie.cast.isNullOrBlank()) {
                                    TechnicalItemCompact(stringResource(StringKeys.CAST_LABEL), currentMovie.cast!!)
                                }
                            }
                        }
                    }
                    // Checked against the collected list, so the section appears or disappears as
                    // similarMoviesState emits.
                    if (relatedMovies.isNotEmpty()) {
                        Column {
                            Text(
                                text = stringResource(StringKeys.MORE_LIKE_THIS).uppercase(),
                                modifier = Modifier.padding(start = 12.dp),
                                color = Color.White.copy(alpha = 0.4f),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 1.2.sp
                            )
                            Spacer(Modifier.height(12.dp))
                            LazyRow(
                                modifier = Modifier.fillMaxWidth(),
                                contentPadding = PaddingValues(horizontal = 8.dp),
                                horizontalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // No key is passed, so items are keyed by position. Each card's
                                // click forwards its own movie to onMore.
                                items(relatedMovies) { relatedMovie ->
                                    TvRelatedMovieCardCompact(relatedMovie, onClick = { onMore(relatedMovie) })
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
 * Shows a label and value on one row. The label gets a fixed 80dp column so values on stacked rows
 * line up, and the value is cut to one line with an ellipsis.
 */
@Composable
fun TechnicalItemCompact(label: String, value: String) {
    Row(Modifier.fillMaxWidth()) {
        Text(
            text = label,
            modifier = Modifier.width(80.dp),
            color = TvColors.textSecondary,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = value,
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * A card with a fixed 100dp width and a 2:3 poster, so each poster is about 150dp tall with the
 * title below it.
 */
@Composable
fun TvRelatedMovieCardCompact(movie: Movie, onClick: () -> Unit) {
    // Set by the surface's focus changes and read by the title, which turns fully white and
    // semibold while the poster is focused.
    var focused by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.width(100.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .onFocusChanged { focused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp))
        ) {
            // Uses the same poster-first order as the details poster: streamIcon, then
            // backdropUrl.
            AsyncImage(
                model = movie.streamIcon ?: movie.backdropUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
        }
        Text(
            text = movie.name,
            color = if (focused) Color.White else Color.White.copy(alpha = 0.6f),
            fontSize = 10.sp,
            fontWeight = if (focused) FontWeight.SemiBold else FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
