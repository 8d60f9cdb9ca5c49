package com.norrivan.app.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import com.norrivan.app.MainActivity
import com.norrivan.app.NorriVanApp
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.player.PlayerViewMode
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The program started as on a TV (NorriVanApp, then MainActivity) against the stand-in servers:
 * the login, then home and each section the TV shell leads to. The first test is also the README's
 * start command: it prints what the screen holds and writes screenshots to app/target/tv-start/
 * (drawn pictures under -Drobolectric.graphicsMode=NATIVE; the suite keeps the default mode, whose
 * sandbox the other tests share).
 */
@RunWith(NorriVanTestRunner::class)
@Config(application = NorriVanApp::class, qualifiers = "w960dp-h540dp-land-television")
class TvStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()


    @Test
    fun theTvStartShowsTheLoginAndTheAccountLeadsHome() {
        runUntil("the login") { has("Sign in") }
        show("login")
        signIn()
        show("home")
    }

    @Test
    fun liveTvPreviewsAChannelAndASecondClickPlaysIt() {
        signIn()
        open("LIVE", "Live TV")
        click("Sports")
        click("Sport One")
        runUntil("the preview") { compose.activity.playerEngine.prepareStatus.value?.streamId == 201L }
        click("Sport One")
        runUntil("the player") { fullscreen() }
    }

    @Test
    fun aMovieOpensItsDetailsAndPlays() {
        signIn()
        open("MOVIES", "Movies")
        click("Drama")
        clickPoster("Quiet Tone")
        click("PLAY")
        runUntil("the player") { fullscreen() && compose.activity.playerEngine.prepareStatus.value?.name == "Quiet Tone" }
    }

    @Test
    fun aSeriesFoundBySearchOpensItsDetailsAndAnEpisodePlays() {
        signIn()
        if (onHub()) click("Search") else barIcons().first.performClick()
        runUntil("search") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("Bars")
        // The result card's title sits under its poster, outside the clickable poster.
        runUntil("the result") { has("Bars and Tones") }
        val title = compose.onAllNodes(hasText("Bars and Tones")).onFirst().fetchSemanticsNode().boundsInRoot
        val poster = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter {
            it.boundsInRoot.bottom <= title.top + 1 && title.center.x in it.boundsInRoot.left..it.boundsInRoot.right
        }.maxBy { it.boundsInRoot.bottom }
        compose.onNode(hasId(poster.id)).performClick()
        click("Play episode 1")
        runUntil("the player") { fullscreen() }
    }

    @Test
    fun settingsLogOutToTheLogin() {
        signIn()
        if (onHub()) click("Settings") else barIcons().second.performClick()
        click("Log out")
        val confirm = hasText("Log out") and hasClickAction() and hasAnyAncestor(isDialog())
        runUntil("the dialog") { compose.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(confirm).performClick()
        runUntil("the login") { has("Sign in") }
    }

    /** Where login leads: the lite hub on a low-end device (as Robolectric's is), home otherwise. */
    private fun onHub() = has("Sync now")

    /** A section from the hub's cards, or from the top bar on home. */
    private fun open(barLabel: String, hubLabel: String) = if (onHub()) click(hubLabel) else click(barLabel)

    /** The top bar's search and settings icons: its clickable nodes without text, left to right. */
    private fun barIcons(): Pair<SemanticsNodeInteraction, SemanticsNodeInteraction> {
        val barBottom = compose.onAllNodes(hasText("SERIES") and hasClickAction()).onFirst()
            .fetchSemanticsNode().boundsInRoot.bottom
        val icons = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < barBottom && it.config.getOrNull(SemanticsProperties.Text) == null }
            .sortedBy { it.boundsInRoot.left }
        check(icons.size == 2) { "expected the search and settings icons, found ${icons.size}" }
        return compose.onNode(hasId(icons[0].id)) to compose.onNode(hasId(icons[1].id))
    }

    private fun hasId(id: Int) = SemanticsMatcher("id $id") { it.id == id }

    private fun fullscreen() = compose.activity.globalPlayerState.mode.value == PlayerViewMode.FULLSCREEN

    private fun signIn() {
        runUntil("the login") { has("Sign in") }
        compose.onNodeWithTag("login_username").performTextInput("demo")
        compose.onNodeWithTag("login_password").performTextInput("demo")
        click("Sign in")
        runUntil("home or the hub") { (has("HOME") || onHub()) && !has("Sign in to your account") }
    }

    private fun clickPoster(title: String) {
        val poster = hasContentDescription(title) and hasClickAction()
        runUntil(title) { compose.onAllNodes(poster).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(poster).onFirst().performClick()
    }

    private fun has(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun click(text: String) {
        runUntil(text) { compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().performClick()
    }

    /** Prints the texts on screen and writes a screenshot named after the step. */
    private fun show(step: String) {
        val texts = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { texts(it) }.distinct()
        println("[$step] " + texts.joinToString(" | "))
        // Only the native graphics mode draws pictures.
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") return
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("user.dir"), "../tv-start/$step.png").canonicalFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[$step] screenshot: $file")
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { texts(it) }

    /** Advances the Compose clock and the main looper 50 ms at a time until the condition holds. */
    private fun runUntil(what: String, condition: () -> Boolean) {
        compose.mainClock.autoAdvance = false
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) {
                show("timeout")
                error("timed out waiting for $what")
            }
            compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    companion object {
        private lateinit var standIns: StandIns

        /** The application starts before each test, so the servers must already run. */
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            standIns = StandIns()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() = standIns.close()
    }
}
