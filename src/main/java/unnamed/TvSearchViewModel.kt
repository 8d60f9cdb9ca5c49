package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.LiveStream_
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Movie_
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.data.local.entity.Series_
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The TV search screen: searches movies, series and visible live channels by name as the query
 * changes; the tab only filters which sections the screen shows.
 */
class TvSearchViewModel(
    private val boxStore: BoxStore
) : ViewModel() {

    private val movieBox = boxStore.boxFor(Movie::class.java)
    private val seriesBox = boxStore.boxFor(Series::class.java)
    private val streamBox = boxStore.boxFor(LiveStream::class.java)

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    private val _results = MutableStateFlow(SearchResults())
    val results: StateFlow<SearchResults> = _results.asStateFlow()

    private var searchJob: Job? = null

    /**
     * A blank query clears the results at once; any other query runs 300 ms after the last change,
     * and a newer query cancels the search still pending.
     */
    fun updateQuery(value: String) {
        _query.value = value
        searchJob?.cancel()
        val text = value.trim()
        if (text.isEmpty()) {
            _results.update { SearchResults(tab = it.tab) }
            return
        }
        _results.update { it.copy(isLoading = true) }
        searchJob = viewModelScope.launch {
            delay(300)
            val movies = withContext(Dispatchers.IO) {
                movieBox.query().contains(Movie_.name, text, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .order(Movie_.name).build().find(0, LIMIT)
            }
            val series = withContext(Dispatchers.IO) {
                seriesBox.query().contains(Series_.name, text, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .order(Series_.name).build().find(0, LIMIT)
            }
            val channels = withContext(Dispatchers.IO) {
                streamBox.query().contains(LiveStream_.name, text, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .equal(LiveStream_.isHidden, false)
                    .order(LiveStream_.name).build().find(0, LIMIT)
            }
            _results.update { it.copy(isLoading = false, movies = movies, series = series, channels = channels) }
        }
    }

    fun updateTab(tab: SearchTab) {
        _results.update { it.copy(tab = tab) }
    }

    companion object {
        private const val LIMIT = 50L
    }
}
