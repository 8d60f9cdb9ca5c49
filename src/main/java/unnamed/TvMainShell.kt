/*
 * Builds the TV app's top-level screen: a full-size box that stacks an ambient background, the
 * global player layer and a column holding an optional top navigation bar above the routed
 * content. The current route decides whether the bar is absent, fixed at the top, or drawn as an
 * overlay that starts collapsed behind a bouncing arrow button. TvMainShell owns the collapse
 * state and three focus requesters and hands them down. TvTopNavBar lays out items built from
 * TvTopNavItem and TvTopNavIcon, and each of these tracks its own focus to swap colours. Every
 * navigation request from the bar hides the player state and stops the engine before it navigates.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Tv
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.norrivan.app.R
import com.norrivan.app.player.GlobalPlayerState
import com.norrivan.app.player.PlayerEngine
import com.norrivan.app.player.PlayerViewMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// ── Main navigation shell ───────────────────────────────────────────────────

@Composable
fun TvMainShell(engine: PlayerEngine, state: GlobalPlayerState, startDestination: String) {
    val navController = rememberNavController()
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // The destination route is the registered pattern, so a details screen reports
    // "movie_details/{id}" rather than a filled-in id, which is why the lists below contain the
    // placeholders. Before any back stack entry exists this is an empty string, which matches no
    // list.
    val currentRoute = navBackStackEntry?.destination?.route ?: ""

    // Routes on which the top navigation bar is available
    val liveOnly = LiveOnlyMode.isEnabled()
    // In live-only mode the list is empty, so isNavRoute is false on every route and neither form
    // of the bar is ever composed. Otherwise the bar appears only on these exact route strings.
    val isNavRoute = (
        if (liveOnly) emptyList()
        else listOf(
            "home", "live", "movies", "series", "search", "settings", "trending",
            "continue_watching", "downloads", "movie_details/{id}", "series_details/{id}"
        )
    ).contains(currentRoute)
    // On these routes the bar starts collapsed behind a bouncing arrow
    val isCollapsibleRoute = listOf("movies", "series", "movie_details/{id}", "series_details/{id}")
        .contains(currentRoute)

    // Both states are keyed on currentRoute, so they reset on every route change. Collapsible
    // routes start collapsed, and navHadFocus starts false so that a stale focus history from the
    // previous screen cannot trigger a collapse.
    var isNavCollapsed by remember(currentRoute) { mutableStateOf(isCollapsibleRoute) }
    var navHadFocus by remember(currentRoute) { mutableStateOf(false) }
    // This state is not keyed, so it survives route changes. It is provided through
    // LocalNavFocusBlocked so content further down can read or set it, and while it is true both
    // bars become unfocusable through focusProperties.
    val navFocusBlocked = remember { mutableStateOf(false) }

    // ── FocusRequester hierarchy ──────────────────────────────────────────
    val navFocusRequester = remember { FocusRequester() }
    // TvTopNavBar attaches this requester to the settings icon.
    val settingsFocusRequester = remember { FocusRequester() }
    // This requester is attached only to the collapsed arrow affordance.
    val arrowFocusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()

    // The effect restarts on every route change, which cancels any pending wait. On home, live or
    // login it waits 800 ms and then asks whichever nav item holds navFocusRequester to take
    // focus.
    LaunchedEffect(currentRoute) {
        if (currentRoute == "home" || currentRoute == "live" || currentRoute == "login") {
            // Give composition some time to settle, then move focus to the navigation bar
            delay(800)
            // requestFocus throws when no composed node carries the requester, for example on
            // login, which is not a nav route. The empty catch turns that case into a no-op.
            try {
                navFocusRequester.requestFocus()
            } catch (_: Exception) {}
        }
    }

    val viewMode by state.mode.collectAsStateWithLifecycle()
    // Only the fullscreen check is derived from the mode here, and it is passed to the ambient
    // background.
    val isFullscreen = viewMode == PlayerViewMode.FULLSCREEN

    // ── Layout container & Animations ─────────────────────────────────────
    CompositionLocalProvider(LocalNavFocusBlocked provides navFocusBlocked) {
        TvTheme {
            // Box children draw in order, so the background sits at the bottom, then the player
            // layer, then the content column, and finally the overlay bar and arrow on top.
            Box(modifier = Modifier.fillMaxSize()) {
                TvAmbientBackground(Modifier.fillMaxSize(), isFullscreen, TvBackgroundDefaults.style)
                GlobalPlayerLayer(state, Modifier.fillMaxSize())

                Column(modifier = Modifier.fillMaxSize()) {
                    // A fixed bar takes space at the top of the column and pushes the content
                    // down. Collapsible routes skip it here and use the overlay further down, so
                    // their content keeps the full height.
                    if (isNavRoute && !isCollapsibleRoute) {
                        TvTopNavBar(
                            currentRoute = currentRoute,
                            primaryFocusRequester = navFocusRequester,
                            settingsFocusRequester = settingsFocusRequester,
                            modifier = Modifier.focusProperties { canFocus = !navFocusBlocked.value },
                            onNavigate = { route ->
                                if (currentRoute != route) {
                                    // This runs only when the target differs from the current
                                    // route, so choosing the item that is already selected neither
                                    // stops playback nor navigates.
                                    state.hide()
                                    engine.stop()
                                    val startDest = if (liveOnly) "live" else "home"
                                    // Popping to the start destination with saveState, together
                                    // with restoreState, gives each tab its own saved stack. For
                                    // example, going from movies to series pops movies back to
                                    // home, saves its state and pushes series. Returning to movies
                                    // then restores the saved movies stack instead of creating a
                                    // new one, and launchSingleTop prevents duplicate copies of a
                                    // route.
                                    navController.navigate(route) {
                                        popUpTo(startDest) { saveState = true }
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                }
                            }
                        )
                    }

                    // ── Navigation Routing Container Shell ─────────────────────────
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        // The weighted box gives the routed content all the height left under the
                        // fixed bar, or the whole height when no fixed bar is composed.
                        TvAppNavigationKt.tvAppNavigation(
                            navController, engine, state, Modifier.fillMaxSize(), startDestination, currentComposer, 0, 0
                        )
                    }
                }

                // This overlay is placed after the column, so it draws over the content instead of
                // shifting it.
                if (isNavRoute && isCollapsibleRoute) {
                    // The bar expands downward from the top edge when the arrow is clicked and
                    // shrinks back toward it when it collapses.
                    AnimatedVisibility(
                        visible = !isNavCollapsed,
                        enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                        exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
                    ) {
                        // focusGroup makes the bar's items one focus group, so hasFocus in the
                        // callback below is true while any item inside is focused.
                        TvTopNavBar(
                            currentRoute = currentRoute,
                            primaryFocusRequester = navFocusRequester,
                            settingsFocusRequester = settingsFocusRequester,
                            modifier = Modifier
                                .focusProperties { canFocus = !navFocusBlocked.value }
                                .onFocusChanged { focusState ->
                                    // Collapse the bar again once focus leaves it
                                    if (focusState.hasFocus) {
                                        // Collapsing waits for this flag because the bar reports
                                        // an unfocused state as soon as it appears. Without the
                                        // flag, it would collapse again before focus ever reached
                                        // it.
                                        navHadFocus = true
                                    } else if (navHadFocus) {
                                        // Sequence: the arrow is clicked, the bar expands, the
                                        // first unfocused event is ignored, focus enters and sets
                                        // navHadFocus, the user moves down into the content, and
                                        // the bar collapses so the arrow returns.
                                        isNavCollapsed = true
                                        navHadFocus = false
                                    }
                                }
                                .focusGroup(),
                            onNavigate = { route ->
                                if (currentRoute != route) {
                                    state.hide()
                                    engine.stop()
                                    val startDest = if (liveOnly) "live" else "home"
                                    navController.navigate(route) {
                                        popUpTo(startDest) { saveState = true }
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                }
                            }
                        )
                    }

                    // The arrow is visible only while the bar is collapsed, and it is pinned to
                    // the top centre of the screen.
                    AnimatedVisibility(
                        visible = isNavCollapsed,
                        modifier = Modifier.align(Alignment.TopCenter),
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically()
                    ) {
                        // The bar's items are not composed until AnimatedVisibility starts showing
                        // it, so an immediate focus request could find no node.
                        TvNavArrowAffordance(
                            focusRequester = arrowFocusRequester,
                            onClick = {
                                isNavCollapsed = false
                                // The bar is still animating in, so retry focusing it a few times
                                scope.launch {
                                    // The first attempt comes 100 ms after the click and the last
                                    // at about 500 ms. The first success leaves the coroutine, and
                                    // if all five attempts throw, focus stays where it was.
                                    repeat(5) {
                                        delay(100)
                                        try {
                                            navFocusRequester.requestFocus()
                                            return@launch
                                        } catch (_: Exception) {
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

// ── Collapsed navigation arrow ─────────────────────────────────────────────
@Composable
fun TvNavArrowAffordance(
    focusRequester: FocusRequester,
    onClick: () -> Unit
) {
    // bounce runs from 0 to 8 over 1000 ms and then back, so one full up-and-down cycle takes 2000
    // ms.
    val transition = rememberInfiniteTransition(label = "arrow")
    val bounce by transition.animateFloat(
        initialValue = 0f,
        targetValue = 8f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "bounce"
    )
    // This mirrors the focus state so the arrow tint turns black on the white focused container
    // and stays white on the accent colour.
    var focused by remember { mutableStateOf(false) }

    // graphicsLayer comes last, so translationY, which is in pixels, moves only the drawing and
    // never the layout or the focus bounds. The 48x28 dp tab has rounded bottom corners only and
    // grows to 1.15x when focused.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .padding(top = 4.dp)
            .size(width = 48.dp, height = 28.dp)
            .focusRequester(focusRequester)
            .onFocusChanged { focused = it.isFocused }
            .graphicsLayer { translationY = bounce },
        shape = ClickableSurfaceDefaults.shape(
            shape = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = TvColors.accent,
            focusedContainerColor = Color.White
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.15f)
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = "Show Menu",
                modifier = Modifier.size(20.dp),
                tint = if (focused) Color.Black else Color.White
            )
        }
    }
}

// ── Top navigation bar component ───────────────────────────────────────────
@Composable
fun TvTopNavBar(
    currentRoute: String,
    primaryFocusRequester: FocusRequester,
    settingsFocusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    onNavigate: (String) -> Unit
) {
    // The gradient is remembered once. It runs from 80 % black at the top to transparent, so the
    // bar stays readable over the player or backdrop beneath it.
    val gradient = remember {
        Brush.verticalGradient(
            listOf(
                Color.Black.copy(alpha = 0.8f),
                Color.Transparent
            )
        )
    }

    // The logo, centre row and right row are children of one box and are aligned independently to
    // start, centre and end.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(gradient)
            .padding(horizontal = 48.dp, vertical = 12.dp)
    ) {
        Box(modifier = Modifier.align(Alignment.CenterStart)) {
            TvLogo(fontSize = 20.sp)
        }

        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In live-only mode Home is left out and primaryFocusRequester moves to the Live item,
            // so exactly one item carries it in either mode and the shell's delayed focus request
            // has a target.
            val liveOnly = LiveOnlyMode.isEnabled()
            if (!liveOnly) {
                TvTopNavItem(
                    label = stringResource(R.string.nav_home),
                    icon = Icons.Default.Home,
                    selected = currentRoute == "home",
                    modifier = Modifier.focusRequester(primaryFocusRequester),
                    onClick = { onNavigate("home") }
                )
            }
            TvTopNavItem(
                label = stringResource(R.string.nav_live),
                icon = Icons.Default.LiveTv,
                selected = currentRoute == "live",
                modifier = if (liveOnly) Modifier.focusRequester(primaryFocusRequester) else Modifier,
                onClick = { onNavigate("live") }
            )
            // Movies and Series carry no requester and are reached by moving focus horizontally
            // from the neighbouring items.
            TvTopNavItem(
                label = stringResource(R.string.nav_movies),
                icon = Icons.Default.Movie,
                selected = currentRoute == "movies",
                onClick = { onNavigate("movies") }
            )
            TvTopNavItem(
                label = stringResource(R.string.nav_series),
                icon = Icons.Default.Tv,
                selected = currentRoute == "series",
                onClick = { onNavigate("series") }
            )
        }

        // The icon row sits at the end of the bar. Only the settings icon carries
        // settingsFocusRequester.
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TvTopNavIcon(
                icon = Icons.Default.Search,
                selected = currentRoute == "search",
                onClick = { onNavigate("search") }
            )
            TvTopNavIcon(
                icon = Icons.Default.Download,
                selected = currentRoute == "downloads",
                onClick = { onNavigate("downloads") }
            )
            TvTopNavIcon(
                icon = Icons.Default.Settings,
                selected = currentRoute == "settings",
                modifier = Modifier.focusRequester(settingsFocusRequester),
                onClick = { onNavigate("settings") }
            )
        }
    }
}

// ── Navigation Focus-triggered Item Highlighter ───────────────────────────
@Composable
fun TvTopNavItem(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // This mirrors the item's own focus, because the icon tint, text colour and font weight all
    // depend on it. The container colour, by contrast, comes from the surface's own focused
    // colour.
    var focused by remember { mutableStateOf(false) }

    // A selected item gets a 20 % accent background, an unselected one is transparent, and any
    // focused item turns white.
    TvFocusSurface(
        onClick = onClick,
        modifier = modifier
            .onFocusChanged { focused = it.isFocused }
            .height(36.dp)
            .wrapContentWidth(),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(18.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) TvColors.accent.copy(alpha = 0.2f) else Color.Transparent,
            focusedContainerColor = Color.White
        )
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = if (focused) Color.Black else Color.White
            )
            // Font weight is Medium only when the item is neither selected nor focused. Either
            // condition makes it Bold, and the label is always shown in uppercase.
            Text(
                text = label.uppercase(),
                color = if (focused) Color.Black else Color.White,
                fontSize = 14.sp,
                fontWeight = if (!selected && !focused) FontWeight.Medium else FontWeight.Bold,
                letterSpacing = 1.sp
            )
        }
    }
}

// ── Navigation Settings/Search Icon Highlighter ───────────────────────────
@Composable
fun TvTopNavIcon(
    icon: ImageVector,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    var focused by remember { mutableStateOf(false) }
    // Unselected icons keep a faint 5 % white disc, unlike text items, which are transparent. This
    // way the round buttons stay visible when nothing is selected.
    val containerColor = if (selected) {
        TvColors.accent.copy(alpha = 0.2f)
    } else {
        Color.White.copy(alpha = 0.05f)
    }

    TvFocusSurface(
        onClick = onClick,
        modifier = modifier
            .size(36.dp)
            .onFocusChanged { focused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = containerColor,
            focusedContainerColor = Color.White
        )
    ) {
        // The tint flips to black while focused, because the focused container is white.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .align(Alignment.Center),
            tint = if (focused) Color.Black else Color.White
        )
    }
}
