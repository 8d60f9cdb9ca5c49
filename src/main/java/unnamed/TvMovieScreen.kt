package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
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

/**
 * TV movies: a search field over all movies and the categories (recently added, recently watched,
 * favourites, then the server's) on the left, and the search's or the selected category's posters
 * in a paged grid; a poster opens the movie ([onMovieClick]), a long press toggles it as a favourite.
 */
@Composable
fun TvMovieScreen(
    onBack: () -> Unit,
    onMovieClick: (Movie) -> Unit,
    viewModel: MovieCategoryViewModel = hiltViewModel(),
) {
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    BackHandler { onBack() }

    TvScreenBackground {
        Row(
            modifier = Modifier.fillMaxSize().padding(start = 32.dp, end = 32.dp, top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            Column(modifier = Modifier.weight(0.28f).fillMaxHeight()) {
                TvSidebarSearchField(
                    initialQuery = viewModel.searchQueryFlow.value,
                    placeholder = stringResource(R.string.search_movies_hint),
                    onSearch = { viewModel.setSearch(it) },
                    modifier = Modifier.padding(bottom = 8.dp),
                )
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    items(state.categories.toList(), key = { it.id }) { category ->
                        LaunchedEffect(category.id) { viewModel.loadCategoryCount(category) }
                        CategoryRow(
                            category = category,
                            count = state.categoryCounts[category.id],
                            selected = state.selectedCategory?.id == category.id,
                            onClick = {
                                viewModel.selectCategory(category)
                                viewModel.focusCategory(category.id)
                            },
                        )
                    }
                }
            }
            TvPosterGrid(
                items = state.movies,
                modifier = Modifier.weight(0.72f),
                key = { it.id },
                title = { it.name },
                posterUrl = { it.streamIcon },
                onLoadMore = { viewModel.loadMore() },
                onClick = { movie ->
                    viewModel.focusItem(movie.id)
                    onMovieClick(movie)
                },
                onLongClick = { viewModel.toggleFavorite(it) },
            )
        }
    }
}

/**
 * A grid of 2:3 posters with their titles, five to a row; reaching the last ten items asks for
 * the next page.
 */
@Composable
fun <T> TvPosterGrid(
    items: List<T>,
    modifier: Modifier,
    key: (T) -> Any,
    title: (T) -> String,
    posterUrl: (T) -> String?,
    onClick: (T) -> Unit,
    onLongClick: ((T) -> Unit)? = null,
    onLoadMore: (() -> Unit)? = null,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        modifier = modifier.fillMaxHeight(),
        contentPadding = PaddingValues(bottom = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        itemsIndexed(items, key = { index, item -> "${key(item)}_$index" }) { index, item ->
            if (onLoadMore != null && index >= items.size - 10) LaunchedEffect(items.size) { onLoadMore() }
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Surface(
                    onClick = { onClick(item) },
                    onLongClick = onLongClick?.let { { it(item) } },
                    modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f),
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.06f),
                ) {
                    Box(Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.05f)))
                    AsyncImage(
                        model = posterUrl(item),
                        contentDescription = title(item),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        alignment = Alignment.Center,
                    )
                }
                Text(
                    title(item),
                    color = Color.White,
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
