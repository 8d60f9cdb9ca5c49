package com.norrivan.app.start

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.unit.toSize
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil3.SingletonImageLoader
import com.norrivan.app.MainActivity
import com.norrivan.app.NorriVanApp
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.player.PlayerType
import com.norrivan.app.player.PlayerViewMode
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DevicePerformance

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
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A TV's UiModeManager reports television (Robolectric's ignores the qualifier); set before the
     * activity starts, as is the device's tier for a test marked [LiteModeOff].
     */
    @get:Rule
    val tv: RuleChain = RuleChain.outerRule { base, description ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Context>()
                shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
                // The tier the start sets with lite mode off (the application, created before this rule
                // runs, read lite mode on).
                if (description.getAnnotation(LiteModeOff::class.java) != null) DevicePerformance.init(app, userLiteMode = false)
                base.evaluate()
            }
        }
    }.around(compose)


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
        // The tab chips sit below the top bar. The movies tab has nothing for this query and says so.
        compose.onAllNodes(hasText("MOVIES") and hasClickAction()).onLast().performClick()
        runUntil("no movies") { has("No results") }
        compose.onAllNodes(hasText("SERIES") and hasClickAction()).onLast().performClick()
        runUntil("the series tab") { has("Bars and Tones") }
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
        openSettings()
        click("Log out", offScreen = true)
        val confirm = hasText("Log out") and hasClickAction() and hasAnyAncestor(isDialog())
        runUntil("the dialog") { compose.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(confirm).performClick()
        runUntil("the login") { has("Sign in") }
    }

    @Test
    fun aWatchedMovieIsListedInContinueWatchingFromHome() {
        signIn()
        open("MOVIES", "Movies")
        click("Drama")
        clickPoster("Quiet Tone")
        click("PLAY")
        runUntil("the player") { fullscreen() }
        // Back hides the player's controls, leaves the player, then the details and the list.
        backHome("Quiet Tone")
        // From the hub, home is reached through the top bar of a section that shows it.
        if (onHub()) {
            click("Search")
            click("HOME")
        }
        runUntil("home's history") { has("CONTINUE WATCHING") && has("Quiet Tone") }
        // The row's last card, a button without text, leads to the whole history.
        val row = compose.onAllNodes(hasText("CONTINUE WATCHING")).onFirst().fetchSemanticsNode().boundsInRoot
        val viewAll = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top > row.bottom && it.config.getOrNull(SemanticsProperties.Text) == null }
            .maxBy { it.boundsInRoot.left }
        compose.onNode(hasId(viewAll.id)).performClick()
        runUntil("the whole history") { has("All watched") && has("Quiet Tone") }
    }

    @Test
    fun theTopBarOpensDownloads() {
        signIn()
        if (onHub()) click("Search") else barIcons().first.performClick()
        runUntil("search") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        barIcons().second.performClick()
        runUntil("downloads") { has("No downloads yet") }
    }

    @Test
    fun postersAndCoversServedOverHttpAreDrawn() {
        signIn()
        open("MOVIES", "Movies")
        runUntil("the poster") { imageLoaded(xtreamImage("movie-1002.png")) }
        backHome("Drama")
        open("SERIES", "Series")
        // The series card takes its height from its cover.
        val card = hasContentDescription("Bars and Tones") and hasClickAction()
        runUntil("the cover") {
            imageLoaded(xtreamImage("series-3001.png")) &&
                compose.onAllNodes(card).fetchSemanticsNodes().any { it.boundsInRoot.height > 0f }
        }
        compose.onAllNodes(card).onFirst().performClick()
        click("Play episode 1")
    }

    @Test
    fun theMoviesSearchFieldFindsMoviesAcrossCategories() {
        signIn()
        open("MOVIES", "Movies")
        click("Drama")
        runUntil("the category") { has("Quiet Tone") }
        val field = editableField()
        field.performTextInput("pattern")
        runUntil("the match") { has("The Test Pattern") && !has("Quiet Tone") }
        field.performTextClearance()
        runUntil("the category again") { has("Quiet Tone") && !has("The Test Pattern") }
        field.performTextInput("nothing like it")
        runUntil("an empty grid") { !has("Quiet Tone") && !has("The Test Pattern") }
    }

    @Test
    fun vlcChosenInSettingsPlaysTheNextMovieAndMedia3AgainAfterSwitchingBack() {
        signIn()
        for ((engine, from, to) in listOf(Triple(PlayerType.VLC, "Media3", "VLC"), Triple(PlayerType.EXO, "VLC", "Media3"))) {
            openSettings()
            // Once the stored engine shows, a click moves the row to its next value.
            runUntil("the engine row") { has(from) }
            click("Player engine", offScreen = true)
            runUntil("the engine row") { has(to) }
            backHome("Player engine")
            open("MOVIES", "Movies")
            click("Drama")
            clickPoster("Quiet Tone")
            click("PLAY")
            runUntil("the movie on $engine") {
                val player = compose.activity.playerEngine
                fullscreen() && player.engineType.value == engine && player.prepareStatus.value?.name == "Quiet Tone"
            }
            backHome("Quiet Tone")
        }
    }

    @Test
    fun theUpdateCheckInSettingsShowsANewerVersionAndItsOfferThenUpToDate() {
        signIn()
        val apk = "${standIns.xtream.baseUrl()}/update.apk"
        try {
            standIns.writeConfig("""{"version_code":9,"version_name":"1.0.9","download_url":"$apk"}""")
            openSettings()
            click("Check for updates", offScreen = true)
            runUntil("the newer version") { has("New update available: v1.0.9") }
            // MainActivity's update offer, as at the start.
            runUntil("the update offer") { has("Version 1.0.9 is available.") }
            click("Later")
            standIns.writeConfig("""{"version_code":8,"version_name":"1.0.8","download_url":"$apk"}""")
            click("Check for updates", offScreen = true)
            runUntil("up to date") { has("Up to date") }
        } finally {
            standIns.writeConfig()
        }
    }

    @Test
    fun aLiveChannelMadeAFavouriteIsListedUnderFavouritesUntilUnmarked() {
        signIn()
        open("LIVE", "Live TV")
        listedUnderUntilRemoved("Favorites", "Add to favorites", "Remove from favorites")
    }

    @Test
    fun aLiveGroupCreatedListsTheChannelAddedToItUntilRemoved() {
        signIn()
        open("LIVE", "Live TV")
        longClick("News")
        click("New group")
        runUntil("the name field") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("Kids")
        runUntil("Create") { compose.onAllNodes(hasText("Create") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        click("Create")
        listedUnderUntilRemoved("Kids", "Add to Kids", "Remove from Kids")
    }

    @Test
    fun aHiddenLiveChannelLeavesItsCategory() {
        signIn()
        open("LIVE", "Live TV")
        longClick("World News HLS")
        click("Hide channel")
        runUntil("the channel hidden") { !has("World News HLS") && has("News 24") }
    }

    @Test
    fun reorderedLiveCategoriesKeepTheirOrderWhenTheScreenOpensAgain() {
        signIn()
        open("LIVE", "Live TV")
        runUntil("News above Sports") { top("News") < top("Sports") }
        longClick("News")
        click("Reorder categories")
        runUntil("the reorder rows") { has("Save order") }
        // A click on a reorder row moves its category up.
        click("Sports")
        runUntil("Sports moved up") { top("Sports") < top("News") }
        click("Save order")
        runUntil("the order saved") { !has("Save order") }
        compose.activity.onBackPressedDispatcher.onBackPressed()
        runUntil("the screen left") { !has("Sports") }
        open("LIVE", "Live TV")
        runUntil("Sports above News") { top("Sports") < top("News") }
    }

    @Test
    fun theLivePreviewShowsInItsAreaUntilTheScreenIsLeft() {
        signIn()
        open("LIVE", "Live TV")
        click("News 24")
        val state = compose.activity.globalPlayerState
        runUntil("the preview in its area") {
            state.mode.value == PlayerViewMode.PREVIEW && compose.activity.playerEngine.prepareStatus.value?.streamId == 101L &&
                state.previewBounds.value == compose.onNodeWithTag("live_preview").fetchSemanticsNode().boundsInRoot
        }
        compose.activity.onBackPressedDispatcher.onBackPressed()
        runUntil("the preview hidden") { state.mode.value == PlayerViewMode.HIDDEN && !has("World News HLS") }
        open("LIVE", "Live TV")
        click("News 24")
        // The selected channel's name heads the guide.
        runUntil("the channel selected") { compose.onAllNodes(hasText("News 24") and !hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        click("News 24")
        runUntil("the player") { fullscreen() }
    }

    @Test
    fun theLiveSearchFindsChannelsAcrossCategoriesButNoHiddenOne() {
        signIn()
        open("LIVE", "Live TV")
        runUntil("the category") { has("News 24") && has("World News HLS") }
        val field = editableField()
        // "or" is in World News HLS (News) and Sport One (Sports).
        field.performTextInput("or")
        runUntil("both matches") { has("World News HLS") && has("Sport One") && !has("News 24") }
        field.performTextClearance()
        runUntil("the category again") { has("News 24") && !has("Sport One") }
        longClick("World News HLS")
        click("Hide channel")
        runUntil("the channel hidden") { !has("World News HLS") }
        field.performTextInput("World")
        runUntil("no channel") { !has("News 24") && !has("World News HLS") }
    }

    @Test
    fun eachSettingsRowShowsItsValueBesideItsLabel() {
        signIn()
        openSettings()
        // Once the hub has gone with its exit transition.
        runUntil("the engine row") { has("Media3") && !onHub() }
        // A row: a clickable surface holding its label and its value (rows below the fold included).
        val rows = compose.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes()
            .map { row -> row.children.filter { it.config.contains(SemanticsProperties.Text) } }
            .filter { it.size == 2 }
        assertTrue("rows found: ${rows.size}", rows.size >= 10)
        for ((label, value) in rows) {
            val texts = "${label.config[SemanticsProperties.Text]} and ${value.config[SemanticsProperties.Text]}"
            assertFalse("$texts overlap", Rect(label.positionInRoot, label.size.toSize()).overlaps(Rect(value.positionInRoot, value.size.toSize())))
        }
    }

    @Test
    fun zapAutoRevertReturnsToThePlayedChannelOnlyWhileItIsOn() {
        signIn()
        for (revert in listOf(false, true)) {
            if (revert) {
                openSettings()
                click("Zap auto-revert", offScreen = true)
                runUntil("zap auto-revert on") { compose.onAllNodes(hasText("Zap auto-revert") and hasText("On")).fetchSemanticsNodes().isNotEmpty() }
                backHome("Zap auto-revert")
            }
            open("LIVE", "Live TV")
            // News 24 played (the second click opens it in the player), then World News HLS chosen.
            click("News 24")
            runUntil("News 24 in preview") { streamId() == 101L }
            click("News 24")
            runUntil("the player") { fullscreen() }
            backUntil("the channels") { !fullscreen() && has("World News HLS") }
            // The player's exit transition takes the touches until it ends.
            pass(2_000)
            click("World News HLS")
            runUntil("World News HLS in preview") { streamId() == 102L }
            pass(6_000)
            assertEquals(if (revert) 101L else 102L, streamId())
            backHome("World News HLS")
        }
    }

    @LiteModeOff
    @Test
    fun trendingPicturesServedByTmdbAreDrawnOnHome() {
        signIn()
        // The hero's backdrop and the cards' posters come from the TMDB stand-in, which lacks Night Market's poster.
        runUntil("the pictures") { imageLoaded(tmdbImage("w1280/harbour-wide.png")) && cardImageLoaded(tmdbImage("w500/harbour.png")) }
        compose.onAllNodes(hasText("Series") and hasClickAction()).onFirst().performClick()
        runUntil("the series poster") { cardImageLoaded(tmdbImage("w500/river.png")) }
        compose.onAllNodes(hasText("Movies") and hasClickAction()).onFirst().performClick()
        // Night Market's card, beside The Harbour's, keeps its placeholder (and, with no picture, no
        // description) and still opens the trending list.
        val harbour = hasContentDescription("The Harbour") and hasClickAction()
        runUntil("The Harbour's card") { compose.onAllNodes(harbour).fetchSemanticsNodes().isNotEmpty() }
        val beside = compose.onNode(harbour).fetchSemanticsNode().boundsInRoot
        val nightMarket = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .single { it.boundsInRoot.top == beside.top && it.boundsInRoot.left > beside.right }
        assertFalse(cardImageLoaded(tmdbImage("w500/market.png")))
        compose.onNode(hasId(nightMarket.id)).performClick()
        runUntil("the trending list") { has("Trending") }
    }

    /** News 24 put under a category through its menu is listed there alone, and leaves it when taken out. */
    private fun listedUnderUntilRemoved(category: String, put: String, takeOut: String) {
        longClick("News 24")
        click(put)
        click(category)
        runUntil("News 24 under $category") { has("News 24") && !has("World News HLS") }
        longClick("News 24")
        click(takeOut)
        runUntil("News 24 gone from $category") { !has("News 24") }
    }

    /** Where login leads: the lite hub on a low-end device (as Robolectric's is), home otherwise. */
    private fun onHub() = has("Sync now")

    /** A section from the hub's cards, or from the top bar on home. */
    private fun open(barLabel: String, hubLabel: String) = if (onHub()) click(hubLabel) else click(barLabel)

    /** The top bar's search, downloads and settings icons: its clickable nodes without text, left to right. */
    private fun barIcons(): Triple<SemanticsNodeInteraction, SemanticsNodeInteraction, SemanticsNodeInteraction> {
        val barBottom = compose.onAllNodes(hasText("SERIES") and hasClickAction()).onFirst()
            .fetchSemanticsNode().boundsInRoot.bottom
        val icons = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < barBottom && it.config.getOrNull(SemanticsProperties.Text) == null }
            .sortedBy { it.boundsInRoot.left }
        check(icons.size == 3) { "expected the search, downloads and settings icons, found ${icons.size}" }
        val (search, downloads, settings) = icons.map { compose.onNode(hasId(it.id)) }
        return Triple(search, downloads, settings)
    }

    /**
     * The screen's search field, turned editable as the remote's center key does, once it has kept
     * the focus for a second (the live screen first gives it back to its last channel).
     */
    private fun editableField(): SemanticsNodeInteraction {
        val field = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))
        var since = Long.MAX_VALUE
        runUntil("the field editable") {
            val config = field.fetchSemanticsNode().config
            when {
                config.getOrNull(SemanticsProperties.Focused) != true -> field.requestFocus().also { since = Long.MAX_VALUE }
                config.getOrNull(SemanticsProperties.IsEditable) != true -> field.performKeyInput { pressKey(Key.DirectionCenter) }
                since == Long.MAX_VALUE -> since = SystemClock.uptimeMillis()
            }
            SystemClock.uptimeMillis() - since >= 1000
        }
        return field
    }

    /** Lets [millis] of the clock pass. */
    private fun pass(millis: Long) {
        val until = SystemClock.uptimeMillis() + millis
        runUntil("$millis ms") { SystemClock.uptimeMillis() >= until }
    }

    private fun streamId() = compose.activity.playerEngine.prepareStatus.value?.streamId

    /** Coil 3's image loader (posters, covers, home's hero) holds the decoded picture of [url]. */
    private fun imageLoaded(url: String) = SingletonImageLoader.get(compose.activity).memoryCache!!.keys.any { it.key == url }

    /** Coil 2's image loader (home's trending cards) holds the decoded picture of [url]. */
    private fun cardImageLoaded(url: String) = Coil.imageLoader(compose.activity).memoryCache!!.keys.any { it.key == url }

    /** The Xtream stand-in's images/[name]. */
    private fun xtreamImage(name: String) = "${standIns.xtream.baseUrl()}/images/$name"

    /** The TMDB stand-in's picture at /t/p/[path]. */
    private fun tmdbImage(path: String) = "${standIns.tmdb.url()}/t/p/$path"

    private fun openSettings() = if (onHub()) click("Settings") else barIcons().third.performClick()

    /** Presses Back once a second until the hub or home shows and [leaving] has gone. */
    private fun backHome(leaving: String) =
        // Until the screen left has gone with its exit transition.
        backUntil("the hub or home") { !fullscreen() && (onHub() || has("HOME")) && !has(leaving) }

    /** Presses Back once a second until [there] holds. */
    private fun backUntil(what: String, there: () -> Boolean) {
        var polls = 0
        runUntil(what) { there().also { if (!it && polls++ % 20 == 0) compose.activity.onBackPressedDispatcher.onBackPressed() } }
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

    /**
     * Clicks the first clickable node showing [text]; [offScreen] (a row a scrolling screen may
     * hold below its fold) runs its click action, as a touch there would reach nothing.
     */
    private fun click(text: String, offScreen: Boolean = false) {
        runUntil(text) { compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        val node = compose.onAllNodes(hasText(text) and hasClickAction()).onFirst()
        if (offScreen) node.performSemanticsAction(SemanticsActions.OnClick) else node.performClick()
    }

    /** The long press of the row showing this text (its menu, or a move while reordering). */
    private fun longClick(text: String) {
        val row = hasText(text) and SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick)
        runUntil(text) { compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(row).onFirst().performSemanticsAction(SemanticsActions.OnLongClick)
    }

    /** The top of the first clickable row showing this text, or infinity while there is none. */
    private fun top(text: String) = compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes()
        .firstOrNull()?.boundsInRoot?.top ?: Float.POSITIVE_INFINITY

    private fun show(step: String) = showScreen(compose, "tv-start", step)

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

    /** The test runs as on a device that is not low-end, with lite mode off: home in full, not the lite hub. */
    annotation class LiteModeOff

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
