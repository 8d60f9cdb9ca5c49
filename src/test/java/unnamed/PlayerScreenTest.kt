package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.player.PlayerViewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        history = PlaybackHistoryStore(fixture.store)
    }

    @After
    fun tearDown() = fixture.close()

    /** The player route for movie 1001 of the stand-in, as the navigation graph opens it. */
    private fun openMovie() {
        val viewModel = PlayerViewModel(
            fixture.engine, fixture.playerState, fixture.store, StreamRepository(fixture.context), history,
            DownloadManager(fixture.context, fixture.store, fixture.preferences, fixture.client, CoroutineScope(Dispatchers.IO)),
            fixture.repository, fixture.preferences,
            SavedStateHandle(mapOf("id" to 1001L, "type" to "movie", "title" to "The Test Pattern")),
        )
        compose.setContent { PlayerScreen(viewModel, fixture.engine) }
    }

    @Test
    fun aMovieShowsItsTitleAndControlsAndTheControlsDriveTheEngine() {
        openMovie()
        fixture.runUntil("the movie playing") { fixture.engine.isPlaying.value }

        compose.onNodeWithText("The Test Pattern").assertIsDisplayed()
        assertEquals(PlayerViewMode.FULLSCREEN, fixture.playerState.mode.value)
        compose.onNodeWithContentDescription("Pause").performClick()
        fixture.runUntil("the pause") { !fixture.engine.isPlaying.value }
        val before = fixture.engine.currentPosition.value
        compose.onNodeWithContentDescription("Forward 10 seconds").performClick()
        compose.runOnIdle { assertTrue(fixture.engine.currentPosition.value > before + 1000) }
        compose.onNodeWithContentDescription("Play").performClick()
        compose.runOnIdle { assertTrue(fixture.engine.isPlaying.value || fixture.engine.currentPosition.value >= 1900) }
    }

    @Test
    fun savedProgressBringsTheResumePromptAndStartOverPlaysFromZero() {
        val accountId = runBlocking { fixture.repository.findAccountAndHost()!!.id }
        runBlocking { history.savePosition(1001, "movie", accountId, 60_000, 120_000) }
        openMovie()
        fixture.runUntil("the resume prompt") {
            compose.onAllNodesWithTextCount("Continue watching?") == 1
        }

        compose.onNodeWithText("Start over").performClick()
        compose.runOnIdle { assertEquals(0, compose.onAllNodesWithTextCount("Continue watching?")) }
        fixture.runUntil("the restart") { fixture.engine.currentPosition.value < 1000 && fixture.engine.isPlaying.value }
    }

    @Test
    fun theAudioTrackDialogListsTheEnginesTracks() {
        openMovie()
        fixture.runUntil("the tracks") { fixture.engine.availableAudioTracks.value.isNotEmpty() }
        val track = fixture.engine.availableAudioTracks.value.single()

        compose.onNodeWithContentDescription("Audio track").performClick()
        compose.onNodeWithText("AUDIO TRACK").assertIsDisplayed()
        compose.onNodeWithText(track.label, substring = true).performClick()
        compose.runOnIdle { assertEquals(0, compose.onAllNodesWithTextCount("AUDIO TRACK")) }
        assertFalse(fixture.engine.availableAudioTracks.value.isEmpty())
    }
}

private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String): Int =
    onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
