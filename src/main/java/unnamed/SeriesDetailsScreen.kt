package unnamed

import android.widget.Toast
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
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.Episode
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.domain.model.DownloadStatus

/**
 * The phone series details: cover and plot, favourite, the season chips and the selected season's
 * episodes (play, download, or play the finished download), then related series.
 */
@Composable
fun SeriesDetailsScreen(
    onBack: () -> Unit,
    onEpisodeClick: (Episode, String) -> Unit,
    onPlayDownloaded: (Long, String, String) -> Unit,
    onSeriesClick: (Series) -> Unit,
    viewModel: SeriesDetailViewModel = hiltViewModel(),
) {
    val series by viewModel.seriesState.collectAsStateWithLifecycle()
    val seasons by viewModel.seasonsWithEpisodes.collectAsStateWithLifecycle()
    val selected by viewModel.selectedSeasonEpisodes.collectAsStateWithLifecycle()
    val downloads by viewModel.downloads.collectAsStateWithLifecycle()
    val related by viewModel.relatedSeries.collectAsStateWithLifecycle()
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        viewModel.messageFlow.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }

    ScreenBackground {
        val current = series
        Column(Modifier.fillMaxSize()) {
            PhoneTopBar(current?.name ?: "", onBack)
            if (current != null) {
                LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    item {
                        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                            PhonePosterCard(current.name, current.cover, {}, Modifier.width(120.dp))
                            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                listOfNotNull(current.releaseDate, current.genre)
                                    .filter { it.isNotBlank() }
                                    .forEach { Text(it, color = AppColors.textSecondary, fontSize = 13.sp) }
                                OutlinedButton(onClick = {
                                    viewModel.toggleFavorite(
                                        context.getString(R.string.added_to_favorites),
                                        context.getString(R.string.removed_from_favorites),
                                    )
                                }) {
                                    Text(stringResource(if (current.isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites))
                                }
                            }
                        }
                    }
                    current.plot?.takeIf { it.isNotBlank() }?.let { plot ->
                        item { Text(plot, color = Color.White, fontSize = 14.sp) }
                    }
                    item {
                        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            items(seasons, key = { it.season.seasonNumber }) { season ->
                                FilterChip(
                                    selected = season.season.seasonNumber == selected?.season?.seasonNumber,
                                    onClick = { viewModel.selectSeason(season) },
                                    label = { Text(stringResource(R.string.phone_details_season, season.season.seasonNumber)) },
                                )
                            }
                        }
                    }
                    items(selected?.episodes ?: emptyList(), key = { it.id }) { episode ->
                        val download = downloads[episode.id]
                        val path = download?.takeIf { it.status == DownloadStatus.COMPLETED }?.let { it.outputUri ?: it.outputDisplayPath }
                        Row(
                            Modifier.fillMaxWidth().clickable { onEpisodeClick(episode, current.name) }.padding(vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                stringResource(R.string.phone_details_episode, episode.episodeNumber, episode.title),
                                color = Color.White,
                                modifier = Modifier.weight(1f),
                            )
                            when {
                                path != null -> TextButton(onClick = { onPlayDownloaded(episode.id, path, current.name) }) {
                                    Text(stringResource(R.string.phone_details_play_downloaded))
                                }
                                download != null -> Text(download.status.name, color = AppColors.textSecondary, fontSize = 12.sp)
                                else -> TextButton(onClick = { viewModel.startEpisodeDownload(episode) }) {
                                    Text(stringResource(R.string.phone_details_download))
                                }
                            }
                        }
                    }
                    if (related.isNotEmpty()) {
                        item {
                            Text(stringResource(R.string.more_like_this), color = Color.White, fontWeight = FontWeight.Bold)
                            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.padding(top = 8.dp)) {
                                items(related, key = { it.id }) { other ->
                                    PhonePosterCard(other.name, other.cover, { onSeriesClick(other) })
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
