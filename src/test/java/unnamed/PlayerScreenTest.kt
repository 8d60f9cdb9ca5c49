package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.player.PlayerViewMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class PlayerScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var fixture: PlayerFixture
    private lateinit var history: PlaybackHistoryStore

    @Before
    fun setUp() {
        fixture = PlayerFixture()
        history = PlaybackHistoryStore(fixture.catalog.store)
    }

    @After
    fun tearDown() = fixture.close()

    /** The player route for movie 1001 of the stand-in, as the navigation graph opens it. */
    private fun openMovie() {
        val catalog = fixture.catalog
        val viewModel = catalog.viewModel {
            PlayerViewModel(
                fixture.engine, fixture.playerState, catalog.store, AppContextHolder(catalog.context, SettingsRepository(catalog.context)), history,
                DownloadManager(catalog.context, catalog.store, catalog.preferences, catalog.client, catalog.mainScope),
                catalog.repository, catalog.preferences,
                SavedStateHandle(mapOf("id" to 1001L, "type" to "movie", "title" to "The Test Pattern")),
            )
        }
        compose.setContent { PlayerScreen(viewModel, fixture.engine) }
    }

    /** Presses a control, first tapping the screen to bring the controls back if they hid. */
    private fun press(description: String) {
        if (compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isEmpty()) {
            compose.onRoot().performClick()
        }
        compose.onNodeWithContentDescription(description).performClick()
    }

    @Test
    fun aMovieShowsItsTitleAndControlsAndTheControlsDriveTheEngine() {
        openMovie()
        compose.onNodeWithText("The Test Pattern").assertIsDisplayed()
        fixture.runUntil("the movie playing") { fixture.engine.isPlaying.value }

        assertEquals(PlayerViewMode.FULLSCREEN, fixture.playerState.mode.value)
        press("Pause")
        fixture.runUntil("the pause") { !fixture.engine.isPlaying.value }
        press("Play")
        fixture.runUntil("playing again") { fixture.engine.isPlaying.value }
        press("Pause")
        fixture.runUntil("the second pause") { !fixture.engine.isPlaying.value }
        val before = fixture.engine.currentPosition.value
        press("Forward 10 seconds")
        compose.runOnIdle { assertTrue(fixture.engine.currentPosition.value > before + 1000) }
    }

    @Test
    fun savedProgressBringsTheResumePromptAndStartOverPlaysFromZero() {
        val accountId = runBlocking { fixture.catalog.repository.getActiveAccount()!!.id }
        runBlocking { history.savePosition(1001, "movie", accountId, 60_000, 120_000) }
        openMovie()
        fixture.runUntil("the resume prompt") {
            compose.onAllNodesWithTextCount("Continue watching?") == 1
        }

        compose.onNodeWithText("Start over").performClick()
        compose.runOnIdle { assertEquals(0, compose.onAllNodesWithTextCount("Continue watching?")) }
        fixture.runUntil("the restart") { fixture.engine.currentPosition.value < 1000 && fixture.engine.isPlaying.value }
        // The store buffers reported progress for 30 s; dropping it keeps that write off the closed box.
        runBlocking { history.deleteHistory(1001, "movie", accountId) }
    }

    @Test
    fun theAudioTrackDialogListsTheEnginesTracks() {
        openMovie()
        fixture.runUntil("the tracks") { fixture.engine.availableAudioTracks.value.isNotEmpty() }
        val track = fixture.engine.availableAudioTracks.value.single()

        press("Audio track")
        compose.onNodeWithText("AUDIO TRACK").assertIsDisplayed()
        compose.onNodeWithText(track.label, substring = true).performClick()
        compose.runOnIdle { assertEquals(0, compose.onAllNodesWithTextCount("AUDIO TRACK")) }
    }
}

private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String): Int =
    onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
