package unnamed

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.domain.model.DownloadStatus

/**
 * The phone movie details: poster, plot and metadata; play (the finished download when there is
 * one, else the stream), download, favourite, and similar movies.
 */
@Composable
fun MovieDetailsScreen(
    onBack: () -> Unit,
    onPlay: (Movie) -> Unit,
    onMovieClick: (Movie) -> Unit,
    onPlayDownloaded: (Long, String, String) -> Unit,
    viewModel: MovieDetailViewModel = hiltViewModel(),
) {
    val movie by viewModel.movieState.collectAsStateWithLifecycle()
    val similar by viewModel.similarMoviesState.collectAsStateWithLifecycle()
    val download by viewModel.downloadState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    LaunchedEffect(Unit) { viewModel.syncMovie() }
    LaunchedEffect(Unit) {
        viewModel.events.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }

    ScreenBackground {
        val current = movie
        Column(Modifier.fillMaxSize()) {
            PhoneTopBar(current?.name ?: "", onBack)
            if (current != null) {
                LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    item {
                        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                            PhonePosterCard(current.name, current.streamIcon, { onPlay(current) }, Modifier.width(130.dp))
                            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                listOfNotNull(current.releaseDate, current.genre, current.duration)
                                    .filter { it.isNotBlank() }
                                    .forEach { Text(it, color = AppColors.textSecondary, fontSize = 13.sp) }
                                if (current.rating > 0) Text("★ %.1f".format(current.rating), color = AppColors.Rating)
                            }
                        }
                    }
                    item {
                        val finished = download?.takeIf { it.status == DownloadStatus.COMPLETED }
                        val path = finished?.outputUri ?: finished?.outputDisplayPath
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = { onPlay(current) }) { Text(stringResource(R.string.play)) }
                            if (path != null) {
                                Button(onClick = { onPlayDownloaded(current.id, path, current.name) }) {
                                    Text(stringResource(R.string.phone_details_play_downloaded))
                                }
                            } else if (download == null) {
                                OutlinedButton(onClick = { viewModel.downloadMovie() }) {
                                    Text(stringResource(R.string.phone_details_download))
                                }
                            }
                            OutlinedButton(onClick = {
                                viewModel.toggleFavorite(
                                    context.getString(R.string.added_to_favorites),
                                    context.getString(R.string.removed_from_favorites),
                                )
                            }) {
                                Text(stringResource(if (current.isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites))
                            }
                        }
                        download?.let {
                            Text(stringResource(R.string.phone_details_download_state, it.status.name), color = AppColors.textSecondary, fontSize = 13.sp)
                        }
                    }
                    current.plot?.takeIf { it.isNotBlank() }?.let { plot ->
                        item { Text(plot, color = Color.White, fontSize = 14.sp) }
                    }
                    if (similar.isNotEmpty()) {
                        item {
                            Text(stringResource(R.string.phone_details_similar), color = Color.White, fontWeight = FontWeight.Bold)
                            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.padding(top = 8.dp)) {
                                items(similar, key = { it.id }) { other ->
                                    PhonePosterCard(other.name, other.streamIcon, { onMovieClick(other) })
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
