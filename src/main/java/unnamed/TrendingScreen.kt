package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Series

/**
 * The phone trending page: this week's TMDB trending movies and series from the dashboard; the
 * titles the catalogue holds open their details.
 */
@Composable
fun TrendingScreen(
    onBack: () -> Unit,
    onMovieClick: (Movie) -> Unit,
    onSeriesClick: (Series) -> Unit,
    viewModel: DashboardViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    ScreenBackground {
        Column(Modifier.fillMaxSize()) {
            PhoneTopBar(stringResource(R.string.trending), onBack)
            if (state.isTrendingLoading && state.trendingMovies.isEmpty() && state.trendingSeries.isEmpty()) {
                CircularProgressIndicator(Modifier.padding(24.dp), color = AppColors.Accent)
            } else if (state.trendingMovies.isEmpty() && state.trendingSeries.isEmpty()) {
                Text(stringResource(R.string.phone_trending_empty), color = AppColors.textSecondary, modifier = Modifier.padding(24.dp))
            } else {
                LazyColumn(contentPadding = PaddingValues(bottom = 24.dp)) {
                    item { TrendingRow(stringResource(R.string.phone_trending_movies), state.trendingMovies, onMovieClick, onSeriesClick) }
                    item { TrendingRow(stringResource(R.string.phone_trending_series), state.trendingSeries, onMovieClick, onSeriesClick) }
                }
            }
        }
    }
}

@Composable
private fun TrendingRow(
    title: String,
    items: List<TrendingItem>,
    onMovieClick: (Movie) -> Unit,
    onSeriesClick: (Series) -> Unit,
) {
    Text(title, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 16.sp, modifier = Modifier.padding(16.dp))
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        items(items, key = { it.id }) { item ->
            PhonePosterCard(item.title, item.posterUrl, {
                // Only a title matched in the local catalogue can be opened.
                when (val content = item.matchedContent) {
                    is Movie -> onMovieClick(content)
                    is Series -> onSeriesClick(content)
                }
            }, Modifier.width(120.dp))
        }
    }
}
