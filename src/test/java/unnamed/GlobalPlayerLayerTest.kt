package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.media3.ui.PlayerView
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.player.PlaybackState
import com.norrivan.app.player.PlayerViewMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class GlobalPlayerLayerTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var fixture: PlayerFixture

    @Before
    fun setUp() {
        fixture = PlayerFixture()
    }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun theHostShowsThePreviewOfTheChannelChosenOnTheLiveScreenAndATapGoesFullScreen() {
        val catalog = fixture.catalog
        val live = catalog.viewModel {
            LiveTvViewModel(catalog.store, fixture.engine, fixture.playerState, catalog.repository, catalog.preferences, catalog.context, SavedStateHandle())
        }
        compose.setContent { GlobalPlayerLayer(fixture.playerState, Modifier.fillMaxSize()) }

        // What the live screen does on a channel click: select it, then hand its player to the
        // preview (previewCoroutine).
        live.selectStream(fixture.catalog.store.boxFor(LiveStream::class.java).get(101))
        live.playerState.enterPreview(live.player)
        fixture.playerState.updatePreviewBounds(Rect(40f, 60f, 360f, 240f))
        fixture.runUntil("the channel playing") { fixture.engine.playbackState.value == PlaybackState.READY }

        compose.runOnIdle {
            val view = findPlayerView(compose.activity.window.decorView)
            assertNotNull("the engine's view in the host", view)
            assertNotNull("the engine bound to it", view!!.player)
        }
        compose.onNode(hasClickAction()).performClick()
        compose.runOnIdle { assertEquals(PlayerViewMode.FULLSCREEN, fixture.playerState.mode.value) }
    }

    private fun findPlayerView(view: View): PlayerView? = when (view) {
        is PlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPlayerView(view.getChildAt(it)) }
        else -> null
    }
}
