package unnamed

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.player.GlobalPlayerState
import com.norrivan.app.player.VlcPlayerEngine
import java.time.Duration
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The TV screens over the Xtream stand-in, each with its ViewModel as the app builds it. */
@RunWith(NorriVanTestRunner::class)
class TvScreensTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val catalog = run {
        bindFirebaseSessionsService(ApplicationProvider.getApplicationContext())
        SyncedCatalog()
    }

    private val viewModels = mutableListOf<ViewModel>()

    @After
    fun tearDown() {
        // The ViewModels stop before the store closes: queued work runs, then their flows end.
        shadowOf(Looper.getMainLooper()).idle()
        viewModels.forEach { it.viewModelScope.cancel() }
        Thread.sleep(300)
        catalog.close()
    }

    private fun <T : ViewModel> kept(vm: T): T = vm.also { viewModels += it }

    @Test
    fun loginWithTheAccountSyncsTheCatalogueAndLeavesTheLogin() {
        var loggedIn = false
        val vm = kept(LoginViewModel(catalog.repository, catalog.configRepository, catalog.preferences,
            SyncManager(catalog.context, catalog.repository), catalog.context))
        compose.setContent { LoginScreen(onLoginSuccess = { loggedIn = true }, viewModel = vm) }

        compose.onNodeWithTag("login_username").performTextInput("demo")
        compose.onNodeWithTag("login_password").performTextInput("demo")
        compose.onNodeWithText("Sign in").performClick()
        runUntil("the login") { loggedIn }

        assertEquals(3L, catalog.store.boxFor(LiveStream::class.java).count())
    }

    @Test
    fun aFirstClickOnAChannelPreviewsItAndASecondOneOpensThePlayer() {
        catalog.sync()
        val engine = VlcPlayerEngine(catalog.context)
        val vm = kept(LiveTvViewModel(catalog.store, engine, GlobalPlayerState(), catalog.repository,
            catalog.preferences, catalog.context, SavedStateHandle()))
        var played: LiveStream? = null
        compose.setContent { TvLiveTvScreen(onBack = {}, onPlay = { played = it }, viewModel = vm) }

        runUntil("the categories") { compose.onAllText("Sports") }
        compose.onNodeWithText("Sports").performClick()
        runUntil("the channels") { compose.onAllText("Sport One") }
        compose.onNode(hasText("Sport One") and hasClickAction()).performClick()
        // The preview plays the channel as a live stream of the active account.
        runUntil("the preview") { engine.prepareStatus.value?.streamId == 201L }
        assertTrue(engine.prepareStatus.value!!.url.startsWith(catalog.xtream.baseUrl()))
        assertEquals(null, played)

        compose.onNode(hasText("Sport One") and hasClickAction()).performClick()
        runUntil("the player") { played != null }
        assertEquals("Sport One", played!!.name)
    }

    @Test
    fun aMovieOfTheChosenCategoryOpensItsDetails() {
        catalog.sync()
        val vm = kept(MovieCategoryViewModel(catalog.context, catalog.store, PlaybackHistoryStore(catalog.store),
            GlobalPlayerState(), SavedStateHandle()))
        var opened: Movie? = null
        compose.setContent { TvMovieScreen(onBack = {}, onMovieClick = { opened = it }, viewModel = vm) }

        runUntil("the categories") { compose.onAllText("Drama") }
        compose.onNodeWithText("Drama").performClick()
        runUntil("the movies") { compose.onAllText("Quiet Tone") }
        compose.onNodeWithContentDescription("Quiet Tone").performClick()
        runUntil("the details") { opened != null }
        assertEquals("Quiet Tone", opened!!.name)
    }

    /**
     * Firebase Sessions binds to its lifecycle service once an activity starts; Robolectric hands
     * it no binder unless one is set, so it gets a messenger that takes its messages.
     */
    private fun bindFirebaseSessionsService(context: android.app.Application) {
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder
        )
    }

    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllText(text: String) =
        onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Advances the Compose clock and the main looper 50 ms at a time until the condition holds. */
    private fun runUntil(what: String, condition: () -> Boolean) {
        compose.mainClock.autoAdvance = false
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }
}
