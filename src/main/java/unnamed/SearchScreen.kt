package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Series

/** The phone search: one field over movies, series and live channels, a section for each. */
@Composable
fun SearchScreen(
    viewModel: TvSearchViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onMovieClick: (Movie) -> Unit,
    onSeriesClick: (Series) -> Unit,
    onChannelClick: (LiveStream) -> Unit,
) {
    val query by viewModel.query.collectAsStateWithLifecycle()
    val results by viewModel.results.collectAsStateWithLifecycle()
    ScreenBackground {
        Column(Modifier.fillMaxSize()) {
            PhoneTopBar(stringResource(R.string.search_title), onBack)
            OutlinedTextField(
                value = query,
                onValueChange = { viewModel.updateQuery(it) },
                placeholder = { Text(stringResource(R.string.phone_search_hint)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("phone_search_field"),
            )
            if (results.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth().padding(16.dp))
            val empty = results.movies.isEmpty() && results.series.isEmpty() && results.channels.isEmpty()
            if (query.isNotBlank() && !results.isLoading && empty) {
                Text(stringResource(R.string.search_no_results), color = AppColors.textSecondary, modifier = Modifier.padding(16.dp))
            }
            LazyColumn(contentPadding = PaddingValues(bottom = 24.dp)) {
                if (results.movies.isNotEmpty()) item {
                    SearchSection(stringResource(R.string.section_movies))
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        items(results.movies, key = { it.id }) { movie -> PhonePosterCard(movie.name, movie.streamIcon, { onMovieClick(movie) }) }
                    }
                }
                if (results.series.isNotEmpty()) item {
                    SearchSection(stringResource(R.string.section_series))
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        items(results.series, key = { it.id }) { series -> PhonePosterCard(series.name, series.cover, { onSeriesClick(series) }) }
                    }
                }
                if (results.channels.isNotEmpty()) {
                    item { SearchSection(stringResource(R.string.phone_search_channels)) }
                    items(results.channels, key = { it.id }) { channel ->
                        Text(
                            channel.name,
                            color = Color.White,
                            modifier = Modifier.fillMaxWidth().clickable { onChannelClick(channel) }.padding(horizontal = 16.dp, vertical = 12.dp),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun SearchSection(title: String) {
    Text(title, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 16.sp, modifier = Modifier.padding(16.dp))
}
