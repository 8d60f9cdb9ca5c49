package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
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
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Series

/**
 * TV trending: this week's trending movies and series (TMDB, matched against the catalogue) in two
 * rows. A title found in the catalogue opens its details; one that is not can't be opened.
 */
@Composable
fun TvTrendingScreen(
    onMovieClick: (Movie) -> Unit,
    onSeriesClick: (Series) -> Unit,
    onBack: () -> Unit,
    viewModel: DashboardViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    BackHandler { onBack() }

    TvScreenBackground {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 48.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(stringResource(R.string.trending), color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            if (state.isTrendingLoading && state.trendingMovies.isEmpty() && state.trendingSeries.isEmpty()) {
                CircularProgressIndicator(color = AppColors.Accent)
            }
            TvTrendingRow(stringResource(R.string.movies), state.trendingMovies) { item ->
                (item.matchedContent as? Movie)?.let(onMovieClick)
            }
            TvTrendingRow(stringResource(R.string.series), state.trendingSeries) { item ->
                (item.matchedContent as? Series)?.let(onSeriesClick)
            }
        }
    }
}

@Composable
private fun TvTrendingRow(title: String, items: List<TrendingItem>, onClick: (TrendingItem) -> Unit) {
    if (items.isEmpty()) return
    Text(title, color = AppColors.textSecondary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    LazyRow(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
        items(items, key = { it.id }) { item ->
            Column(modifier = Modifier.width(130.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Surface(
                    onClick = { onClick(item) },
                    modifier = Modifier.width(130.dp).aspectRatio(2f / 3f),
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.06f),
                ) {
                    Box(Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.05f)))
                    AsyncImage(
                        model = item.posterUrl,
                        contentDescription = item.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        alignment = Alignment.Center,
                    )
                }
                Text(item.title, color = Color.White, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
