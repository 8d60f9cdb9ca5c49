/*
 * Feeds a single TrendingUiState flow for the dashboard from two separate paths. A combined stream
 * of the active accounts, history and downloads rebuilds the counts, account and history on every
 * change. Trending titles first come from the local TrendingCache box and are then refetched from
 * TMDB, at most once per 24 hours unless forced, after which the cache is replaced in one
 * transaction. Startup also schedules a delayed catalog sync and forces a trending refresh on each
 * later language change. Every writer goes through _uiState.update and touches only its own
 * fields.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Movie_
import com.norrivan.app.data.local.entity.PlaybackHistory
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.data.local.entity.Series_
import com.norrivan.app.data.local.entity.TrendingCache
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.data.local.entity.XtreamAccount_
import com.norrivan.app.data.remote.TmdbApiService
import com.norrivan.app.data.remote.TmdbGenreResponse
import com.google.gson.Gson
import io.objectbox.BoxStore
import io.objectbox.kotlin.flow
import io.objectbox.query.QueryBuilder.StringOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardViewModel(
    private val boxStore: BoxStore,
    private val playbackRepository: PlaybackRepository,
    private val downloadRepository: DownloadManager,
    private val tmdbService: TmdbApiService,
    private val tmdbKeyStore: ConfigRepository,
    private val genreCache: AppPreferences,
    private val syncRepository: XtreamRepository
) : ViewModel() {

    /**
     * The boxes are obtained once for each view model, and the builders and helpers below share
     * them.
     */
    private val accountBox = boxStore.boxFor(XtreamAccount::class.java)
    private val liveStreamBox = boxStore.boxFor(LiveStream::class.java)
    private val movieBox = boxStore.boxFor(Movie::class.java)
    private val seriesBox = boxStore.boxFor(Series::class.java)
    private val trendingCacheBox = boxStore.boxFor(TrendingCache::class.java)
    private val gson = Gson()

    /**
     * This is internal rather than private so that DashboardStateCollector can write to it.
     * Observers get only the read-only uiState.
     */
    internal val _uiState = MutableStateFlow(TrendingUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * The cache load can fill the trending lists at once, and the refreshTrending call below may
     * replace them after its delay and freshness check.
     */
    init {
        observeActiveAccount()
        loadInstantTrending()
        
        // Background Silent Sync (Delayed by 15 seconds)
        viewModelScope.launch(Dispatchers.IO) {
            // The sync starts 15000 ms after construction. If viewModelScope is cancelled before
            // then, the sync never runs.
            delay(15000)
            val lastSync = genreCache.getLastSyncTimestamp()
            val now = System.currentTimeMillis()
            val twelveHoursMs = 12 * 60 * 60 * 1000L
            
            // The sync runs only when an earlier sync time exists and is more than 12 hours old.
            // For example, lastSync 0 skips it, and a sync 13 h ago proceeds. The timestamp is
            // saved only after both calls succeed, so after a failure the check passes again next
            // time.
            if (now - lastSync > twelveHoursMs && lastSync > 0) {
                Log.d("DashboardVM", "Starting background silent sync...")
                try {
                    // Sync categories first, then the full catalog.
                    syncRepository.syncCategories()
                    // Empty lambdas are passed for all three callbacks, so nothing here reacts to
                    // them.
                    syncRepository.syncFullCatalog({}, {}, {})
                    genreCache.setLastSyncTimestamp(now)
                    Log.d("DashboardVM", "Silent sync completed successfully.")
                } catch (e: Exception) {
                    Log.e("DashboardVM", "Silent sync failed", e)
                }
            }
        }

        // Auto-refresh trending on load (background 1.5s delay)
        viewModelScope.launch {
            // This call is not forced, so a cache under 24 h old ends it without a network call.
            refreshTrending(false)
        }

        // Auto refresh on language change (Skip initial emission)
        genreCache.getLanguage()
            .drop(1)
            .mapLatest {
                // drop(1) skips the value the language flow already holds on subscription, so only
                // later changes force a refresh. refreshTrending launches its own coroutine, so
                // each change starts a separate fetch.
                refreshTrending(force = true)
            }
            .launchIn(viewModelScope)
    }

    /**
     * The collection lasts as long as viewModelScope. An emission from any of the three sources
     * rebuilds the whole non-trending part of the state.
     */
    private fun observeActiveAccount() {
        viewModelScope.launch(Dispatchers.IO) {
            // This emits the accounts with isActive true, and emits again whenever the query
            // result changes.
            val activeAccountFlow = accountBox.query()
                .equal(XtreamAccount_.isActive, true)
                .build()
                .flow()

            // The repository's history stream is wrapped so that entries of type "live" are
            // removed before combining.
            val recentHistoryFilteredFlow = PlaybackHistoryFlow(playbackRepository.getRecentHistory(50))
            val downloadsFlow = downloadRepository.observeDownloads()

            val stateBuilder = DashboardStateBuilder(liveStreamBox, movieBox, seriesBox)

            // combine emits only after all three sources have emitted once. After that it emits on
            // any change, using the latest value of each.
            combine(activeAccountFlow, recentHistoryFilteredFlow, downloadsFlow) { accounts, history, downloads ->
                stateBuilder.build(accounts, history, downloads)
            }.flowOn(Dispatchers.IO).collect(DashboardStateCollector(this@DashboardViewModel))
        }
    }

    /**
     * Shows trending without the network. Cached rows are split by type "movie" or "tv", linked
     * again to local catalog entries by title, and published. Rows of any other type are ignored.
     */
    private fun loadInstantTrending() {
        viewModelScope.launch(Dispatchers.IO) {
            val allCache = trendingCacheBox.all
            val movieCaches = allCache.filter { it.type == "movie" }
            val seriesCaches = allCache.filter { it.type == "tv" }

            // With an empty cache only the loading flag is cleared, and refreshTrending fills the
            // lists later.
            if (movieCaches.isEmpty() && seriesCaches.isEmpty()) {
                _uiState.update { it.copy(isTrendingLoading = false) }
                return@launch
            }

            Log.d("DashboardVM", "Instant load: Using Trending Cache (${movieCaches.size} M, ${seriesCaches.size} S)")

            // Find all matching movies and series in ObjectBox
            val movieTitles = movieCaches.map { it.title }
            val seriesTitles = seriesCaches.map { it.title }

            // One OR query per type loads every candidate entry at once, instead of running one
            // query per title.
            val movies = findMovies(movieTitles)
            val series = findSeries(seriesTitles)

            // Pre-build maps for fast matching
            val movieMap = movies.associateBy { it.name.lowercase() }
            val seriesMap = series.associateBy { it.name.lowercase() }

            // Both maps are keyed by lowercased name so the mapper can match titles
            // case-insensitively. When names collide, associateBy keeps the last entry. The
            // mapping and its JSON decoding run on the Default dispatcher.
            val (finalMovies, finalSeries) = withContext(Dispatchers.Default) {
                TrendingCacheMapper.map(
                    movieCaches,
                    seriesCaches,
                    gson,
                    movieMap,
                    seriesMap
                )
            }

            _uiState.update { it.copy(
                isTrendingLoading = false,
                trendingMovies = finalMovies,
                trendingSeries = finalSeries
            ) }
        }
    }

    /**
     * Builds the condition name == t1 OR name == t2 OR …, placing or() between conditions but not
     * after the last one. For example, three titles add two or() calls. An empty list returns
     * early so that no query without conditions is built.
     */
    private fun findMovies(titles: List<String>): List<Movie> {
        if (titles.isEmpty()) return emptyList()
        val q = movieBox.query()
        titles.forEachIndexed { index, title ->
            q.equal(Movie_.name, title, StringOrder.CASE_INSENSITIVE)
            if (index < titles.size - 1) q.or()
        }
        return q.build().find()
    }

    /**
     * Uses the same OR construction as findMovies, run against the series box.
     */
    private fun findSeries(titles: List<String>): List<Series> {
        if (titles.isEmpty()) return emptyList()
        val q = seriesBox.query()
        titles.forEachIndexed { index, title ->
            q.equal(Series_.name, title, StringOrder.CASE_INSENSITIVE)
            if (index < titles.size - 1) q.or()
        }
        return q.build().find()
    }

    /**
     * Fetches trending movies and series in both Arabic and English, merges them through the
     * builders, replaces the whole cache and publishes the result. force skips the 24-hour
     * freshness check.
     */
    fun refreshTrending(force: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            // Background fetch delay (1.5s)
            delay(1500)
            
            // Check cache freshness
            val existingCache = trendingCacheBox.all.firstOrNull()
            // Freshness is read from the first cached row only. Every row written by one refresh
            // carries the same lastUpdated.
            val lastUpdated = existingCache?.lastUpdated ?: 0L
            val now = System.currentTimeMillis()
            val twentyFourHoursMs = 24 * 60 * 60 * 1000L

            // The fetch is skipped when it is not forced and the timestamp exists and is under 24
            // h old. For example, a cache updated 3 h ago returns here, while force true always
            // continues.
            if (!force && (now - lastUpdated < twentyFourHoursMs) && lastUpdated > 0) {
                Log.d("DashboardVM", "Trending cache is fresh. Skipping TMDB call.")
                _uiState.update { it.copy(isTrendingLoading = false) }
                return@launch
            }

            _uiState.update { it.copy(isTrendingLoading = true) }

            // The key is looked up in three steps: the stored value, then a config fetch followed
            // by a second lookup, then the local constant.
            var apiKey = tmdbKeyStore.getTmdbApiKey()
            val hardcodedKey = "YOUR_TMDB_API_KEY"
            
            if (apiKey == null) {
                // Try to fetch if we don't have it
                tmdbKeyStore.fetchConfig()
                apiKey = tmdbKeyStore.getTmdbApiKey()
            }
            
            if (apiKey == null) {
                Log.d("DashboardVM", "Using hardcoded TMDB key as fallback")
                apiKey = hardcodedKey
            }

            // Genre names are always requested in English. The cache in preferences is keyed only
            // by type, so the lang value matters only on a cache miss.
            try {
                // 1. Load Genre Maps (cached in AppPreferences)
                val movieGenres = loadGenres("movie", apiKey, "en") 
                val tvGenres = loadGenres("tv", apiKey, "en")

                // 2. Fetch Movies (Arabic and English results)
                val arMoviesResponse = tmdbService.getTrendingMovies(apiKey, "ar")
                val enMoviesResponse = tmdbService.getTrendingMovies(apiKey, "en")
                // English results are indexed by id so the builders can prefer English titles and
                // images for each Arabic result.
                val enMoviesMap = enMoviesResponse.results.associateBy { it.id }
                
                val trendingMovies = withContext(Dispatchers.Default) {
                    MovieTrendingBuilder.build(arMoviesResponse, enMoviesMap, movieBox, movieGenres)
                }

                // 3. Fetch Series (Arabic and English results)
                val arTvResponse = tmdbService.getTrendingTv(apiKey, "ar")
                val enTvResponse = tmdbService.getTrendingTv(apiKey, "en")
                val enTvMap = enTvResponse.results.associateBy { it.id }
                
                val trendingSeries = withContext(Dispatchers.Default) {
                    SeriesTrendingBuilder.build(arTvResponse, enTvMap, seriesBox, tvGenres)
                }

                // 4. Save to ObjectBox (Atomic Transaction)
                boxStore.runInTx {
                    // removeAll and put run in one transaction, so readers see either the old rows
                    // or the complete new set.
                    trendingCacheBox.removeAll()
                    val allToSave = ArrayList<TrendingCache>()
                    
                    trendingMovies.forEach { item ->
                        allToSave.add(buildTrendingCache(item, "movie", now))
                    }
                    trendingSeries.forEach { item ->
                        allToSave.add(buildTrendingCache(item, "tv", now))
                    }
                    
                    trendingCacheBox.put(allToSave)
                }

                _uiState.update { it.copy(
                    isTrendingLoading = false,
                    trendingMovies = trendingMovies,
                    trendingSeries = trendingSeries
                ) }
            } catch (e: Exception) {
                // A failure in any step leaves the cache and the shown lists as they were and only
                // clears the loading flag.
                Log.e("DashboardVM", "Trending fetch failed", e)
                _uiState.update { it.copy(isTrendingLoading = false) }
            }
        }
    }

    fun removeHistory(history: PlaybackHistory) {
        viewModelScope.launch {
            // The entry to delete is identified by stream id, type and provider id together.
            playbackRepository.deleteHistory(history.streamId, history.type, history.providerId)
        }
    }

    /**
     * Returns a map from genre id to name, trying the JSON cached in preferences first. A cache
     * that fails to parse falls through to a network fetch. An empty fetch result is not stored,
     * so it is requested again next time. Network errors reach refreshTrending's catch.
     */
    private suspend fun loadGenres(type: String, apiKey: String, lang: String): Map<Int, String> {
        // Try cache first
        val cached = genreCache.getCachedGenres(type)
        if (cached != null) {
            try {
                val cachedList = gson.fromJson(cached, TmdbGenreResponse::class.java).genres
                return cachedList.associate { it.id to it.name }
            } catch (e: Exception) {
                Log.e("DashboardVM", "Failed to parse cached genres", e)
            }
        }

        // Fetch fresh if not cached
        val genres = if (type == "movie") {
            tmdbService.getMovieGenres(apiKey, lang).genres
        } else {
            tmdbService.getTvGenres(apiKey, lang).genres
        }

        // Save to AppPreferences
        if (genres.isNotEmpty()) {
            genreCache.setCachedGenres(type, gson.toJson(TmdbGenreResponse(genres)))
        }

        return genres.associate { it.id to it.name }
    }

    /**
     * Flattens one trending item into a cache row. The genre ids and names are stored as JSON
     * arrays, which TrendingCacheMapper decodes with the matching type tokens.
     */
    private fun buildTrendingCache(item: TrendingItem, type: String, lastUpdated: Long): TrendingCache {
        return TrendingCache(
            type = type,
            tmdbId = item.id,
            title = item.title,
            overview = item.overview,
            posterUrl = item.posterUrl,
            backdropUrl = item.backdropUrl,
            releaseDate = item.releaseDate,
            voteAverage = item.voteAverage,
            genreIdsJson = gson.toJson(item.genreIds),
            genreNamesJson = gson.toJson(item.genreNames),
            lastUpdated = lastUpdated
        )
    }
}
