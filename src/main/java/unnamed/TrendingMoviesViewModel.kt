/*
 * Loads movies marked as trending this week from the ObjectBox store, sorted by ascending trending
 * rank, and exposes them as a read-only state flow. A load runs on construction and again on each
 * call to the load method.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.objectbox.BoxStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for Trending Movies section
 * Fetches movies from ObjectBox where isTrendingThisWeek == true
 * Orders by trendingRank
 */
class TrendingMoviesViewModel(private val boxStore: BoxStore) : ViewModel() {
    
    /**
     * Starts empty, so collectors see an empty list until the first query finishes.
     */
    private val _trendingMovies = MutableStateFlow<List<com.norrivan.app.data.local.entity.Movie>>(emptyList())
    val trendingMoviesFlow: StateFlow<List<com.norrivan.app.data.local.entity.Movie>> = _trendingMovies.asStateFlow()
    
    init {
        loadTrendingMovies()
    }
    
    fun loadTrendingMovies() {
        viewModelScope.launch {
            val movies = boxStore.boxFor(com.norrivan.app.data.local.entity.Movie::class.java)
                .query()
                .equal(com.norrivan.app.data.local.entity.Movie_.isTrendingThisWeek, true)
                .order(com.norrivan.app.data.local.entity.Movie_.trendingRank)
                .build()
                .find()
            
            // Replaces the whole list, so an empty query result clears it.
            _trendingMovies.value = movies
        }
    }
}
