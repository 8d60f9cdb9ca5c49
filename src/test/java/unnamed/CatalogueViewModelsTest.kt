package unnamed

import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.PlaybackHistory
import com.norrivan.app.data.local.entity.TrendingCache
import com.norrivan.app.di.NetworkModule
import com.norrivan.app.player.GlobalPlayerState
import com.norrivan.app.player.Media3PlayerEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class CatalogueViewModelsTest {
    private val catalog = SyncedCatalog()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val history = PlaybackHistoryStore(catalog.store)
    private val downloads = DownloadManager(catalog.context, catalog.store, catalog.preferences, OkHttpClient(), scope)

    @Before
    fun setUp() = catalog.sync()

    @After
    fun tearDown() {
        scope.cancel()
        catalog.close()
    }

    @Test
    fun liveChannelsPageByCategoryAFavouriteShowsUnderFavouritesAndAPickPlaysInPreview() {
        val engine = Media3PlayerEngine(catalog.context, OkHttpClient(), catalog.preferences, GlobalPlayerState(),
            NetworkModule.provideCronetEngine(catalog.context))
        val vm = catalog.viewModel { LiveTvViewModel(catalog.store, engine, GlobalPlayerState(), catalog.repository, catalog.preferences,
            catalog.context, SavedStateHandle()) }
        catalog.keep(vm.uiStateFlow)
        val state = { vm.uiStateFlow.value }
        fun names() = state().streams.map { it.name }

        // No favourites yet: the favourites entry shows the first real category.
        catalog.runUntil("the first category") { names() == listOf("News 24", "World News HLS") }
        assertEquals(-1L, state().selectedCategory?.id)
        val sports = state().categories.single { it.categoryName == "Sports" }
        vm.selectCategory(sports)
        catalog.runUntil("the sports channels") { names() == listOf("Sport One") }

        vm.toggleFavorite(state().streams.single())
        val favourites = state().categories.single { it.id == -1L }
        vm.selectCategory(favourites)
        vm.refreshCategoryCount(favourites)
        catalog.runUntil("the favourites") { names() == listOf("Sport One") && state().counts[-1L] == 1 }

        vm.setSearchQuery("news")
        catalog.runUntil("the search") { names() == listOf("News 24", "World News HLS") }

        // 64 more sports channels: the list shows 60, one more page shows all 65.
        catalog.store.boxFor(LiveStream::class.java).put((1..64).map {
            LiveStream(id = 5000L + it, name = "Extra $it", remoteCategoryId = "2", order = it)
        })
        vm.setSearchQuery("")
        vm.selectCategory(sports)
        catalog.runUntil("the first page") { state().streams.size == 60 }
        vm.reload()
        catalog.runUntil("the second page") { state().streams.size == 65 }

        // Picking a channel plays it in preview and lists it under recently watched.
        vm.selectStream(state().streams.first { it.id == 201L })
        catalog.runUntil("the preview") { engine.prepareStatus.value != null }
        assertEquals("${catalog.xtream.baseUrl()}/live/demo/demo/201.ts", engine.prepareStatus.value?.url)
        vm.selectCategory(state().categories.single { it.id == -2L })
        catalog.runUntil("recently watched") { names() == listOf("Sport One") }
        catalog.viewModels.clear()
        engine.release()
    }

    @Test
    fun moviesBrowseBySearchAndCategoryAndTheDetailsRefreshAndMarkAFavourite() {
        val vm = catalog.viewModel { MovieCategoryViewModel(catalog.context, catalog.store, history, GlobalPlayerState(), SavedStateHandle()) }
        catalog.keep(vm.stateFlow)
        fun names() = vm.stateFlow.value.movies.map { it.name }

        // Recently added comes first, newest first.
        catalog.runUntil("recently added") { names() == listOf("Quiet Tone", "The Test Pattern") }
        vm.selectCategory(vm.stateFlow.value.categories.single { it.categoryName == "Drama" })
        catalog.runUntil("the drama movies") { names() == listOf("Quiet Tone") }
        vm.setSearch("pattern")
        catalog.runUntil("the search") { names() == listOf("The Test Pattern") }

        val movies = catalog.store.boxFor(Movie::class.java)
        movies.put(movies.get(1001).apply { cast = null })
        val details = catalog.viewModel { MovieDetailViewModel(catalog.store, catalog.repository, downloads, SavedStateHandle(mapOf("id" to 1001L))) }
        catalog.keep(details.movieState)
        catalog.runUntil("the details") { details.movieState.value?.cast == "A. Actor, B. Actor" }
        details.toggleFavorite()
        catalog.runUntil("the favourite") { movies.get(1001).isFavorite }

        vm.setSearch("")
        vm.selectCategory(vm.stateFlow.value.categories.single { it.id == -1L })
        catalog.runUntil("the favourites") { names() == listOf("The Test Pattern") }
    }

    @Test
    fun seriesBrowseByCategoryAndTheDetailsListSeasonsWithTheirEpisodes() {
        val vm = catalog.viewModel { SeriesViewModel(catalog.context, catalog.store, history, GlobalPlayerState(), SavedStateHandle()) }
        catalog.keep(vm.uiState)
        catalog.runUntil("the comedy category") { vm.uiState.value.categories.any { it.categoryName == "Comedy" } }
        vm.selectCategory(vm.uiState.value.categories.single { it.categoryName == "Comedy" })
        catalog.runUntil("the comedy series") { vm.uiState.value.series.map { it.name } == listOf("Bars and Tones") }

        val details = catalog.viewModel { SeriesDetailViewModel(catalog.store, catalog.repository, downloads, history,
            SavedStateHandle(mapOf("id" to 3001L))) }
        catalog.keep(details.selectedSeasonEpisodes)
        catalog.runUntil("the seasons") { details.seasonsWithEpisodes.value.size == 2 }
        val seasons = details.seasonsWithEpisodes.value
        assertEquals(listOf("Pilot", "The Tone"), seasons[0].episodes.map { it.title })
        assertEquals(1, details.selectedSeasonEpisodes.value?.season?.seasonNumber)
        details.selectSeason(seasons[1])
        catalog.runUntil("season 2") { details.selectedSeasonEpisodes.value?.episodes?.map { it.title } == listOf("Return") }

        // Two watched episodes list the series under Keep Watching once; removing it takes both.
        runBlocking {
            val account = catalog.repository.getActiveAccount()!!.id
            for (episode in listOf(30011L, 30012L)) history.savePlaybackHistory(PlaybackHistory(streamId = episode,
                providerId = account, name = "Bars and Tones", type = "series", seriesId = 3001))
        }
        vm.selectCategory(vm.uiState.value.categories.single { it.id == -2L })
        catalog.runUntil("keep watching") { vm.uiState.value.series.map { it.name } == listOf("Bars and Tones") }
        vm.refreshSeriesProgress(vm.uiState.value.series.single())
        catalog.runUntil("the series to leave keep watching") { vm.uiState.value.series.isEmpty() }
    }

    @Test
    fun aSavedCategoryThatIsGoneShowsTheFirstCategory() {
        val gone = SavedStateHandle(mapOf("selectedCat" to 999L))
        val movies = catalog.viewModel { MovieCategoryViewModel(catalog.context, catalog.store, history, GlobalPlayerState(), gone) }
        val series = catalog.viewModel { SeriesViewModel(catalog.context, catalog.store, history, GlobalPlayerState(), gone) }
        catalog.keep(movies.stateFlow)
        catalog.keep(series.uiState)
        catalog.runUntil("recently added") {
            movies.stateFlow.value.movies.map { it.name } == listOf("Quiet Tone", "The Test Pattern") &&
                series.uiState.value.series.map { it.name } == listOf("Bars and Tones")
        }
    }

    @Test
    fun trendingMoviesAreTheFlaggedOnesByRank() {
        val movies = catalog.store.boxFor(Movie::class.java)
        movies.put(movies.get(1001).apply { isTrendingThisWeek = true; trendingRank = 2 },
            movies.get(1002).apply { isTrendingThisWeek = true; trendingRank = 1 })
        val vm = catalog.viewModel { TrendingMoviesViewModel(catalog.store) }
        catalog.runUntil("the trending movies") { vm.trendingMoviesFlow.value.map { it.id } == listOf(1002L, 1001L) }
        movies.put(movies.get(1002).apply { isTrendingThisWeek = false })
        vm.loadTrendingMovies()
        catalog.runUntil("the reload") { vm.trendingMoviesFlow.value.map { it.id } == listOf(1001L) }
    }

    @Test
    fun searchFindsEachKindAndTheTabOnlyFilters() {
        val vm = catalog.viewModel { TvSearchViewModel(catalog.store) }
        vm.updateQuery("t")
        vm.updateTab(SearchTab.SERIES)
        catalog.runUntil("the results") { !vm.results.value.isLoading }

        val results = vm.results.value
        assertEquals(SearchTab.SERIES, results.tab)
        assertEquals(listOf("Quiet Tone", "The Test Pattern"), results.movies.map { it.name })
        assertEquals(listOf("Bars and Tones"), results.series.map { it.name })
        assertEquals(listOf("Sport One"), results.channels.map { it.name })
        vm.updateQuery(" ")
        assertEquals(SearchResults(tab = SearchTab.SERIES), vm.results.value)
    }

    @Test
    fun theDashboardCountsTheCatalogueListsNonLiveHistoryAndLinksCachedTrendingToLocalMovies() {
        val gson = Gson()
        catalog.store.boxFor(TrendingCache::class.java).put(TrendingCache(type = "movie", tmdbId = 7, title = "The Test Pattern",
            genreIdsJson = gson.toJson(listOf(18)), genreNamesJson = gson.toJson(listOf("Drama")), lastUpdated = System.currentTimeMillis()))
        runBlocking {
            val account = catalog.repository.getActiveAccount()!!.id
            history.savePlaybackHistory(PlaybackHistory(streamId = 101, providerId = account, name = "News 24", type = "live"))
            history.savePlaybackHistory(PlaybackHistory(streamId = 1001, providerId = account, name = "The Test Pattern", type = "movie"))
        }
        val vm = catalog.viewModel { DashboardViewModel(catalog.store, history, downloads,
            NetworkModule.provideTmdbApi(catalog.client, NetworkModule.provideGson()), catalog.configRepository,
            catalog.preferences, catalog.repository) }

        catalog.runUntil("the dashboard") { !vm.uiState.value.isLoading && vm.uiState.value.trendingMovies.isNotEmpty() }
        val state = vm.uiState.value
        assertEquals(listOf(3, 2, 1), listOf(state.liveCount, state.movieCount, state.seriesCount))
        assertEquals(listOf("The Test Pattern"), state.history.map { it.name })
        assertEquals("Active", state.account?.status)
        val trending = state.trendingMovies.single()
        assertEquals(listOf(18) to listOf("Drama"), trending.genreIds to trending.genreNames)
        assertSame(Movie::class.java, trending.matchedContent?.javaClass)
        assertEquals(1001L, (trending.matchedContent as Movie).id)

        vm.removeHistory(state.history.single())
        catalog.runUntil("the history entry to go") { vm.uiState.value.history.isEmpty() }
        assertTrue(catalog.store.boxFor(LiveStream::class.java).count() == 3L)
    }
}
