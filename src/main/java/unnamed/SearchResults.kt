package unnamed

import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Series

/**
 * The search screen's state: the selected tab with the matches of the current query.
 */
data class SearchResults(
    val tab: SearchTab = SearchTab.ALL,
    val isLoading: Boolean = false,
    val movies: List<Movie> = emptyList(),
    val series: List<Series> = emptyList(),
    val channels: List<LiveStream> = emptyList()
)
