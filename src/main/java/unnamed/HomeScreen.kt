package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norrivan.app.R

/**
 * The phone home: the catalogue's sections with their counts, trending, downloads and the
 * continue-watching row; every entry hands over to the graph's callbacks.
 */
@Composable
fun HomeScreen(
    onSearch: () -> Unit,
    onSettings: () -> Unit,
    onLive: () -> Unit,
    onMovies: () -> Unit,
    onSeries: () -> Unit,
    onTrending: () -> Unit,
    onDownloads: () -> Unit,
    onContinueWatching: () -> Unit,
    viewModel: DashboardViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    ScreenBackground {
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 24.dp)) {
            item {
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Row(Modifier.weight(1f)) { AppLogo(fontSize = 22.sp) }
                    IconButton(onClick = onSearch) {
                        Icon(Icons.Default.Search, stringResource(R.string.phone_home_search), tint = Color.White)
                    }
                    IconButton(onClick = onSettings) {
                        Icon(Icons.Default.Settings, stringResource(R.string.phone_home_settings), tint = Color.White)
                    }
                }
            }
            item {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    HomeSectionCard(stringResource(R.string.phone_home_live), state.liveCount.toString(), onLive, Modifier.weight(1f))
                    HomeSectionCard(stringResource(R.string.phone_home_movies), state.movieCount.toString(), onMovies, Modifier.weight(1f))
                    HomeSectionCard(stringResource(R.string.phone_home_series), state.seriesCount.toString(), onSeries, Modifier.weight(1f))
                }
            }
            item {
                Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    HomeSectionCard(stringResource(R.string.phone_home_trending), "", onTrending, Modifier.weight(1f))
                    HomeSectionCard(
                        stringResource(R.string.phone_home_downloads),
                        stringResource(R.string.phone_home_downloads_count, state.completedCount, state.downloadCount),
                        onDownloads,
                        Modifier.weight(1f),
                    )
                }
            }
            item {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(R.string.phone_home_continue),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        modifier = Modifier.weight(1f),
                    )
                    TextButton(onClick = onContinueWatching) { Text(stringResource(R.string.phone_home_view_all)) }
                }
            }
            item {
                // The row shows the ten latest entries; opening one goes to the full list.
                LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    items(state.history.take(10), key = { it.id }) { history ->
                        PhonePosterCard(history.name, history.posterUrl ?: history.backdropUrl, onContinueWatching, Modifier.width(110.dp))
                    }
                }
            }
        }
    }
}

@Composable
private fun HomeSectionCard(title: String, detail: String, onClick: () -> Unit, modifier: Modifier) {
    Column(
        modifier.clip(RoundedCornerShape(14.dp)).background(AppColors.Card).clickable(onClick = onClick).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(title, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 15.sp)
        if (detail.isNotEmpty()) Text(detail, color = AppColors.textSecondary, fontSize = 13.sp)
    }
}
