package com.norrivan.app

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.norrivan.app.data.manager.DownloadService
import com.norrivan.stubs.server.ConfigServer
import io.objectbox.BoxStore
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AccountSyncViewModel
import unnamed.DashboardViewModel
import unnamed.DownloadsViewModel
import unnamed.LiveTvViewModel
import unnamed.LoginViewModel
import unnamed.MovieCategoryViewModel
import unnamed.MovieDetailViewModel
import unnamed.PlayerViewModel
import unnamed.SeriesDetailViewModel
import unnamed.SeriesViewModel
import unnamed.SettingsViewModel
import unnamed.TrendingMoviesViewModel
import unnamed.TvSearchViewModel

@RunWith(NorriVanTestRunner::class)
@Config(application = NorriVanApp::class)
class NorriVanAppTest {
    private val app = ApplicationProvider.getApplicationContext<NorriVanApp>()
    private val graph = app.generatedComponent() as HiltComponents.ApplicationComponentImpl

    @After
    fun closeStore() {
        (graph.boxStoreProvider.get() as BoxStore).close()
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun scheduled(name: String): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().singleOrNull()

    @Test
    fun startBuildsTheGraphInjectsFetchesTheConfigAndSchedulesBothWorkers() {
        assertSame(graph.configRepositoryProvider.get(), app.configRepository)
        assertSame(graph.networkManagerProvider.get(), app.networkManager)
        assertSame(graph.okHttpClientProvider.get(), app.okHttpClient)
        assertSame(graph.appPreferencesProvider.get(), app.preferenceRepository)
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        assertSame(graph.downloadManagerProvider.get(), service.downloadManager)

        waitFor("the config") { app.configRepository.getTmdbApiKey().takeIf { it == "local-tmdb-key" } }
        assertEquals(WorkInfo.State.ENQUEUED, waitFor("the catalogue sync") { scheduled("catalog_daily_sync_work") }.state)
        assertEquals(WorkInfo.State.ENQUEUED, waitFor("the silent sync") { scheduled("vod_silent_sync") }.state)
        assertSame(app.workerFactory, (WorkManager.getInstance(app) as WorkManagerImpl).configuration.workerFactory)
    }

    @Test
    fun eachViewModelComesFromTheComponentsMapInANavigationDestination() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertSame(graph.masterPlayerEngineProvider.get(), activity.playerEngine)
        var models: List<ViewModel> = emptyList()
        activity.setContent {
            NavHost(rememberNavController(), ROUTE) {
                composable(ROUTE, listOf(navArgument("type") { defaultValue = "movie" },
                    navArgument("id") { type = NavType.LongType; defaultValue = 1L })) {
                    models = listOf(
                        hiltViewModel<DashboardViewModel>(), hiltViewModel<DownloadsViewModel>(),
                        hiltViewModel<TrendingMoviesViewModel>(), hiltViewModel<LiveTvViewModel>(),
                        hiltViewModel<LoginViewModel>(), hiltViewModel<MovieDetailViewModel>(),
                        hiltViewModel<MovieCategoryViewModel>(), hiltViewModel<PlayerViewModel>(),
                        hiltViewModel<TvSearchViewModel>(), hiltViewModel<SeriesDetailViewModel>(),
                        hiltViewModel<SeriesViewModel>(), hiltViewModel<SettingsViewModel>(),
                        hiltViewModel<AccountSyncViewModel>(),
                    )
                }
            }
        }
        waitFor("the destination") { models.takeIf { it.size == 13 } }
        // The destination's argument reached the player's ViewModel through its SavedStateHandle.
        assertEquals("movie", models.filterIsInstance<PlayerViewModel>().single().streamType)
        // Their work stops before the store closes, as when the activity finishes.
        controller.pause().stop().destroy()
    }

    companion object {
        /** A destination with the arguments the detail and player screens are given. */
        private const val ROUTE = "screen?type={type}&id={id}"
        private const val CONFIG_HOST = "norrivan.host.api.config-primary.example"
        private lateinit var config: ConfigServer

        /** The application is created before each test, so the config server must already run. */
        @BeforeClass
        @JvmStatic
        fun startConfigServer() {
            val file = File.createTempFile("config", ".json")
            file.writeBytes(NorriVanAppTest::class.java.classLoader!!.getResource("stubs/config.json")!!.readBytes())
            config = ConfigServer(file.toPath(), 0)
            System.setProperty(CONFIG_HOST, config.url())
        }

        @AfterClass
        @JvmStatic
        fun stopConfigServer() {
            System.clearProperty(CONFIG_HOST)
            config.close()
        }
    }
}
