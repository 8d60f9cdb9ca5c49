package unnamed

import androidx.test.core.app.ApplicationProvider
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.PlaybackHistory
import com.norrivan.app.di.DatabaseModule_ProvideBoxStoreFactory
import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class PlaybackHistoryStoreTest {
    private lateinit var store: BoxStore
    private lateinit var history: PlaybackRepository

    @Before
    fun setUp() {
        store = DatabaseModule_ProvideBoxStoreFactory.provideBoxStore(ApplicationProvider.getApplicationContext())
        history = PlaybackHistoryStore(store)
    }

    @After
    fun tearDown() {
        store.close()
        store.deleteAllFiles()
    }

    @Test
    fun savedPositionShowsInRecentHistoryUntilDeleted() = runBlocking {
        store.boxFor<Movie>().put(Movie(id = 1001, name = "The Test Pattern"))
        history.savePlaybackHistory(PlaybackHistory(streamId = 8001, providerId = 1, name = "Pilot", type = "series",
            seriesId = 2001, lastPlayedAt = 1))
        history.savePosition(1001, "movie", 1, lastPositionMs = 5_000, durationMs = 9_000)

        val recent = history.getRecentHistory(10).first()
        assertEquals(listOf(1001L, 8001L), recent.map { it.streamId })
        assertEquals(5_000L, recent[0].lastPositionMs)
        // The movie row carries the progress too (continue watching).
        assertEquals(5_000L, store.boxFor<Movie>().get(1001).watchProgress)

        history.deleteHistory(1001, "movie", 1)
        history.deleteHistory(8001, "series", 1)
        assertEquals(emptyList<PlaybackHistory>(), history.getRecentHistory(10).first())
    }
}
