package unnamed

import androidx.lifecycle.SavedStateHandle
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.data.local.entity.PlaybackHistory
import com.norrivan.app.di.NetworkModule
import com.norrivan.app.player.GlobalPlayerState
import com.norrivan.app.player.Media3PlayerEngine
import com.norrivan.app.player.PlaybackState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class PlayerViewModelTest {
    private val catalog = SyncedCatalog()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        catalog.close()
    }

    @Test
    fun aMovieWithSavedProgressPlaysFromTheAccountsUrlOffersToResumeAndKeepsItsHistory() {
        catalog.sync()
        val history = PlaybackHistoryStore(catalog.store)
        val account = runBlocking { catalog.repository.getActiveAccount()!!.id }
        runBlocking { history.savePlaybackHistory(PlaybackHistory(streamId = 1001, providerId = account, type = "movie", lastPositionMs = 15_000)) }
        val state = GlobalPlayerState()
        val engine = Media3PlayerEngine(catalog.context, OkHttpClient(), catalog.preferences, state,
            NetworkModule.provideCronetEngine(catalog.context))
        val vm = catalog.viewModel { PlayerViewModel(engine, state, catalog.store, AppContextHolder(catalog.context, SettingsRepository(catalog.context)), history,
            DownloadManager(catalog.context, catalog.store, catalog.preferences, OkHttpClient(), scope),
            catalog.repository, catalog.preferences,
            SavedStateHandle(mapOf("id" to 1001L, "type" to "movie", "title" to "The Test Pattern"))) }

        catalog.runUntil("the stream") { engine.prepareStatus.value != null }
        assertEquals("${catalog.xtream.baseUrl()}/movie/demo/demo/1001.mp4", engine.prepareStatus.value?.url)
        assertNotEquals(PlaybackState.IDLE, engine.playbackState.value)
        assertEquals(AutoResumeState(show = true, positionMs = 15_000, title = "The Test Pattern"), vm.autoResumeState.value)
        // The stored row: a progress report racing the commit may buffer the older, unnamed row until the next flush.
        val stored = { catalog.store.boxFor(PlaybackHistory::class.java).all.find { it.streamId == 1001L && it.providerId == account } }
        catalog.runUntil("the history") { stored()?.name == "The Test Pattern" }
        assertEquals(15_000L, stored()?.lastPositionMs)

        vm.resumePlayback(false)
        assertEquals(AutoResumeState(), vm.autoResumeState.value)
        catalog.viewModels.clear()
        engine.release()
        // The store buffers reported progress for 30 s; dropping it keeps that write off the closed box.
        runBlocking { history.deleteHistory(1001, "movie", account) }
    }
}
