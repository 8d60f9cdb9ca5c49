/*
 * Draws a home hub that sends the user to live channels, movies, series, search and settings, and
 * lets them run an account sync or flip an auto-sync switch. A single view model's `uiState` flow
 * supplies the content counts, the username badge, the sync progress flag and the toggle state,
 * and the screen recomposes whenever it emits. `isTvDevice` picks between two layouts: a
 * focus-driven row of cards with a clock for TV, and a scrollable two-by-two grid for phones. Each
 * tile comes from `HubCard`, `HubUtilRow` or `HubToggleRow`, which draw a TV Surface that reacts
 * to focus or a plain touch Surface. Navigation clicks pass through `runLoggedAction`, so each one
 * leaves a Crashlytics breadcrumb and any exception it throws is recorded rather than crashing the
 * app.
 */
package unnamed

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.ToggleOff
import androidx.compose.material.icons.filled.ToggleOn
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface as TvSurface
import com.norrivan.app.MainActivity
import com.norrivan.app.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Lite hub screen: header, the Live TV / Movies / Series cards and the utility rows
 * (search, settings, sync and the toggle). Lays out differently on TV and on phones.
 */
@Composable
fun TvLiteHubScreen(
    onNavigateToLiveTv: () -> Unit,
    onNavigateToMovies: () -> Unit,
    onNavigateToSeries: () -> Unit,
    onNavigateToSearch: () -> Unit,
    onNavigateToSettings: () -> Unit,
    hubViewModel: AccountSyncViewModel = hiltViewModel()
) {
    // Read once per composition; the dialogs and the sync Toast below reuse this context.
    val context = LocalContext.current
    // Null when the context is not an Activity. In that case the exit confirm and the restart
    // confirm both do nothing.
    val activity = context as? Activity
    // Decides which branch lays out the screen, and is passed to the tiles so their size and
    // surface type match the device.
    val isTv = isTvDevice(context)
    // Every new emission from the view model recomposes the screen, so counts, badge, spinner and
    // toggle follow the latest state without any manual refresh.
    val uiState by hubViewModel.uiState.collectAsState()
    // Held with plain remember, so the open/closed flag survives recomposition but is not saved
    // across activity recreation.
    var showDialog by remember { mutableStateOf(false) }
    var showSyncDialog by remember { mutableStateOf(false) }
    // Shared by the entry effect below and the Live TV card in the TV layout. The phone layout
    // never attaches it, which is why the effect returns before using it on phones.
    val firstCardFocus = remember { FocusRequester() }

    // Resolved here because stringResource may only be called during composition, while the sync
    // result callback that shows the Toast runs later, outside composition.
    val syncSuccessText = stringResource(R.string.hub_sync_success)
    val syncFailedText = stringResource(R.string.hub_sync_failed)

    // On TV, give the first card focus shortly after entering the screen
    LaunchedEffect(Unit) {
        // Leaves a breadcrumb on every entry, so a later crash report shows which layout was
        // active.
        FirebaseCrashlytics.getInstance().log("Entering Lite Hub Screen (isTv=$isTv)")
        // Only the TV layout attaches `firstCardFocus`, so phones stop here.
        if (!isTv) return@LaunchedEffect
        // Gives the first layout pass time to attach the requester to the Live TV card. A request
        // made before that can throw, and the catch below absorbs it so the screen still shows,
        // just without initial focus.
        delay(200)
        try {
            firstCardFocus.requestFocus()
        } catch (e: Exception) {
        }
    }

    // Catches every back press while this screen is shown. Back never pops the screen directly; it
    // opens the exit dialog, and only confirming there finishes the activity.
    BackHandler { showDialog = true }

    // Confirming restarts the app. The restart only happens when the
    // activity is a MainActivity; otherwise the dialog just closes.
    if (showSyncDialog) {
        HubConfirmDialog(
            title = stringResource(R.string.hub_dialog_title),
            message = stringResource(R.string.hub_dialog_message),
            confirmText = stringResource(R.string.hub_dialog_confirm),
            icon = Icons.Default.Sync,
            onConfirm = {
                showSyncDialog = false
                (activity as? MainActivity)?.restartApp()
            },
            onDismiss = { showSyncDialog = false }
        )
    }

    // Dismiss only clears the flag, so a later back press opens the dialog again.
    if (showDialog) {
        TvExitDialog(
            onConfirm = { activity?.finish() },
            onDismiss = { showDialog = false }
        )
    }

    // The Column fills the background, so the footer row at its end always sits at the bottom edge
    // in both layouts.
    HubBackground(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(
                horizontal = if (isTv) 48.dp else 20.dp,
                vertical = if (isTv) 28.dp else 24.dp
            )
        ) {
            if (isTv) {
                // Called only inside the TV branch, so the 30-second clock coroutine runs only on
                // TV.
                val (timeText, dateText) = rememberNowStrings()

                // ── Top bar: logo (left) + badge, clock and date (right) ──
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BrandLogo(fontSize = 24.sp)
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The badge appears only for a non-null, non-blank username. The `!!` in
                        // the Text below depends on this check passing on the same state value.
                        val badgeText = uiState.username
                        if (!badgeText.isNullOrBlank()) {
                            Surface(
                                shape = RoundedCornerShape(9.dp),
                                color = HubColors.Card.copy(alpha = 0.85f),
                                border = BorderStroke(1.dp, Color.White.copy(alpha = 0.09f))
                            ) {
                                Text(
                                    text = stringResource(R.string.hub_badge_format, uiState.username!!),
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 9.dp),
                                    color = Color.White.copy(alpha = 0.7f),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                        Column(horizontalAlignment = Alignment.End) {
                            Text(text = timeText, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
                            Text(text = dateText, color = Color.White.copy(alpha = 0.4f), fontSize = 13.sp)
                        }
                    }
                }

                // Paired with the matching 0.5 spacer after the utility row. Together they split
                // the leftover height evenly, which centres the cards and utility row between the
                // top bar and the footer.
                Spacer(modifier = Modifier.weight(0.5f))

                // Rebuilt on each composition, so counts and click targets always come from the
                // current `uiState`. Only Live TV is marked large, carries the extra label and
                // holds the focus requester. Its 1.25 weight against 1.0 for the others gives it
                // 1.25/3.25 ≈ 38% of the row width left after the two 20dp gaps, and about 31% to
                // each of the others.
                val cards = listOf(
                    HubCardItem(
                        title = stringResource(R.string.hub_live_tv),
                        subtitle = "\u062a\u0635\u0641\u062d \u062c\u0645\u064a\u0639 \u0627\u0644\u0642\u0646\u0648\u0627\u062a \u0627\u0644\u0645\u0628\u0627\u0634\u0631\u0629",
                        icon = Icons.Default.LiveTv,
                        count = uiState.liveStreams,
                        countLabel = "\u0642\u0646\u0627\u0629",
                        extraLabel = "HD / 4K",
                        large = true,
                        weight = 1.25f,
                        focusRequester = firstCardFocus,
                        onClick = { runLoggedAction("Live TV", onNavigateToLiveTv) }
                    ),
                    HubCardItem(
                        title = stringResource(R.string.hub_movies),
                        subtitle = "\u0634\u0627\u0647\u062f \u0623\u062d\u062f\u062b \u0648\u0623\u0641\u0636\u0644 \u0627\u0644\u0623\u0641\u0644\u0627\u0645",
                        icon = Icons.Default.Movie,
                        count = uiState.movies,
                        countLabel = "\u0641\u064a\u0644\u0645",
                        weight = 1.0f,
                        focusRequester = null,
                        onClick = { runLoggedAction("Movies", onNavigateToMovies) }
                    ),
                    HubCardItem(
                        title = stringResource(R.string.hub_series),
                        subtitle = "\u0645\u062c\u0645\u0648\u0639\u0629 \u0643\u0628\u064a\u0631\u0629 \u0645\u0646 \u0627\u0644\u0645\u0633\u0644\u0633\u0644\u0627\u062a",
                        icon = Icons.Default.Tv,
                        count = uiState.series,
                        countLabel = "\u0645\u0633\u0644\u0633\u0644",
                        weight = 1.0f,
                        focusRequester = null,
                        onClick = { runLoggedAction("Series", onNavigateToSeries) }
                    )
                )

                // ── Cards: [Live TV] [Movies] [Series] ──
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // Every card gets the same fixed 280dp height and relies on HubCard's default
                    // `isTv = true`, so each is drawn as a focusable TV surface.
                    for (card in cards) {
                        HubCard(
                            title = card.title,
                            subtitle = card.subtitle,
                            icon = card.icon,
                            count = card.count,
                            countLabel = card.countLabel,
                            large = card.large,
                            extraLabel = card.extraLabel,
                            focusRequester = card.focusRequester,
                            modifier = Modifier.weight(card.weight).height(280.dp),
                            onClick = card.onClick
                        )
                    }
                }

                // Fixed gap between the cards and the utility row. Only the weighted spacers
                // absorb extra height.
                Spacer(modifier = Modifier.height(20.dp))

                // ── Utility rows ──
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    // The weights in this row are 1, 1, 1 and 1.8, a total of 4.8. The toggle
                    // therefore takes 1.8/4.8 = 37.5% of the width after the three 14dp gaps, and
                    // each plain tile takes about 20.8%.
                    HubUtilRow(
                        icon = Icons.Default.Search,
                        label = stringResource(R.string.hub_search),
                        modifier = Modifier.weight(1f),
                        onClick = { runLoggedAction("Search", onNavigateToSearch) }
                    )
                    HubUtilRow(
                        icon = Icons.Default.Settings,
                        label = stringResource(R.string.hub_settings),
                        modifier = Modifier.weight(1f),
                        onClick = { runLoggedAction("Settings", onNavigateToSettings) }
                    )
                    // While a sync runs, the label switches to the syncing string, the icon
                    // becomes a spinner, and the click is ignored, so this tile cannot start a
                    // second sync on top of a running one.
                    HubUtilRow(
                        icon = Icons.Default.Sync,
                        label = stringResource(if (uiState.isSyncing) R.string.hub_syncing else R.string.hub_sync),
                        loading = uiState.isSyncing,
                        modifier = Modifier.weight(1f),
                        onClick = {
                            if (!uiState.isSyncing) {
                                // The callback reports only a boolean, which picks one of the two
                                // strings resolved at the top of the screen for a short Toast.
                                hubViewModel.sync { success ->
                                    Toast.makeText(context, if (success) syncSuccessText else syncFailedText, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    )
                    // `enabled` follows `serverNotifications`. When that is false the toggle looks
                    // off and ignores clicks, even if `isAutoSync` is true, because HubToggleRow
                    // gates both the drawing and the click on `enabled`.
                    HubToggleRow(
                        label = stringResource(R.string.hub_auto_sync),
                        checked = uiState.isAutoSync,
                        enabled = uiState.serverNotifications,
                        isTv = true,
                        modifier = Modifier.weight(1.8f),
                        onCheckedChange = { hubViewModel.setAutoSync(it) }
                    )
                }

                Spacer(modifier = Modifier.weight(0.5f))
            } else {
                // The phone header holds only the right-aligned username badge; there is no logo
                // or clock here.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Same guard as the TV badge: the `!!` below is reached only when this value
                    // is non-null and not blank.
                    val badgeText = uiState.username
                    if (!badgeText.isNullOrBlank()) {
                        Surface(
                            shape = RoundedCornerShape(8.dp),
                            color = HubColors.Card.copy(alpha = 0.8f),
                            border = BorderStroke(1.5.dp, BrandColors.Accent.copy(alpha = 0.8f))
                        ) {
                            Text(
                                text = stringResource(R.string.hub_badge_format, uiState.username!!),
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                                color = Color.White.copy(alpha = 0.7f),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }

                // `weight(1f)` gives this column all the height between the header and the footer,
                // and `verticalScroll` lets the grid and rows go past that height on short screens
                // instead of being clipped.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .weight(1f)
                        .padding(vertical = 16.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    // Each grid row has a fixed 150dp height, and the cards split it evenly by
                    // weight. Every card passes `isTv = false`, so it draws as a touch surface
                    // with no focus handling.
                    Row(
                        modifier = Modifier.fillMaxWidth().height(150.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        HubCard(
                            title = stringResource(R.string.hub_live_tv),
                            subtitle = "\u062a\u0635\u0641\u062d \u062c\u0645\u064a\u0639 \u0627\u0644\u0642\u0646\u0648\u0627\u062a \u0627\u0644\u0645\u0628\u0627\u0634\u0631\u0629",
                            icon = Icons.Default.LiveTv,
                            count = uiState.liveStreams,
                            countLabel = "\u0642\u0646\u0627\u0629",
                            large = false,
                            focusRequester = null,
                            isTv = false,
                            modifier = Modifier.weight(1f),
                            onClick = { runLoggedAction("Mobile Live TV", onNavigateToLiveTv) }
                        )
                        HubCard(
                            title = stringResource(R.string.hub_movies),
                            subtitle = "\u0634\u0627\u0647\u062f \u0623\u062d\u062f\u062b \u0648\u0623\u0641\u0636\u0644 \u0627\u0644\u0623\u0641\u0644\u0627\u0645",
                            icon = Icons.Default.Movie,
                            count = uiState.movies,
                            countLabel = "\u0641\u064a\u0644\u0645",
                            large = false,
                            focusRequester = null,
                            isTv = false,
                            modifier = Modifier.weight(1f),
                            onClick = { runLoggedAction("Mobile Movies", onNavigateToMovies) }
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().height(150.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        HubCard(
                            title = stringResource(R.string.hub_series),
                            subtitle = "\u0645\u062c\u0645\u0648\u0639\u0629 \u0643\u0628\u064a\u0631\u0629 \u0645\u0646 \u0627\u0644\u0645\u0633\u0644\u0633\u0644\u0627\u062a",
                            icon = Icons.Default.Tv,
                            count = uiState.series,
                            countLabel = "\u0645\u0633\u0644\u0633\u0644",
                            large = false,
                            focusRequester = null,
                            isTv = false,
                            modifier = Modifier.weight(1f),
                            onClick = { runLoggedAction("Mobile Series", onNavigateToSeries) }
                        )
                        // `count` and `countLabel` are null, so HubCard draws no chip on this
                        // card. Search appears as a grid card on phones but as a utility tile on
                        // TV.
                        HubCard(
                            title = stringResource(R.string.hub_search),
                            subtitle = "\u0627\u0628\u062d\u062b \u0639\u0646 \u0623\u064a \u0645\u062d\u062a\u0648\u0649",
                            icon = Icons.Default.Search,
                            count = null,
                            countLabel = null,
                            large = false,
                            focusRequester = null,
                            isTv = false,
                            modifier = Modifier.weight(1f),
                            onClick = { runLoggedAction("Mobile Search", onNavigateToSearch) }
                        )
                    }
                    // Adds to the column's 14dp spacing, so the gap before the utility rows is 14
                    // + 6 + 14 = 34dp.
                    Spacer(modifier = Modifier.height(6.dp))
                    // The phone HubUtilRow has no height of its own, so the 56dp set here is its
                    // only height.
                    HubUtilRow(
                        icon = Icons.Default.Settings,
                        label = stringResource(R.string.hub_settings),
                        isTv = false,
                        modifier = Modifier.height(56.dp),
                        onClick = { runLoggedAction("Mobile Settings", onNavigateToSettings) }
                    )
                    // Uses the same guard as the TV sync tile: a tap during a running sync does
                    // nothing.
                    HubUtilRow(
                        icon = Icons.Default.Sync,
                        label = stringResource(if (uiState.isSyncing) R.string.hub_syncing else R.string.hub_sync),
                        isTv = false,
                        loading = uiState.isSyncing,
                        modifier = Modifier.height(56.dp),
                        onClick = {
                            if (!uiState.isSyncing) {
                                hubViewModel.sync { success ->
                                    Toast.makeText(context, if (success) syncSuccessText else syncFailedText, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    )
                    // Same state binding as the TV toggle, but drawn as a full-width row with a
                    // platform Switch.
                    HubToggleRow(
                        label = stringResource(R.string.hub_auto_sync),
                        checked = uiState.isAutoSync,
                        enabled = uiState.serverNotifications,
                        isTv = false,
                        modifier = Modifier.height(56.dp),
                        onCheckedChange = { hubViewModel.setAutoSync(it) }
                    )
                }
            }

            // ── Footer: version ──
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Placed after both branches, so both layouts show the same fixed version label at
                // the bottom.
                Text(text = "v1.0.8", color = Color.White.copy(alpha = 0.35f), fontSize = 12.sp)
            }
        }
    }
}

/**
 * Holds the parameters for one TV card so the three cards can be drawn in a loop. `count` is a
 * non-null Int here, so a TV card always shows its count chip, unlike the phone Search card.
 */
private class HubCardItem(
    val title: String,
    val subtitle: String,
    val icon: ImageVector,
    val count: Int,
    val countLabel: String,
    val extraLabel: String? = null,
    val large: Boolean = false,
    val weight: Float,
    val focusRequester: FocusRequester?,
    val onClick: () -> Unit
)

/** Logs the hub action to Crashlytics and runs it, recording any exception instead of crashing. */
fun runLoggedAction(label: String, action: () -> Unit) {
    /**
     * The action runs inside the try, so only exceptions of type Exception thrown while it runs
     * synchronously are recorded as non-fatal. Anything the action starts to run later is outside
     * this catch.
     */
    try {
        // The breadcrumb is logged before the action, so it is already in the log if the action
        // fails.
        FirebaseCrashlytics.getInstance().log("Hub -> $label")
        action()
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

/** Current time and date strings, refreshed every 30 seconds. */
@Composable
fun rememberNowStrings(): Pair<String, String> {
    // Starts at the moment of first composition. Each later assignment triggers recomposition,
    // which runs the two formatters again.
    var now by remember { mutableStateOf(Date()) }
    // Keyed on Unit, so the loop starts once when composed and is cancelled when the caller leaves
    // composition, which ends the `while (true)`.
    LaunchedEffect(Unit) {
        while (true) {
            now = Date()
            // The refresh is not aligned to the minute, so the clock can lag by up to 30 seconds.
            // Entering at 10:00:45, for example, shows 10:00 until the refresh at 10:01:15.
            delay(30000)
        }
    }
    // A formatter is built only when `now` changes. The pattern gives a 12-hour clock with an
    // AM/PM marker in the default locale, so 14:05 shows as "02:05 PM" in an English locale.
    val timeText = remember(now) { SimpleDateFormat("hh:mm a", Locale.getDefault()).format(now) }
    // Full weekday name, day of month without a leading zero, and full month name, all in the
    // default locale.
    val dateText = remember(now) { SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now) }
    return timeText to dateText
}

/**
 * A small label pill. `selected` switches both the fill and the text to the accent colour; HubCard
 * passes its `large` flag here, so only the large card's chips are accented.
 */
@Composable
fun HubChip(text: String, selected: Boolean) {
    Surface(
        shape = RoundedCornerShape(9.dp),
        color = if (selected) BrandColors.Accent.copy(alpha = 0.16f) else Color.White.copy(alpha = 0.06f)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = if (selected) BrandColors.Accent else Color.White.copy(alpha = 0.75f),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Builds the card body once and places it in either a focusable TV surface or a tappable phone
 * surface. `isTv` also scales the padding, icon and text sizes down for phones.
 */
@Composable
fun HubCard(
    title: String,
    subtitle: String,
    icon: ImageVector,
    count: Int?,
    countLabel: String?,
    large: Boolean = false,
    extraLabel: String? = null,
    focusRequester: FocusRequester?,
    isTv: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    var isFocused by remember { mutableStateOf(false) }

    // Stored as a composable lambda so both surface branches below render the same content without
    // repeating it.
    val cardContent = @Composable {
        // Drawn first, so the soft radial highlight sits under the text column that follows.
        Box(
            modifier = Modifier.fillMaxSize().background(
                Brush.radialGradient(
                    listOf(Color.White.copy(alpha = 0.08f), Color.Transparent),
                    radius = 420f
                )
            )
        )
        // SpaceBetween keeps the icon and titles at the top and pushes the chip row to the bottom
        // edge.
        Column(
            modifier = Modifier.fillMaxSize().padding(if (isTv) 26.dp else 16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // A large card gets an accent-tinted square and an accent icon; the others get a
                // faint white square and a white icon.
                Box(
                    modifier = Modifier.size(if (isTv) 52.dp else 38.dp)
                        .clip(RoundedCornerShape(if (isTv) 13.dp else 9.dp))
                        .background(if (large) BrandColors.Accent.copy(alpha = 0.18f) else Color.White.copy(alpha = 0.08f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(if (isTv) 24.dp else 18.dp),
                        tint = if (large) BrandColors.Accent else Color.White
                    )
                }
                Spacer(modifier = Modifier.height(if (isTv) 16.dp else 8.dp))
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = (if (isTv) 26 else 17).sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Held to one centred line with an ellipsis, so a long subtitle cannot push the
                // chips out of the fixed card height.
                Text(
                    text = subtitle,
                    color = Color.White.copy(alpha = 0.55f),
                    fontSize = (if (isTv) 15 else 12).sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // Count chip + optional extra chip
            if (count != null && countLabel != null) {
                // Chips appear only when both `count` and `countLabel` are non-null. A count of
                // 120 gives a first chip reading "120 " followed by the label, and the extra chip
                // is added only when `extraLabel` is set.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    HubChip("$count $countLabel", large)
                    if (extraLabel != null) {
                        HubChip(extraLabel, large)
                    }
                }
            }
        }
    }

    // The TV branch uses a focusable surface. `focusedScale = 1.0f` turns off the zoom on focus
    // and the container colour is the same either way, so the only sign of focus is the border
    // going from thin to 3dp accent.
    if (isTv) {
        // The requester is attached only when one is given. In the shown layout that means only
        // the Live TV card can be the target of the initial focus request.
        TvSurface(
            onClick = onClick,
            modifier = modifier
                .onFocusChanged { isFocused = it.isFocused }
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(18.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = HubColors.Card.copy(alpha = 0.55f),
                focusedContainerColor = HubColors.Card.copy(alpha = 0.55f)
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
            border = ClickableSurfaceDefaults.border(
                border = Border(
                    BorderStroke(
                        if (large) 1.5.dp else 1.dp,
                        if (large) BrandColors.Accent.copy(alpha = 0.5f) else Color.White.copy(alpha = 0.16f)
                    )
                ),
                focusedBorder = Border(BorderStroke(3.dp, BrandColors.Accent))
            )
        ) {
            cardContent()
        }
    } else {
        // A touch-only Material surface with no focus styling. The card content is wrapped in a
        // Box that fills the surface so the gradient layer and the column overlap.
        Surface(
            onClick = onClick,
            modifier = modifier,
            shape = RoundedCornerShape(16.dp),
            color = HubColors.Card,
            border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f))
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                cardContent()
            }
        }
    }
}

/**
 * A stateless switch row: the caller owns `checked`, and this row only asks for the opposite
 * value. It shows as on only when both `checked` and `enabled` are true.
 */
@Composable
fun HubToggleRow(
    label: String,
    checked: Boolean,
    enabled: Boolean = true,
    isTv: Boolean = true,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit
) {
    var isFocused by remember { mutableStateOf(false) }
    // A checked but disabled toggle shows the off icon, matching the off-position thumb drawn
    // below.
    val icon = if (checked && enabled) Icons.Default.ToggleOn else Icons.Default.ToggleOff

    if (isTv) {
        // A disabled row swallows the click. Otherwise it sends `!checked`, and the visual state
        // changes only once the caller updates `checked`.
        TvSurface(
            onClick = { if (enabled) onCheckedChange(!checked) },
            modifier = modifier.height(72.dp).onFocusChanged { isFocused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(16.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = HubColors.Card.copy(alpha = if (enabled) 0.55f else 0.3f),
                focusedContainerColor = BrandColors.Accent
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
            border = ClickableSurfaceDefaults.border(
                border = Border(
                    BorderStroke(
                        1.dp,
                        if (checked && enabled) BrandColors.Accent.copy(alpha = 0.4f) else Color.White.copy(alpha = 0.16f)
                    )
                ),
                focusedBorder = Border(BorderStroke(3.dp, Color.White))
            )
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(1f, fill = false),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = when {
                            // Focus fills the surface with the accent colour, so focus is checked
                            // first and turns the content black for contrast, ahead of the checked
                            // colouring.
                            isFocused -> Color.Black
                            checked && enabled -> BrandColors.Accent
                            else -> Color.White.copy(alpha = 0.55f)
                        }
                    )
                    Text(
                        text = label,
                        color = when {
                            isFocused -> Color.Black
                            enabled -> Color.White
                            else -> Color.White.copy(alpha = 0.4f)
                        },
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Keeps a minimum gap between the label and the track even when the label is
                // ellipsized by its weighted Row.
                Spacer(modifier = Modifier.width(8.dp))
                // Custom switch track with thumb
                Box(
                    modifier = Modifier.width(42.dp).height(22.dp)
                        .clip(RoundedCornerShape(11.dp))
                        .background(
                            when {
                                // The order matters: a disabled track stays faint even when
                                // focused or checked, and focus overrides the checked accent.
                                !enabled -> Color.White.copy(alpha = 0.08f)
                                isFocused -> Color.Black.copy(alpha = 0.25f)
                                checked -> BrandColors.Accent
                                else -> Color.White.copy(alpha = 0.14f)
                            }
                        )
                        .padding(2.dp)
                ) {
                    // The track is 42×22dp with 2dp padding, so the thumb is a square of 22 − 4 =
                    // 18dp. It sits at one end of the 38dp inner width, on the right only when
                    // checked and enabled.
                    Box(
                        modifier = Modifier.fillMaxHeight()
                            .aspectRatio(1f)
                            .align(if (checked && enabled) Alignment.CenterEnd else Alignment.CenterStart)
                            .clip(RoundedCornerShape(50))
                            .background(if (isFocused) Color.Black else Color.White)
                    )
                }
            }
        }
    } else {
        // On phones both the whole row and the Switch can change the value. Each path checks
        // `enabled` before calling back.
        Surface(
            onClick = { if (enabled) onCheckedChange(!checked) },
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = HubColors.Card,
            border = BorderStroke(
                1.dp,
                if (checked && enabled) BrandColors.Accent.copy(alpha = 0.4f) else Color.White.copy(alpha = 0.08f)
            )
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = if (checked && enabled) BrandColors.Accent else Color.White.copy(alpha = 0.55f)
                    )
                    Text(
                        text = label,
                        color = if (enabled) Color.White else Color.White.copy(alpha = 0.4f),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                // Shows the same effective value as the icon. With `enabled` false the Switch is
                // also disabled, so it ignores touches on its own.
                Switch(
                    checked = checked && enabled,
                    onCheckedChange = { if (enabled) onCheckedChange(it) },
                    enabled = enabled,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = BrandColors.Accent,
                        uncheckedThumbColor = Color.White.copy(alpha = 0.4f),
                        uncheckedTrackColor = Color.White.copy(alpha = 0.14f)
                    )
                )
            }
        }
    }
}

/**
 * An icon-and-label action tile. `loading` swaps the icon for a spinner but keeps the click wired,
 * so callers must guard repeated clicks themselves, as the sync tiles do.
 */
@Composable
fun HubUtilRow(
    icon: ImageVector,
    label: String,
    isTv: Boolean = true,
    loading: Boolean = false,
    tint: Color = Color.White,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Written only by the TV branch's focus listener and read there to turn the content black on
    // the accent focus fill.
    var isFocused by remember { mutableStateOf(false) }

    // The TV tile forces a 72dp height, centres its content, and shows focus by filling with the
    // accent colour inside a 3dp white border.
    if (isTv) {
        TvSurface(
            onClick = onClick,
            modifier = modifier.height(72.dp).onFocusChanged { isFocused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(16.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = HubColors.Card,
                focusedContainerColor = BrandColors.Accent
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(1.dp, Color.White.copy(alpha = 0.08f))),
                focusedBorder = Border(BorderStroke(3.dp, Color.White))
            )
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The spinner follows the same focus colour rule as the icon, so it stays visible
                // on the accent fill.
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = if (isFocused) Color.Black else BrandColors.Accent,
                        strokeWidth = 2.dp
                    )
                } else {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = if (isFocused) Color.Black else tint
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = label,
                    color = if (isFocused) Color.Black else Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    } else {
        // The phone tile fills the width and takes its height only from the caller's modifier, as
        // the 56dp rows above show.
        Surface(
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = HubColors.Card,
            border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f))
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same icon/spinner swap as on TV, but with no focus colouring, and the icon is
                // drawn at 22dp instead of 20dp.
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = BrandColors.Accent,
                        strokeWidth = 2.dp
                    )
                } else {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = tint
                    )
                }
                Text(
                    text = label,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
