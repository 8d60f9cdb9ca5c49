package unnamed

import com.norrivan.app.NorriVanTestRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class SettingsViewModelTest {
    private val catalog = SyncedCatalog()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        catalog.close()
    }

    @Test
    fun settingsShowTheAccountWriteThePreferencesAndFetchTheChangelog() {
        catalog.sync()
        val vm = catalog.viewModel { SettingsViewModel(catalog.store, catalog.repository, catalog.preferences, catalog.configRepository,
            AppUpdateManager(catalog.context, catalog.client),
            DownloadManager(catalog.context, catalog.store, catalog.preferences, OkHttpClient(), scope),
            HttpCache(catalog.context, catalog.client), catalog.client, catalog.context) }
        catalog.keep(vm.uiState)
        val state = { vm.uiState.value }
        catalog.runUntil("the account") { state().account?.username == "demo" && state().movieCount == 2L }
        assertEquals(listOf(3L, 1L), listOf(state().liveCount, state().seriesCount))

        vm.updatePlayerEngineMode("VLC")
        vm.updateLiveBufferSize(30)
        catalog.runUntil("the preferences") { state().playerEngineMode == "VLC" && state().liveBufferSize == 30 }
        assertEquals("VLC", catalog.preferences.playerEngineMode.value)
        assertEquals(30, AppPreferences(catalog.context).liveBufferSize.value)

        catalog.configFile.writeText(catalog.configFile.readText().removeSuffix("}") +
            ""","update":{"latest_version_name":"2.0","release_notes":"Faster sync."}}""")
        vm.refreshConfig()
        catalog.runUntil("the changelog") { state().changelog != null }
        assertEquals(NetworkSpeed("2.0", "Faster sync."), state().changelog)
        assertEquals(false, state().isFetchingChangelog)
    }
}
