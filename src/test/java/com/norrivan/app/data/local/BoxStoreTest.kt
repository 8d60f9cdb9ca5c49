package com.norrivan.app.data.local

import androidx.test.core.app.ApplicationProvider
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.data.local.entity.*
import com.norrivan.app.di.DatabaseModule_ProvideBoxStoreFactory
import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class BoxStoreTest {
    private lateinit var store: BoxStore

    @Before
    fun open() {
        store = DatabaseModule_ProvideBoxStoreFactory.provideBoxStore(ApplicationProvider.getApplicationContext())
    }

    @After
    fun close() {
        store.close()
        store.deleteAllFiles()
    }

    private inline fun <reified T : Any> roundTrip(entity: T, id: (T) -> Long): T {
        val box = store.boxFor<T>()
        val stored = box.get(box.put(entity))
        assertEquals(entity, stored)
        assertEquals(id(entity), id(stored))
        return stored
    }

    @Test
    fun everyEntityIsStoredAndReadBack() {
        roundTrip(Category(categoryId = "7", categoryName = "News", parentId = 2, type = "live", isVirtual = true,
            isPinned = true, isHidden = true, isLocked = true, order = 3)) { it.id }
        roundTrip(CustomGroup(name = "Mine", groupOrder = 4, groupType = "movie")) { it.id }
        roundTrip(EPGProgram(epgId = "bbc.uk", title = "News", description = "d", startTimestamp = 10, stopTimestamp = 20,
            channelId = 5)) { it.id }
        roundTrip(GroupMembership(groupId = 1_000_001, streamId = 9, order = 2)) { it.id }
        roundTrip(PlaybackHistory(streamId = 11, providerId = 1, name = "Film", type = "movie", lastPositionMs = 5000,
            durationMs = 9000, lastPlayedAt = 123, backdropUrl = "b", posterUrl = "p", seriesId = 3, seasonNumber = 1,
            episodeNumber = 2)) { it.id }
        roundTrip(TrendingCache(type = "tv", tmdbId = 42, title = "T", overview = "o", posterUrl = "p", backdropUrl = "b",
            releaseDate = "2024", voteAverage = 7.5, genreIdsJson = "[1]", genreNamesJson = "[\"a\"]", lastUpdated = 99)) { it.id }
        roundTrip(XtreamAccount(name = "acc", serverUrl = "http://h", username = "u", password = "p", isActive = true,
            lastSyncedAt = 5, expiryDate = 1_700_000_000_000, maxConnections = 2, status = "Active")) { it.id }
        // Nullable numbers come back as null, not 0.
        val download = roundTrip(DownloadEntity(downloadId = "movie-1-5", providerId = 1, contentType = "MOVIE",
            contentId = 5, contentName = "Film", streamUrl = "http://h/movie/u/p/5.mp4", containerExtension = "mp4",
            status = "DOWNLOADING", bytesWritten = 100, totalBytes = 1000, supportsResume = true, retryCount = 1,
            createdAt = 7, seasonNumber = 1)) { it.objectBoxId }
        assertNull(download.completedAt)
        assertNull(download.seriesId)
        // Ids that the server assigns are kept.
        roundTrip(LiveStream(id = 501, name = "Ch", streamType = "live", epgChannelId = "e", remoteCategoryId = "7",
            tvArchive = 1, isFavorite = true, order = 2, lastWatchedAt = 3)) { it.id }
        roundTrip(Movie(id = 601, name = "Film", containerExtension = "mkv", rating = 6.5, plot = "p", isFavorite = true,
            watchProgress = 10, totalDuration = 20)) { it.id }
        roundTrip(Series(id = 701, name = "Show", cover = "c", rating = 8.0, isFavorite = true, lastWatchedAt = 4)) { it.id }
    }

    @Test
    fun relationsAreStoredAndResolved() {
        val category = Category(categoryId = "9", categoryName = "Drama", type = "series")
        val season = Season(name = "Season 1", seasonNumber = 1, seriesId = 701)
        store.boxFor<Season>().put(season)
        val episodes = listOf(1, 2).map { n ->
            Episode(id = 8000L + n, title = "E$n", seasonNumber = 1, episodeNumber = n, seriesId = 701).also {
                it.season.target = season
            }
        }
        store.boxFor<Episode>().put(episodes)
        val movie = Movie(id = 602, name = "Film").also { it.category.target = category }
        store.boxFor<Movie>().put(movie)

        val readEpisode = store.boxFor<Episode>().get(8001)
        assertEquals(season.id, readEpisode.season.targetId)
        assertEquals("Season 1", readEpisode.season.target.name)
        val readSeason = store.boxFor<Season>().get(season.id)
        assertEquals(listOf("E1", "E2"), readSeason.episodes.map { it.title }.sorted())
        val readMovie = store.boxFor<Movie>().get(602)
        assertEquals("Drama", readMovie.category.target.categoryName)
    }
}
