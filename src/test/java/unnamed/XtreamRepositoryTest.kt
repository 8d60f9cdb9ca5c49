package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.google.firebase.FirebaseApp
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.data.local.entity.Category
import com.norrivan.app.data.local.entity.EPGProgram
import com.norrivan.app.data.local.entity.Episode
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Season
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.data.remote.XtreamStreamParser
import com.norrivan.app.data.remote.XtreamStreamParser_Factory
import com.norrivan.app.data.sync.CatalogSyncWorker
import com.norrivan.app.data.sync.SyncWorkerFactory
import com.norrivan.app.di.DatabaseModule_ProvideBoxStoreFactory
import com.norrivan.app.di.NetworkModule
import com.norrivan.stubs.server.ConfigServer
import com.norrivan.stubs.xtream.XtreamServer
import dagger.internal.Provider
import io.objectbox.BoxStore
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.SequenceInputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class XtreamRepositoryTest {
    private val configHost = "norrivan.host.api.config-primary.example"
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var xtream: XtreamServer
    private lateinit var config: ConfigServer
    private lateinit var store: BoxStore
    private lateinit var repository: XtreamRepository
    private lateinit var data: File

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(context)
        // Tests run in app/target/test-work; the data set is in the project's stubs/ folder.
        var root = File(System.getProperty("user.dir")).absoluteFile
        while (!File(root, "stubs/xtream-data").isDirectory) root = root.parentFile
        data = File(root, "stubs/xtream-data")
        xtream = XtreamServer.start(data)
        val configFile = File.createTempFile("config", ".json")
        configFile.writeText("""{"hosts":[{"url":"http://127.0.0.1:1","status":"active","priority":0},""" +
            """{"url":"${xtream.baseUrl()}","status":"active","priority":1}]}""")
        config = ConfigServer(configFile.toPath(), 0)
        System.setProperty(configHost, config.url())
        store = DatabaseModule_ProvideBoxStoreFactory.provideBoxStore(context)
        val client = NetworkModule.provideOkHttpClient(context, NetworkModule.provideProxySelector())
        val gson = NetworkModule.provideGson()
        repository = ContentRepositoryFactory.create(
            Provider { NetworkModule.provideXtreamApi(client, gson) },
            Provider { store },
            Provider { client },
            Provider { ConfigRepository(context, client, NetworkModule.provideJson()) },
            XtreamStreamParser_Factory.create(Provider { store }, Provider { gson }),
            Provider { NetworkModule.provideTmdbApi(client, gson) }
        ).get()
    }

    @After
    fun tearDown() {
        System.clearProperty(configHost)
        xtream.close()
        config.close()
        store.close()
        store.deleteAllFiles()
    }

    private fun <T> count(type: Class<T>) = store.boxFor(type).count()

    @Test
    fun loginSavesTheActiveAccountAndRefusesAWrongPassword() = runBlocking {
        assertFalse(repository.login("demo", "wrong"))
        assertNull(repository.getActiveAccount())

        assertTrue(repository.login("demo", "demo"))

        val account = store.boxFor(XtreamAccount::class.java).all.single()
        assertTrue(account.isActive)
        assertEquals(xtream.baseUrl(), account.serverUrl)
        assertEquals(1924992000000L, account.expiryDate)
        assertEquals(1, account.maxConnections)
        assertEquals("Active", account.status)
        assertEquals(account.id, repository.findAccountAndHost()?.id)
    }

    @Test
    fun catalogueSyncFillsTheStoreReportsProgressAndKeepsFavourites() = runBlocking {
        repository.login("demo", "demo")
        val counts = IntArray(3)
        repository.syncCategories()
        repository.syncFullCatalog({ counts[0] = it }, { counts[1] = it }, { counts[2] = it })

        assertEquals(listOf("live", "live", "movie", "movie", "series"), store.boxFor(Category::class.java).all.map { it.type }.sorted())
        assertEquals(listOf(3, 2, 1), counts.toList())
        assertEquals(listOf(3L, 2L, 1L), listOf(count(LiveStream::class.java), count(Movie::class.java), count(Series::class.java)))

        val movies = store.boxFor(Movie::class.java)
        movies.put(movies.get(1001).apply { isFavorite = true; watchProgress = 900 })
        repository.syncCategories()
        repository.syncFullCatalog({}, {}, {})

        assertEquals(5L, count(Category::class.java))
        assertEquals(2L, count(Movie::class.java))
        assertTrue(movies.get(1001).isFavorite)
        assertEquals(900L, movies.get(1001).watchProgress)
    }

    @Test
    fun aStreamThatBreaksOffMidwayFailsTheImport() {
        val parser = XtreamStreamParser(store, NetworkModule.provideGson())
        val json = File(data, "live_streams.json").readBytes()
        // The connection drops inside an element, then right after one.
        for (cut in listOf(json.size / 2, String(json).indexOf("},") + 2)) {
            val broken = SequenceInputStream(ByteArrayInputStream(json, 0, cut), object : InputStream() {
                override fun read(): Int = throw IOException("connection reset")
            })
            assertThrows(Exception::class.java) { runBlocking { parser.parseLiveStreams(broken, null) {} } }
        }
    }

    @Test
    fun detailsFillTheMovieAndStoreSeasonsWithTheirEpisodesKeepingProgress() = runBlocking {
        repository.login("demo", "demo")
        repository.syncFullCatalog({}, {}, {})
        val movies = store.boxFor(Movie::class.java)
        movies.put(movies.get(1001).apply { plot = null; cast = null })
        repository.fetchMovieDetails(movies.get(1001))
        assertEquals("A short film of colour bars.", movies.get(1001).plot)
        assertEquals("A. Actor, B. Actor", movies.get(1001).cast)

        val episodes = store.boxFor(Episode::class.java)

        repository.fetchSeriesDetails(store.boxFor(Series::class.java).get(3001))
        episodes.put(episodes.get(30012).apply { watchProgress = 1500 })
        repository.fetchSeriesDetails(store.boxFor(Series::class.java).get(3001))

        val seasons = store.boxFor(Season::class.java).all.sortedBy { it.seasonNumber }
        assertEquals(listOf(1, 2), seasons.map { it.seasonNumber })
        assertEquals(listOf("Pilot", "The Tone"), seasons[0].episodes.sortedBy { it.episodeNumber }.map { it.title })
        assertEquals(listOf("Return"), seasons[1].episodes.map { it.title })
        assertEquals(1500L, episodes.get(30012).watchProgress)
    }

    @Test
    fun pickingALiveStreamStoresItsDecodedEpg() = runBlocking {
        repository.login("demo", "demo")
        repository.syncFullCatalog({}, {}, {})

        repository.setLastWatchedStream(store.boxFor(LiveStream::class.java).get(101))

        val programs = store.boxFor(EPGProgram::class.java).all.sortedBy { it.startTimestamp }
        assertEquals(listOf("Morning News", "Midday News"), programs.map { it.title })
        assertEquals(1924990000000L, programs[0].startTimestamp)
        assertTrue(programs.all { it.channelId == 101L })
    }

    @Test
    fun aWorkerBuiltByTheWorkerFactoryRunsTheCatalogueSync() = runBlocking {
        repository.login("demo", "demo")
        val preferences = AppPreferences(context)
        val factory = SyncWorkerFactory(repository, preferences, NetworkModule.provideTmdbApi(
            NetworkModule.provideOkHttpClient(context, NetworkModule.provideProxySelector()), NetworkModule.provideGson()), store)
        val worker = TestListenableWorkerBuilder.from(context, CatalogSyncWorker::class.java).setWorkerFactory(factory).build()

        assertEquals(ListenableWorker.Result.success(), (worker as CatalogSyncWorker).doWork())
        assertEquals(3L, count(LiveStream::class.java))
        assertTrue(preferences.getLastSyncTimestamp() > 0)
    }
}
