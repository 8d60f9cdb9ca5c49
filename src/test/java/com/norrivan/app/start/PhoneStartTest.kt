package com.norrivan.app.start

import android.media.MediaFormat
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.norrivan.app.MainActivity
import com.norrivan.app.NorriVanApp
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.R
import com.norrivan.app.player.PlayerViewMode
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import unnamed.AppPreferences
import unnamed.PlayerFixture

/** The phone app from its start (MainActivity, phone configuration) over the Xtream, config and TMDB stand-ins. */
@RunWith(NorriVanTestRunner::class)
@Config(application = NorriVanApp::class, qualifiers = "w411dp-h891dp")
class PhoneStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private val activity get() = compose.activity

    private fun text(id: Int, vararg args: Any) = activity.getString(id, *args)

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Runs the main looper 50 ms of clock at a time, letting the IO threads work in between. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun click(text: String) {
        waitFor(text) { shows(text) }
        compose.onAllNodesWithText(text, substring = true)[0].performClick()
    }

    /** The movie and series grids' cards: their clickable poster carries the title as its description. */
    private fun clickPoster(title: String) {
        waitFor(title) { compose.onAllNodesWithContentDescription(title).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription(title)[0].performClick()
    }

    /** Logs in as demo/demo through the login form; the catalogue syncs and home opens. */
    private fun logIn() {
        waitFor("the login form") { shows(text(R.string.phone_login_title)) }
        showScreen(compose, "phone-start", "login")
        compose.onNodeWithTag("phone_login_username").performTextInput("demo")
        compose.onNodeWithTag("phone_login_password").performTextInput("demo")
        compose.onNodeWithText(text(R.string.phone_login_button)).performClick()
        waitFor("home") { shows(text(R.string.phone_home_continue)) }
        showScreen(compose, "phone-start", "home")
    }

    /** Opens search from home and types the query. */
    private fun search(query: String) {
        compose.onNodeWithContentDescription(text(R.string.phone_home_search)).performClick()
        waitFor("the search field") { compose.onAllNodesWithText(text(R.string.phone_search_hint)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("phone_search_field").performTextInput(query)
    }

    @Test
    fun logInLeadsHomeAndSettingsChangesAPreference() {
        logIn()
        // The synced catalogue's counts: 3 channels, 2 movies, 1 series.
        waitFor("the counts") { listOf("3", "2", "1").all { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
        openSettings()
        compose.onNodeWithTag("settings_autoplay").performScrollTo().performClick()
        // Auto-play is on by default; the switch turns it off.
        waitFor("the preference") { !activity.preferences.autoPlayNextEpisode.value }
        compose.onNodeWithContentDescription(text(R.string.phone_settings_home)).performClick()
        waitFor("home again") { shows(text(R.string.phone_home_continue)) }
    }

    @Test
    fun liveTvPlaysTheTappedChannelInPreview() {
        logIn()
        click(text(R.string.phone_home_live))
        click("News 24")
        waitFor("the preview") {
            activity.globalPlayerState.mode.value == PlayerViewMode.PREVIEW && activity.playerEngine.isPlaying.value
        }
    }

    @Test
    fun aMovieOpensItsDetailsAndItsDownloadIsListedInDownloads() {
        logIn()
        click(text(R.string.phone_home_movies))
        clickPoster("The Test Pattern")
        click(text(R.string.phone_details_download))
        waitFor("the download") { shows(text(R.string.phone_details_download_state, "")) }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        click(text(R.string.phone_home_downloads))
        waitFor("the downloads list") { shows("The Test Pattern") }
    }

    @Test
    fun aSeriesEpisodeOpensThePlayer() {
        logIn()
        click(text(R.string.phone_home_series))
        clickPoster("Bars and Tones")
        val episode = text(R.string.phone_details_episode, 1, "")
        waitFor("the episodes") { shows(episode) }
        compose.onAllNodesWithText(episode, substring = true)[0].performScrollTo().performClick()
        // The player's controls show the series and offer to pause: the episode plays.
        waitFor("the episode playing") {
            shows("Bars and Tones") &&
                compose.onAllNodesWithContentDescription(text(R.string.player_pause)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun searchTrendingAndContinueWatchingOpenFromHome() {
        logIn()
        search("Test")
        click("The Test Pattern")
        waitFor("the movie details") { shows(text(R.string.phone_details_download)) }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        click(text(R.string.phone_home_trending))
        waitFor("TMDB's trending titles") { shows("The Harbour") }
        activity.onBackPressedDispatcher.onBackPressed()
        click(text(R.string.phone_home_view_all))
        waitFor("the full history") { shows(text(R.string.continue_watching_all)) }
    }

    @Test
    fun liveTvListsThePlayingChannelsProgrammes() {
        logIn()
        click(text(R.string.phone_home_live))
        click("News 24")
        // The stand-in's guide for News 24: its two programmes yet to end.
        waitFor("the guide") { shows("Morning News") && shows("Midday News") }
    }

    @Test
    fun tappingTheLivePreviewOpensThePlayerAndBackReturnsToThePreview() {
        logIn()
        click(text(R.string.phone_home_live))
        click("News 24")
        waitFor("the preview") { mode() == PlayerViewMode.PREVIEW && activity.playerEngine.isPlaying.value }
        // A tap on the preview (the global player, drawn over the slot) opens the player, as a second tap on the row does.
        compose.onNodeWithTag("live_preview").performClick()
        waitFor("the player's controls") { playerControls() && fullscreen() }
        leavePlayer()
        waitFor("the live screen's preview") {
            compose.onAllNodesWithTag("live_preview").fetchSemanticsNodes().isNotEmpty() &&
                mode() == PlayerViewMode.PREVIEW && activity.globalPlayerState.previewBounds.value != null
        }
    }

    @Test
    fun withZapAutoRevertOnTheChannelOpenedInThePlayerComesBackAfterAnotherIsTapped() {
        logIn()
        openSettings()
        compose.onNodeWithTag("settings_zap_auto_revert").performScrollTo().performClick()
        waitFor("the preference") { activity.preferences.zapAutoRevert.value }
        compose.onNodeWithContentDescription(text(R.string.phone_settings_home)).performClick()
        click(text(R.string.phone_home_live))
        // News 24 tapped twice (the second tap opens it in the player), then World News HLS tapped.
        tap("News 24")
        waitFor("News 24 in preview") { streamId() == 101L }
        tap("News 24")
        waitFor("the player's controls") { playerControls() && fullscreen() }
        leavePlayer()
        waitFor("the live screen") { clickable("World News HLS").isNotEmpty() && mode() == PlayerViewMode.PREVIEW }
        tap("World News HLS")
        waitFor("World News HLS in preview") { streamId() == 102L }
        pass(6_000)
        assertEquals(101L, streamId())
    }

    private fun streamId() = activity.playerEngine.prepareStatus.value?.streamId

    private fun pass(millis: Long) {
        val until = SystemClock.uptimeMillis() + millis
        waitFor("$millis ms") { SystemClock.uptimeMillis() >= until }
    }

    @Test
    fun afterAChannelPlayedFromSearchTheResultsOpenTheirDetails() {
        logIn()
        // "ne" finds the channel News 24 and the movie Quiet Tone.
        search("ne")
        click("News 24")
        waitFor("the channel playing") { shows("News 24") && fullscreen() && activity.playerEngine.isPlaying.value }
        leavePlayer()
        waitFor("the search results") { shows("Quiet Tone") && mode() == PlayerViewMode.PREVIEW }
        click("Quiet Tone")
        waitFor("the movie details") { shows(text(R.string.phone_details_download)) }
    }

    private fun mode() = activity.globalPlayerState.mode.value

    private fun fullscreen() = mode() == PlayerViewMode.FULLSCREEN

    /** The player's controls show its play or pause button. */
    private fun playerControls() =
        listOf(R.string.player_pause, R.string.player_play).any { compose.onAllNodesWithContentDescription(text(it)).fetchSemanticsNodes().isNotEmpty() }

    /** Backs out of the player; while its controls show, a first Back hides them. */
    private fun leavePlayer() {
        if (playerControls()) activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the controls hidden") { !playerControls() }
        activity.onBackPressedDispatcher.onBackPressed()
    }

    @Test
    fun aDecoderModeAndLiteModeChosenInSettingsReachTheNextMoviesPlayer() {
        // Two H.264 decoders: the software one (by its name) comes second, so only the software
        // mode picks it.
        PlayerFixture.addPassThroughDecoders()
        var softwareDecoded = false
        PlayerFixture.addDecoder("c2.android.avc.decoder", MediaFormat.MIMETYPE_VIDEO_AVC, video = true) { softwareDecoded = true }
        logIn()
        openSettings()
        choose("settings_decoder", text(R.string.settings_decoder_software))
        // Lite mode is on by default; the switch turns it off.
        compose.onNodeWithTag("settings_lite_mode").performScrollTo().performClick()
        waitFor("the preferences") { activity.preferences.decoderMode.value == "SOFTWARE" && !activity.preferences.liteMode.value }
        compose.onNodeWithContentDescription(text(R.string.phone_settings_home)).performClick()
        click(text(R.string.phone_home_movies))
        clickPoster("The Test Pattern")
        click(text(R.string.play))
        // The player's screen runs on the Compose clock, which each idle wait advances.
        try {
            waitFor("the software decoder") { compose.waitForIdle(); softwareDecoded }
        } finally {
            // The decoders go with this test; Media3 would still list them to the next ones.
            MediaCodecUtil.clearDecoderInfoCache()
        }
        // A movie's buffers without lite mode: the policy "vod", not "vod-lite".
        val prepares = ShadowLog.getLogsForTag("Media3PlayerEngine").map { it.msg }.filter { it.startsWith("Prepare:") }
        assertTrue(prepares.toString(), prepares.last().endsWith("Policy: vod"))
    }

    @Test
    fun autoPlayAndSubtitleSizeChosenInSettingsAreKeptAfterTheActivityIsRecreated() {
        logIn()
        openSettings()
        compose.onNodeWithTag("settings_autoplay").performScrollTo().performClick()
        choose("settings_subtitle_size", text(R.string.settings_subtitle_large))
        waitFor("the preferences") { !activity.preferences.autoPlayNextEpisode.value && activity.preferences.subtitleStyle.value.textScale == 1.25f }
        compose.activityRule.scenario.recreate()
        waitFor("the settings again") { shows(text(R.string.settings_subtitle_large)) }
        compose.onNodeWithTag("settings_autoplay").assertIsOff()
        // Stored, as a new start reads them.
        AppPreferences(activity).let {
            assertFalse(it.autoPlayNextEpisode.value)
            assertEquals(1.25f, it.subtitleStyle.value.textScale)
        }
    }

    /** Opens settings from home; its rows hold the stored values once the account shows. */
    private fun openSettings() {
        compose.onNodeWithContentDescription(text(R.string.phone_home_settings)).performClick()
        waitFor("the account") { shows("demo") }
    }

    /** Opens a settings row's menu of choices and picks [option]. */
    private fun choose(tag: String, option: String) {
        waitFor(tag) { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag(tag).performScrollTo().performClick()
        click(option)
    }

    @Test
    fun aLiveChannelMadeAFavouriteIsListedUnderFavouritesUntilUnmarked() {
        logIn()
        click(text(R.string.phone_home_live))
        listedUnderUntilRemoved("Favorites", "Add to favorites", "Remove from favorites")
    }

    @Test
    fun aLiveGroupCreatedListsTheChannelAddedToItUntilRemoved() {
        logIn()
        click(text(R.string.phone_home_live))
        val addGroup = text(R.string.live_add_group)
        // Once the preview slot is known, the player's preview stays over it.
        waitFor(addGroup) {
            compose.onAllNodesWithContentDescription(addGroup).fetchSemanticsNodes().isNotEmpty() &&
                activity.globalPlayerState.previewBounds.value != null
        }
        compose.onNodeWithContentDescription(addGroup).performClick()
        waitFor("the name field") { compose.onAllNodesWithTag("live_group_name").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("live_group_name").performTextInput("Kids")
        waitFor("Create") { compose.onAllNodes(hasText("Create") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        tap("Create")
        listedUnderUntilRemoved("Kids", "Add to Kids", "Remove from Kids")
    }

    @Test
    fun aHiddenLiveChannelLeavesItsCategory() {
        logIn()
        click(text(R.string.phone_home_live))
        longClick("World News HLS")
        tap(text(R.string.live_hide_channel))
        waitFor("the channel hidden") { !shows("World News HLS") && shows("News 24") }
    }

    @Test
    fun reorderedLiveCategoriesKeepTheirOrderWhenTheScreenOpensAgain() {
        logIn()
        click(text(R.string.phone_home_live))
        reorderCategories()
        waitFor("News above Sports") { listTop("News") < listTop("Sports") }
        // Sports selected, moved up one place, then the order saved.
        compose.onNode(hasId(clickable("Sports").maxBy { it.boundsInRoot.top }.id)).performClick()
        tap(text(R.string.live_move_up))
        waitFor("Sports above News") { listTop("Sports") < listTop("News") }
        tap(text(R.string.live_save_order))
        waitFor("the order saved") { !shows(text(R.string.live_save_order)) }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("home alone") { shows(text(R.string.phone_home_continue)) && !shows("News 24") }
        click(text(R.string.phone_home_live))
        reorderCategories()
        waitFor("Sports still above News") { listTop("Sports") < listTop("News") }
    }

    @Test
    fun theLiveSearchFindsChannelsAcrossCategoriesButNoHiddenOne() {
        logIn()
        click(text(R.string.phone_home_live))
        waitFor("the category") { shows("News 24") && shows("World News HLS") }
        val field = compose.onNodeWithTag("live_search_field")
        // "or" is in World News HLS (News) and Sport One (Sports).
        field.performTextInput("or")
        waitFor("both matches") { shows("World News HLS") && shows("Sport One") && !shows("News 24") }
        field.performTextClearance()
        waitFor("the category again") { shows("News 24") && !shows("Sport One") }
        longClick("World News HLS")
        tap(text(R.string.live_hide_channel))
        waitFor("the channel hidden") { !shows("World News HLS") }
        field.performTextInput("World")
        waitFor("no channel") { !shows("News 24") && shows(text(R.string.phone_live_no_channels)) }
    }

    @Test
    fun clearCacheSaysSoAndTheEpgCountDropsToZero() {
        logIn()
        click(text(R.string.phone_home_live))
        click("News 24")
        waitFor("the guide") { shows("Morning News") }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("home") { shows(text(R.string.phone_home_continue)) && !shows("News 24") }
        openSettings()
        waitFor("the guide counted") { epgCount().let { it != null && it != "0" } }
        click(text(R.string.settings_clear_cache))
        waitFor("the message and no guide") { shows("Cache cleared successfully") && epgCount() == "0" }
    }

    /** The value beside the settings' EPG programmes label. */
    private fun epgCount(): String? {
        val label = compose.onAllNodesWithText(text(R.string.settings_epg)).fetchSemanticsNodes().firstOrNull() ?: return null
        return compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .firstOrNull { it.positionInRoot.y == label.positionInRoot.y && it.positionInRoot.x > label.positionInRoot.x }
            ?.config?.get(SemanticsProperties.Text)?.joinToString()
    }

    /** The categories to reorder, listed under the chips in place of the channels (from News's menu). */
    private fun reorderCategories() {
        longClick("News")
        tap(text(R.string.live_reorder_categories))
        waitFor("the categories to reorder") { shows(text(R.string.live_save_order)) }
    }

    /** The top of the lowest clickable node showing this text (the reorder list's row, under the chip). */
    private fun listTop(text: String) = clickable(text).maxOfOrNull { it.boundsInRoot.top } ?: Float.POSITIVE_INFINITY

    /** News 24 put under a category through its menu is listed there alone, and leaves it when taken out. */
    private fun listedUnderUntilRemoved(category: String, put: String, takeOut: String) {
        longClick("News 24")
        tap(put)
        tap(category)
        waitFor("News 24 under $category") { shows("News 24") && !shows("World News HLS") }
        longClick("News 24")
        tap(takeOut)
        waitFor("News 24 gone from $category") { !shows("News 24") }
    }

    private fun clickable(text: String) = compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes()

    /** A tap on the first clickable node showing exactly this text. */
    private fun tap(text: String) {
        waitFor(text) { clickable(text).isNotEmpty() }
        compose.onAllNodes(hasText(text) and hasClickAction())[0].performClick()
    }

    /** A long press on the row or chip showing exactly this text: its menu. */
    private fun longClick(text: String) {
        val row = hasText(text) and SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick)
        waitFor(text) { compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(row)[0].performSemanticsAction(SemanticsActions.OnLongClick)
    }

    private fun hasId(id: Int) = SemanticsMatcher("id $id") { it.id == id }

    companion object {
        private lateinit var standIns: StandIns

        /** The application fetches its config when it is created, so every server runs before. */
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
