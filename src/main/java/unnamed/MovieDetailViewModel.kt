/*
 * Exposes one stored movie, chosen by the saved "id" argument, as live database queries, along
 * with related movies and its download entry. movieState feeds similarMoviesState through
 * flatMapLatest, so a changed movie restarts the related query. The favorite and download actions
 * read movieState.value, so they do nothing while it is still null, and they report outcomes as
 * text on events.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Movie_
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.data.local.entity.XtreamAccount_
import com.norrivan.app.domain.model.DownloadContentType
import com.norrivan.app.domain.model.DownloadItem
import com.norrivan.app.domain.model.DownloadRequest
import com.norrivan.app.domain.model.Result
import io.objectbox.BoxStore
import io.objectbox.kotlin.flow
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MovieDetailViewModel(
    private val boxStore: BoxStore,
    private val movieRepository: XtreamRepository,
    private val downloadManager: DownloadManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val movieId: Long = savedStateHandle["id"] ?: 0L
    private val movieBox = boxStore.boxFor(Movie::class.java)
    private val accountBox = boxStore.boxFor(XtreamAccount::class.java)

    /**
     * Emits the first row of the id query, or null when it is missing; sharing stops 5 seconds
     * after the last subscriber leaves, so short gaps do not restart the query.
     */
    val movieState: StateFlow<Movie?> = movieBox.query()
        .equal(Movie_.id, movieId)
        .build()
        .flow()
        .map { it.firstOrNull() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // Up to 12 other movies from the same category
    val similarMoviesState: StateFlow<List<Movie>> = movieState
        .flatMapLatest { movie ->
            if (movie == null) flowOf(emptyList())
            else {
                // A null category is compared as an empty string, case-insensitively, and the
                // movie itself is excluded.
                val query = movieBox.query()
                    .equal(Movie_.remoteCategoryId, movie.remoteCategoryId ?: "", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .notEqual(Movie_.id, movie.id)
                    .build()
                // The limit is applied after the query emits, so all matches are loaded before the
                // first 12 are kept.
                query.flow().map { it.take(12) }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Runs before downloadState and _events exist, because properties and init blocks run in
     * declaration order; syncMovie uses only members set up earlier.
     */
    init {
        syncMovie()
    }

    val downloadState: StateFlow<DownloadItem?> = downloadManager.observeDownloads()
        .map { downloads -> downloads.find { it.contentId == movieId && it.contentType == DownloadContentType.MOVIE } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private val _events = MutableSharedFlow<String>()
    val events: SharedFlow<String> = _events.asSharedFlow()

    fun syncMovie() {
        viewModelScope.launch {
            // Reads the box directly rather than movieState, so syncing works without subscribers.
            val movie = movieBox.get(movieId) ?: return@launch
            movieRepository.fetchMovieDetails(movie)
        }
    }

    fun toggleFavorite(
        addedMessage: String = "Added to favorites",
        removedMessage: String = "Removed from favorites"
    ) {
        viewModelScope.launch {
            val movie = movieState.value ?: return@launch
            // Writing the flipped flag back makes the id query emit again, which refreshes
            // movieState.
            movie.isFavorite = !movie.isFavorite
            movieBox.put(movie)
            val msg = if (movie.isFavorite) addedMessage else removedMessage
            // With no replay or buffer, emit waits for current collectors and drops the message
            // when none exist.
            _events.emit(msg)
        }
    }

    fun downloadMovie() {
        viewModelScope.launch {
            val movie = movieState.value ?: return@launch
            // Uses the first account flagged active; without one, nothing is queued and no event
            // is sent.
            val account = accountBox.query().equal(XtreamAccount_.isActive, true).build().findFirst() ?: return@launch
            val request = DownloadRequest(
                account.id,
                DownloadContentType.MOVIE,
                movie.id,
                movie.name,
                "",
                containerExtension = movie.containerExtension,
                posterUrl = movie.streamIcon
            )
            when (val result = downloadManager.enqueue(request)) {
                is Result.Success -> _events.emit("Movie added to download queue")
                is Result.Error -> _events.emit(result.message)
            }
        }
    }
}
