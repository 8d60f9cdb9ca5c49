package unnamed

import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Series
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class LoginViewModelTest {
    private val catalog = SyncedCatalog()

    @After
    fun tearDown() = catalog.close()

    @Test
    fun aWrongPasswordShowsTheFailureAndTheRightOneSyncsAndEndsInSuccessAfterTheCountdown() {
        val vm = catalog.viewModel { LoginViewModel(catalog.repository, catalog.configRepository, catalog.preferences,
            SyncManager(catalog.context, catalog.repository), catalog.context) }

        vm.login("demo", "wrong")
        catalog.runUntil("the login error") { vm.uiState.value is UiState.Error }
        assertEquals(UiState.Error(catalog.context.getString(R.string.login_failed)), vm.uiState.value)

        vm.login("demo", "demo")
        catalog.runUntil("success") { vm.uiState.value == UiState.Success }
        // Counts reported by the sync: 3 channels, 2 movies, 1 series; the countdown ran to 0.
        assertEquals(CountdownState(countdown = 0, first = 3, second = 2, third = 1), vm.countdownState.value)
        assertEquals(listOf(3L, 2L, 1L), listOf(LiveStream::class.java, Movie::class.java, Series::class.java)
            .map { catalog.store.boxFor(it).count() })
        assertTrue(catalog.preferences.getLastSyncTimestamp() > 0)
    }

    @Test
    fun aSyncThatFailsEndsTheLoginWithItsError() {
        check(kotlinx.coroutines.runBlocking { catalog.repository.login("demo", "demo") })
        val vm = catalog.viewModel { LoginViewModel(catalog.repository, catalog.configRepository, catalog.preferences,
            SyncManager(catalog.context, catalog.repository), catalog.context) }

        catalog.xtream.close()
        vm.startCountdown()
        catalog.runUntil("the sync error") { vm.uiState.value is UiState.Error }
    }

    @Test
    fun theLiteHubCountsTheCatalogueAfterAManualSyncAndKeepsTheAutoSyncToggle() {
        check(kotlinx.coroutines.runBlocking { catalog.repository.login("demo", "demo") })
        val vm = catalog.viewModel { AccountSyncViewModel(catalog.store, catalog.repository, catalog.preferences, catalog.configRepository) }
        catalog.keep(vm.uiState)
        var result: Boolean? = null

        vm.sync { result = it }
        catalog.runUntil("the sync") { result != null && vm.uiState.value.series == 1 }
        vm.setAutoSync(true)
        catalog.runUntil("the toggle") { vm.uiState.value.isAutoSync }

        val status = vm.uiState.value
        assertEquals(true, result)
        assertEquals(listOf(3, 2, 1), listOf(status.liveStreams, status.movies, status.series))
        assertEquals("demo", status.username)
        assertTrue(catalog.preferences.liteMode.value)
    }
}
