/*
 * Builds the app's Compose navigation host: one composable entry point picks a home route and a
 * start route, caches the navigation callbacks it hands down, and registers fourteen routes on a
 * NavHost. Control flows from AppNavigation into buildNavGraph, which maps each route string to a
 * screen method. Those screen methods get any view model from the current back stack entry, wrap
 * NavController calls in remembered lambdas and pass them to the screen composables. Three shared
 * callbacks (onHubSelected, onStopPlayer, navigateHomeHub) hide the global player state and stop
 * the player engine before navigating. The other handlers call the NavController directly and
 * leave the player as it is. Route strings built in the click handlers must match the patterns and
 * argument types registered in buildNavGraph.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavType;
import androidx.navigation.PopUpToBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.compose.NavHostKt;

import com.norrivan.app.data.local.entity.Episode;
import com.norrivan.app.data.local.entity.LiveStream;
import com.norrivan.app.data.local.entity.Movie;
import com.norrivan.app.data.local.entity.Series;
import com.norrivan.app.domain.model.DownloadContentType;
import com.norrivan.app.domain.model.DownloadItem;
import com.norrivan.app.player.GlobalPlayerState;
import com.norrivan.app.player.PlayerEngine;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

/**
 * Holds static methods only, and the code never instantiates it. Every method returns
 * Unit.INSTANCE, so each one can serve as the body of a Kotlin function type such as Function0 or
 * Function1 in the lambdas built below.
 */
public abstract class AppNavGraph {

    /**
     * Restart entry that Compose calls through the scope registered at the end of AppNavigation.
     * ORing 1 into the changed flags sets bit 0, which AppNavigation passes to shouldExecute.
     * Because 9362 is even, a set bit 0 also makes the masked compare unequal, so a restart
     * recomposes the body instead of skipping it.
     */
    public static Unit rebuildAppNavigation(NavHostController navController, PlayerEngine playerEngine, GlobalPlayerState playerState, Modifier modifier, String startDestination, int changed, int defaults, Composer composer, int force) {
        AppNavigation(navController, playerEngine, playerState, modifier, startDestination, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Composable root of the navigation. The caller always supplies the controller, the engine and
     * the player state. modifier and startDestination are optional: bits 8 and 0x10 of defaults
     * flag them as omitted, and they then fall back to Modifier.Companion and "login". changed
     * carries the caller's per-parameter stability bits in three-bit slots starting at bit 1, and
     * they are merged into dirty to decide whether the body may be skipped.
     */
    public static final void AppNavigation(NavHostController navController, PlayerEngine playerEngine, GlobalPlayerState playerState, Modifier modifier, String startDestination, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1413537847);
        // Compose change-tracking bits for each parameter
        if ((changed & 6) == 0) {
            // navController's slot is bits 1–3: 4 records a changed instance and 2 an unchanged
            // one. The slot is only tested when the caller left it at zero, meaning unknown.
            dirty = (restartComposer.changedInstance(navController) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // When the caller set bit 0x40, the engine is compared by instance identity, otherwise
            // with changed(). In either case 32 marks a change and 16 no change in the second
            // slot.
            dirty |= ((changed & 0x40) == 0 ? restartComposer.changed(playerEngine) : restartComposer.changedInstance(playerEngine)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(playerState) ? 256 : 128;
        }
        // Bit 8 of defaults means the caller omitted modifier; the real default is substituted
        // later, inside the execute branch.
        int modifierDefault = defaults & 8;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // 0xc00 fills the modifier slot. Masked with 0x2493 it leaves 1024, the same value as
            // "unchanged", so an omitted modifier never forces recomposition by itself.
            dirty |= 0xc00;
            currentModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        int startDestinationDefault = defaults & 0x10;
        String currentStartDestination;
        if (startDestinationDefault != 0) {
            // Same rule for startDestination: 0x6000 masked with 0x2493 gives 8192, the
            // "unchanged" value of this slot.
            dirty |= 0x6000;
            currentStartDestination = startDestination;
        } else if ((changed & 0x6000) == 0) {
            currentStartDestination = startDestination;
            dirty |= restartComposer.changed(startDestination) ? 16384 : 8192;
        } else {
            currentStartDestination = startDestination;
        }
        boolean fallback = false;
        // 9362 is the sum of each slot's "unchanged" value: 2 + 16 + 128 + 1024 + 8192. If dirty
        // masked with 0x2493 equals exactly that and bit 0 is clear, nothing changed and the body
        // is skipped. For example, a new navController contributes 4, which the mask reduces to 0,
        // so the sum falls short and the body runs.
        if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            // Defaults are resolved here rather than above. So when the body runs, the restart
            // scope at the end captures the resolved modifier and start route.
            currentModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
            if (startDestinationDefault != 0) {
                currentStartDestination = "login";
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1413537847, dirty, -1, "com.norrivan.app.ui.navigation.AppNavigation (AppNavigation.kt:58)");
            }
            // Both checks run whenever the body executes. The Context comes from LocalContext, so
            // the result follows the hosting component. homeRoute then feeds the popUpTo targets
            // of onStopPlayer and navigateHomeHub and the destination after login.
            boolean hubSupported = DeviceCapability.INSTANCE.supportsHub();
            boolean tvDevice = DeviceTypeKt.isTvDevice((Context) restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            // The hub screen replaces home only when both checks pass
            String homeRoute = hubSupported && tvDevice ? "hub" : "home";
            // A remembered callback is rebuilt only when an object it captures changes identity.
            // Otherwise the stored lambda is reused, and screens receiving it get a stable
            // reference. engineFlags == 32 reuses the engine result already recorded in dirty
            // instead of comparing again.
            boolean stateChanged = restartComposer.changedInstance(playerState);
            int engineFlags = dirty & 0x70;
            boolean invalid = stateChanged | (engineFlags == 32 || (dirty & 0x40) != 0 && restartComposer.changedInstance(playerEngine)) | restartComposer.changedInstance(navController);
            Object value = restartComposer.rememberedValue();
            // rememberedValue reads the next slot of this group, and slots are matched by
            // position. These four remember blocks must therefore keep this order and must not be
            // made conditional. Empty marks the first composition.
            if (invalid || value == Composer.Companion.getEmpty()) {
                value = (Function1) route -> onHubSelected(playerState, playerEngine, navController, (String) route);
                restartComposer.updateRememberedValue(value);
            }
            Function1 onHubSelected = (Function1) value;
            boolean invalid2 = restartComposer.changedInstance(playerState) | (engineFlags == 32 || (dirty & 0x40) != 0 && restartComposer.changedInstance(playerEngine)) | restartComposer.changedInstance(navController) | restartComposer.changed(homeRoute);
            Object value2 = restartComposer.rememberedValue();
            if (invalid2 || value2 == Composer.Companion.getEmpty()) {
                // This lambda captures homeRoute, so it is also rebuilt when the home route
                // changes. onHubSelected does not capture it because it pops to "hub" in every
                // case.
                value2 = (Function1) route -> onStopPlayer(playerState, playerEngine, navController, homeRoute, (String) route);
                restartComposer.updateRememberedValue(value2);
            }
            Function1 onStopPlayer = (Function1) value2;
            boolean invalid3 = restartComposer.changedInstance(playerState) | (engineFlags == 32 || (dirty & 0x40) != 0 && restartComposer.changedInstance(playerEngine) ? true : fallback) | restartComposer.changedInstance(navController)
                    | restartComposer.changed(homeRoute);
            Object value3 = restartComposer.rememberedValue();
            if (invalid3 || value3 == Composer.Companion.getEmpty()) {
                value3 = (Function0) () -> navigateHomeHub(playerState, playerEngine, navController, homeRoute);
                restartComposer.updateRememberedValue(value3);
            }
            Function0 onHomeHub = (Function0) value3;
            // The graph builder captures the three remembered callbacks. While their inputs are
            // unchanged they keep their identity, changed() on them stays false, and NavHost
            // receives the same builder on recomposition.
            boolean invalid4 = restartComposer.changedInstance(navController) | restartComposer.changed(homeRoute) | restartComposer.changed(onHubSelected) | restartComposer.changed(onStopPlayer) | restartComposer.changed(onHomeHub);
            Object value4 = restartComposer.rememberedValue();
            if (invalid4 || value4 == Composer.Companion.getEmpty()) {
                Function1 buildNavGraph = graphBuilder -> buildNavGraph(navController, homeRoute, onHubSelected, onStopPlayer, onHomeHub, (NavGraphBuilder) graphBuilder);
                restartComposer.updateRememberedValue(buildNavGraph);
                value4 = buildNavGraph;
            }
            // The last int, 1016, sets bits 3 through 9 (8 + 16 + … + 512): these mark the seven
            // null arguments as omitted, so NavHost uses its own defaults for them. The middle int
            // repacks dirty into NavHost's parameter order. navController's slot stays in bits
            // 1–3. startDestination's slot moves down by 9, from bits 13–15 to bits 4–6.
            // modifier's slot moves down by 3, from bits 10–12 to bits 7–9.
            NavHostKt.NavHost(navController, currentStartDestination, currentModifier, null, null, null, null, null, null, null, (Function1) value4, restartComposer,
                    dirty & 0xe | dirty >> 9 & 0x70 | dirty >> 3 & 0x380, 0, 1016);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the composer keeps this group's previous output unchanged.
            restartComposer.skipToGroupEnd();
        }
        // A non-null scope lets Compose rerun only this function later. The lambda forwards the
        // original changed and defaults words together with the modifier and start route as held
        // at this point.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier finalModifier = currentModifier;
            String finalStartDestination = currentStartDestination;
            endRestartGroup.updateScope((nextComposer, force) -> rebuildAppNavigation(navController, playerEngine, playerState, finalModifier, finalStartDestination, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Callback given to the hub screen. It logs the target to Crashlytics, hides the player state
     * and stops the engine, then navigates. popUpTo "hub" (exclusive) plus launchSingleTop leaves
     * the hub entry directly under the target. For example, picking "movies" from a stack hub →
     * search gives hub → movies, because search is popped first.
     */
    public static Unit onHubSelected(GlobalPlayerState playerState, PlayerEngine playerEngine, NavController navController, String route) {
        FirebaseCrashlytics.getInstance().log("Nav: Hub -> ".concat(route));
        playerState.hide();
        playerEngine.stop();
        navController.navigate(route, options -> configureHubNavigation((NavOptionsBuilder) options));
        return Unit.INSTANCE;
    }

    /**
     * Pops back to the "hub" entry while keeping it, then reuses the target entry if it is already
     * on top after the pop.
     */
    public static Unit configureHubNavigation(NavOptionsBuilder options) {
        options.popUpTo("hub", popUpTo -> configurePopUpToHubExclusive((PopUpToBuilder) popUpTo));
        options.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }

    /**
     * inclusive false keeps the hub entry itself on the back stack.
     */
    public static Unit configurePopUpToHubExclusive(PopUpToBuilder popUpTo) {
        popUpTo.setInclusive(false);
        return Unit.INSTANCE;
    }

    /**
     * Section-switch callback shared by the home, live, movies and series screens. After hiding
     * the player and stopping the engine, it pops to homeRoute and saves the state of the popped
     * entries. It also restores any saved state of the target route. Example with homeRoute
     * "home": home → movies → movie_details, then "search", gives home → search, and the movies
     * branch is saved for a later restore.
     */
    public static Unit onStopPlayer(GlobalPlayerState playerState, PlayerEngine playerEngine, NavController navController, String homeRoute, String route) {
        FirebaseCrashlytics.getInstance().log("Nav: StopPlayer -> ".concat(route));
        playerState.hide();
        playerEngine.stop();
        navController.navigate(route, options -> configureStopPlayerNavigation(homeRoute, (NavOptionsBuilder) options));
        return Unit.INSTANCE;
    }

    /**
     * popUpTo uses the runtime homeRoute, so on devices where the hub is chosen the stack
     * collapses to "hub" instead of "home".
     */
    public static Unit configureStopPlayerNavigation(String homeRoute, NavOptionsBuilder options) {
        options.popUpTo(homeRoute, popUpTo -> configurePopUpToStartSaveState((PopUpToBuilder) popUpTo));
        options.setLaunchSingleTop(true);
        options.setRestoreState(true);
        return Unit.INSTANCE;
    }

    /**
     * saveState is set without inclusive: the homeRoute entry stays, and only the entries above it
     * are saved and removed.
     */
    public static Unit configurePopUpToStartSaveState(PopUpToBuilder popUpTo) {
        popUpTo.setSaveState(true);
        return Unit.INSTANCE;
    }

    /**
     * Callback handed to the settings screen; it returns to homeRoute after stopping playback.
     * Popping to homeRoute (exclusive) leaves that entry on top, and single top then reuses it
     * instead of pushing a copy. For example, home → settings becomes just home.
     */
    public static Unit navigateHomeHub(GlobalPlayerState playerState, PlayerEngine playerEngine, NavController navController, String homeRoute) {
        FirebaseCrashlytics.getInstance().log("Nav: Home/Hub");
        playerState.hide();
        playerEngine.stop();
        navController.navigate(homeRoute, options -> configureHomeNavigation(homeRoute, (NavOptionsBuilder) options));
        return Unit.INSTANCE;
    }

    /**
     * Pops to homeRoute without removing it, then single top turns the navigate into a reuse of
     * that entry.
     */
    public static Unit configureHomeNavigation(String homeRoute, NavOptionsBuilder options) {
        options.popUpTo(homeRoute, popUpTo -> configurePopUpToStartExclusive((PopUpToBuilder) popUpTo));
        options.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }

    /**
     * Keeps the homeRoute entry itself; only the entries above it are removed.
     */
    public static Unit configurePopUpToStartExclusive(PopUpToBuilder popUpTo) {
        popUpTo.setInclusive(false);
        return Unit.INSTANCE;
    }

    /**
     * Registers every route in the graph. Routes without arguments pass an empty argument list;
     * no route has deep links, and the transitions are left null (the NavHost's defaults).
     */
    public static Unit buildNavGraph(NavController navController, String homeRoute, Function1 onHubSelected, Function1 onStopPlayer, Function0 onHomeHub, NavGraphBuilder graphBuilder) {
        // The number given to composableLambdaInstance equals the trace key used inside the
        // matching screen method, here -1278827020 in LoginScreen. Login receives homeRoute, so
        // the screen after login follows the hub-or-home choice.
        NavGraphBuilderKt.composable(graphBuilder, "login", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1278827020, true,
                (Function4) (scope, entry, composer, changed) -> LoginScreen(navController, homeRoute, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        // The hub screen receives only onHubSelected, so every hub action stops playback and pops
        // to "hub".
        NavGraphBuilderKt.composable(graphBuilder, "hub", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1532025379, true,
                (Function4) (scope, entry, composer, changed) -> HubScreen(onHubSelected, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        // Home receives onStopPlayer for section switches and navController for the routes it
        // pushes without options.
        NavGraphBuilderKt.composable(graphBuilder, "home", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1959295108, true,
                (Function4) (scope, entry, composer, changed) -> HomeScreen(onStopPlayer, navController, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        NavGraphBuilderKt.composable(graphBuilder, "trending", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(1908402459, true,
                (Function4) (scope, entry, composer, changed) -> TrendingScreen(navController, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        NavGraphBuilderKt.composable(graphBuilder, "live", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(1481132730, true,
                (Function4) (scope, entry, composer, changed) -> LiveScreen(navController, onStopPlayer, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        NavGraphBuilderKt.composable(graphBuilder, "movies", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(1053863001, true,
                (Function4) (scope, entry, composer, changed) -> MoviesScreen(navController, onStopPlayer, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        NavGraphBuilderKt.composable(graphBuilder, "series", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(626593272, true,
                (Function4) (scope, entry, composer, changed) -> SeriesScreen(navController, onStopPlayer, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        // The id is declared LongType, so "movie_details/42" stores the Long 42 in the entry's
        // arguments.
        NavGraphBuilderKt.composable(graphBuilder, "movie_details/{id}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("id", argument -> configureMovieIdArgument((NavArgumentBuilder) argument))), Collections.emptyList(), null, null, null, null,
                null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(199323543, true,
                (Function4) (scope, entry, composer, changed) -> MovieDetailsScreen(navController, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        // Same as the movie route: the series id arrives as a Long.
        NavGraphBuilderKt.composable(graphBuilder, "series_details/{id}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("id", argument -> configureSeriesIdArgument((NavArgumentBuilder) argument))), Collections.emptyList(), null, null, null, null,
                null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(-227946186, true,
                (Function4) (scope, entry, composer, changed) -> SeriesDetailsScreen(navController, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        NavGraphBuilderKt.composable(graphBuilder, "search", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(-655215915, true,
                (Function4) (scope, entry, composer, changed) -> SearchScreen(navController, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        NavGraphBuilderKt.composable(graphBuilder, "downloads", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(1056436841, true,
                (Function4) (scope, entry, composer, changed) -> DownloadsScreen(navController, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        NavGraphBuilderKt.composable(graphBuilder, "continue_watching", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(629167112, true,
                (Function4) (scope, entry, composer, changed) -> ContinueWatchingScreen(navController, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        NavGraphBuilderKt.composable(graphBuilder, "settings", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(201897383, true,
                (Function4) (scope, entry, composer, changed) -> SettingsScreen(onHomeHub, navController, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        // The route has three required path arguments and one optional query argument. Because url
        // is nullable with a null default, both "player/7/live/News" and
        // "player/7/movie/Title?url=..." match this pattern. The handlers in this class fill type
        // with "live", "movie" or "series".
        NavGraphBuilderKt.composable(graphBuilder, "player/{id}/{type}/{title}?url={url}",
                CollectionsKt.listOf(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("id", argument -> configurePlayerIdArgument((NavArgumentBuilder) argument)), NamedNavArgumentKt.navArgument("type", argument -> configurePlayerTypeArgument((NavArgumentBuilder) argument)),
                NamedNavArgumentKt.navArgument("title", argument -> configurePlayerTitleArgument((NavArgumentBuilder) argument)), NamedNavArgumentKt.navArgument("url", argument -> configurePlayerUrlArgument((NavArgumentBuilder) argument))}), Collections.emptyList(), null, null,
                null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(-225372346, true,
                (Function4) (scope, entry, composer, changed) -> PlayerScreen(navController, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                (Integer) changed)));
        return Unit.INSTANCE;
    }

    /**
     * The movie detail id is parsed as a long.
     */
    public static Unit configureMovieIdArgument(NavArgumentBuilder argument) {
        argument.setType(NavType.LongType);
        return Unit.INSTANCE;
    }

    /**
     * The series detail id is parsed as a long.
     */
    public static Unit configureSeriesIdArgument(NavArgumentBuilder argument) {
        argument.setType(NavType.LongType);
        return Unit.INSTANCE;
    }

    /**
     * The player id is a long for live channels, movies and episodes alike.
     */
    public static Unit configurePlayerIdArgument(NavArgumentBuilder argument) {
        argument.setType(NavType.LongType);
        return Unit.INSTANCE;
    }

    /**
     * The type segment stays a plain string.
     */
    public static Unit configurePlayerTypeArgument(NavArgumentBuilder argument) {
        argument.setType(NavType.StringType);
        return Unit.INSTANCE;
    }

    /**
     * The title is a string. Callers Uri-encode it before putting it into the path.
     */
    public static Unit configurePlayerTitleArgument(NavArgumentBuilder argument) {
        argument.setType(NavType.StringType);
        return Unit.INSTANCE;
    }

    /**
     * url is the only nullable argument here. A route without the "?url=" part leaves it null.
     */
    public static Unit configurePlayerUrlArgument(NavArgumentBuilder argument) {
        argument.setType(NavType.StringType);
        argument.setNullable(true);
        argument.setDefaultValue(null);
        return Unit.INSTANCE;
    }

    /**
     * Content for "login". It gets a LoginViewModel through Hilt's factory from the current
     * ViewModelStoreOwner, which inside NavHost is the back stack entry, so the view model is tied
     * to the login entry. If no owner is provided, it throws IllegalStateException.
     */
    public static Unit LoginScreen(NavController navController, String homeRoute, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1278827020, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:96)");
        }
        // The two replaceable groups bracket the view-model lookup so its remembered slots stay
        // separate from the screen's. Both groups are closed before the screen is emitted.
        composer.startReplaceableGroup(1890788296);
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
        if (owner != null) {
            ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
            composer.startReplaceableGroup(1729797275);
            // The owner's default creation extras let the factory see what the entry provides,
            // such as its arguments. An owner without defaults gets empty extras.
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel model = ViewModelKt.viewModel(LoginViewModel.class, owner, null, factory, extras, composer, 36936, 0);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            LoginViewModel viewModel = (LoginViewModel) model;
            // The success lambda depends on navController and homeRoute, so it is rebuilt when
            // either changes.
            boolean invalid = composer.changedInstance(navController) | composer.changed(homeRoute);
            Object value = composer.rememberedValue();
            if (invalid || value == Composer.Companion.getEmpty()) {
                value = (Function0) () -> onLoginSuccess(navController, homeRoute);
                composer.updateRememberedValue(value);
            }
            // The trailing 0 passes no stability information for the screen's parameters.
            PhoneLoginScreenKt.LoginScreen(viewModel, (Function0) value, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
    }

    /**
     * Navigates to homeRoute and removes "login" itself, so Back from home does not return to the
     * login screen. It neither touches the player nor sets single top.
     */
    public static Unit onLoginSuccess(NavController navController, String homeRoute) {
        navController.navigate(homeRoute, options -> configureLoginSuccessNavigation((NavOptionsBuilder) options));
        return Unit.INSTANCE;
    }

    public static Unit configureLoginSuccessNavigation(NavOptionsBuilder options) {
        options.popUpTo("login", popUpTo -> configurePopUpToLoginInclusive((PopUpToBuilder) popUpTo));
        return Unit.INSTANCE;
    }

    public static Unit configurePopUpToLoginInclusive(PopUpToBuilder popUpTo) {
        popUpTo.setInclusive(true);
        return Unit.INSTANCE;
    }

    /**
     * Hub content: each of its five actions calls onHubSelected with a fixed route. All five
     * lambdas depend only on onHubSelected. AppNavigation keeps that callback stable, so the
     * lambdas survive ordinary recomposition.
     */
    public static Unit HubScreen(Function1 onHubSelected, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1532025379, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:103)");
        }
        boolean invalid = composer.changed(onHubSelected);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = (Function0) () -> onHubLiveClick(onHubSelected);
            composer.updateRememberedValue(value);
        }
        Function0 onLiveClick = (Function0) value;
        boolean invalid2 = composer.changed(onHubSelected);
        Object value2 = composer.rememberedValue();
        if (invalid2 || value2 == Composer.Companion.getEmpty()) {
            value2 = (Function0) () -> onHubMoviesClick(onHubSelected);
            composer.updateRememberedValue(value2);
        }
        Function0 onMoviesClick = (Function0) value2;
        boolean invalid3 = composer.changed(onHubSelected);
        Object value3 = composer.rememberedValue();
        if (invalid3 || value3 == Composer.Companion.getEmpty()) {
            value3 = (Function0) () -> onHubSeriesClick(onHubSelected);
            composer.updateRememberedValue(value3);
        }
        Function0 onSeriesClick = (Function0) value3;
        boolean invalid4 = composer.changed(onHubSelected);
        Object value4 = composer.rememberedValue();
        if (invalid4 || value4 == Composer.Companion.getEmpty()) {
            value4 = (Function0) () -> onHubSearchClick(onHubSelected);
            composer.updateRememberedValue(value4);
        }
        Function0 onSearchClick = (Function0) value4;
        boolean invalid5 = composer.changed(onHubSelected);
        Object value5 = composer.rememberedValue();
        if (invalid5 || value5 == Composer.Companion.getEmpty()) {
            value5 = (Function0) () -> onHubSettingsClick(onHubSelected);
            composer.updateRememberedValue(value5);
        }
        // 32 is bit 5 of the defaults word, which matches the null in the sixth argument position,
        // so TvLiteHubScreen uses its own default there.
        TvLiteHubScreenKt.TvLiteHubScreen(onLiveClick, onMoviesClick, onSeriesClick, onSearchClick, (Function0) value5, null, composer, 0, 32);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The hub handlers differ only in the route string. Each string must be a route registered in
     * buildNavGraph, or navigate throws at runtime.
     */
    public static Unit onHubLiveClick(Function1 onHubSelected) {
        onHubSelected.invoke("live");
        return Unit.INSTANCE;
    }

    public static Unit onHubMoviesClick(Function1 onHubSelected) {
        onHubSelected.invoke("movies");
        return Unit.INSTANCE;
    }

    public static Unit onHubSeriesClick(Function1 onHubSelected) {
        onHubSelected.invoke("series");
        return Unit.INSTANCE;
    }

    public static Unit onHubSearchClick(Function1 onHubSelected) {
        onHubSelected.invoke("search");
        return Unit.INSTANCE;
    }

    public static Unit onHubSettingsClick(Function1 onHubSelected) {
        onHubSelected.invoke("settings");
        return Unit.INSTANCE;
    }

    /**
     * Home content with a Hilt DashboardViewModel tied to the home entry. Six of its eight actions
     * (search, settings, live, movies, series, downloads) go through onStopPlayer, so they stop
     * playback and collapse the stack to homeRoute. Trending and continue watching are pushed with
     * a plain navigate and do not touch the player.
     */
    public static Unit HomeScreen(Function1 onStopPlayer, NavController navController, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1959295108, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:112)");
        }
        composer.startReplaceableGroup(1890788296);
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
        if (owner != null) {
            ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
            composer.startReplaceableGroup(1729797275);
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // The class literal selects which Hilt-provided view model the entry holds.
            ViewModel model = ViewModelKt.viewModel(DashboardViewModel.class, owner, null, factory, extras, composer, 36936, 0);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            DashboardViewModel viewModel = (DashboardViewModel) model;
            boolean invalid = composer.changed(onStopPlayer);
            Object value = composer.rememberedValue();
            if (invalid || value == Composer.Companion.getEmpty()) {
                value = (Function0) () -> onHomeSearchClick(onStopPlayer);
                composer.updateRememberedValue(value);
            }
            Function0 onSearch = (Function0) value;
            boolean invalid2 = composer.changed(onStopPlayer);
            Object value2 = composer.rememberedValue();
            if (invalid2 || value2 == Composer.Companion.getEmpty()) {
                value2 = (Function0) () -> onHomeSettingsClick(onStopPlayer);
                composer.updateRememberedValue(value2);
            }
            Function0 onSettings = (Function0) value2;
            boolean invalid3 = composer.changed(onStopPlayer);
            Object value3 = composer.rememberedValue();
            if (invalid3 || value3 == Composer.Companion.getEmpty()) {
                value3 = (Function0) () -> onHomeLiveClick(onStopPlayer);
                composer.updateRememberedValue(value3);
            }
            Function0 onLive = (Function0) value3;
            boolean invalid4 = composer.changed(onStopPlayer);
            Object value4 = composer.rememberedValue();
            if (invalid4 || value4 == Composer.Companion.getEmpty()) {
                value4 = (Function0) () -> onHomeMoviesClick(onStopPlayer);
                composer.updateRememberedValue(value4);
            }
            Function0 onMovies = (Function0) value4;
            boolean invalid5 = composer.changed(onStopPlayer);
            Object value5 = composer.rememberedValue();
            if (invalid5 || value5 == Composer.Companion.getEmpty()) {
                value5 = (Function0) () -> onHomeSeriesClick(onStopPlayer);
                composer.updateRememberedValue(value5);
            }
            Function0 onSeries = (Function0) value5;
            // This lambda captures navController rather than onStopPlayer, so it is keyed on the
            // controller.
            boolean invalid6 = composer.changedInstance(navController);
            Object value6 = composer.rememberedValue();
            if (invalid6 || value6 == Composer.Companion.getEmpty()) {
                value6 = (Function0) () -> onHomeTrendingClick(navController);
                composer.updateRememberedValue(value6);
            }
            Function0 onTrending = (Function0) value6;
            boolean invalid7 = composer.changed(onStopPlayer);
            Object value7 = composer.rememberedValue();
            if (invalid7 || value7 == Composer.Companion.getEmpty()) {
                value7 = (Function0) () -> onHomeDownloadsClick(onStopPlayer);
                composer.updateRememberedValue(value7);
            }
            Function0 onDownloads = (Function0) value7;
            boolean invalid8 = composer.changedInstance(navController);
            Object value8 = composer.rememberedValue();
            if (invalid8 || value8 == Composer.Companion.getEmpty()) {
                value8 = (Function0) () -> onHomeContinueWatchingClick(navController);
                composer.updateRememberedValue(value8);
            }
            // Both trailing ints are 0: no argument is left to a default, and the view model is
            // passed explicitly.
            HomeScreenKt.HomeScreen(onSearch, onSettings, onLive, onMovies, onSeries, onTrending, onDownloads, (Function0) value8, viewModel, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
    }

    /**
     * The onHome* handlers that take navigateTo receive the onStopPlayer callback from
     * buildNavGraph.
     */
    public static Unit onHomeSearchClick(Function1 navigateTo) {
        navigateTo.invoke("search");
        return Unit.INSTANCE;
    }

    public static Unit onHomeSettingsClick(Function1 navigateTo) {
        navigateTo.invoke("settings");
        return Unit.INSTANCE;
    }

    public static Unit onHomeLiveClick(Function1 navigateTo) {
        navigateTo.invoke("live");
        return Unit.INSTANCE;
    }

    public static Unit onHomeMoviesClick(Function1 navigateTo) {
        navigateTo.invoke("movies");
        return Unit.INSTANCE;
    }

    public static Unit onHomeSeriesClick(Function1 navigateTo) {
        navigateTo.invoke("series");
        return Unit.INSTANCE;
    }

    /**
     * Pushes trending on top of the current entry without popping and without single top.
     */
    public static Unit onHomeTrendingClick(NavController navController) {
        navController.navigate( "trending", (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    public static Unit onHomeDownloadsClick(Function1 navigateTo) {
        navigateTo.invoke("downloads");
        return Unit.INSTANCE;
    }

    /**
     * Pushed like trending, with no options and no player handling.
     */
    public static Unit onHomeContinueWatchingClick(NavController navController) {
        navController.navigate( "continue_watching", (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    /**
     * Trending content. All three callbacks use navController directly, so opening a detail screen
     * keeps trending beneath it, and Back pops one entry.
     */
    public static Unit TrendingScreen(NavController navController, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1908402459, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:125)");
        }
        boolean invalid = composer.changedInstance(navController);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = (Function0) () -> onTrendingBack(navController);
            composer.updateRememberedValue(value);
        }
        Function0 onBack = (Function0) value;
        boolean invalid2 = composer.changedInstance(navController);
        Object value2 = composer.rememberedValue();
        if (invalid2 || value2 == Composer.Companion.getEmpty()) {
            value2 = (Function1) movie -> onTrendingMovieClick(navController, (Movie) movie);
            composer.updateRememberedValue(value2);
        }
        Function1 onMovieClick = (Function1) value2;
        boolean invalid3 = composer.changedInstance(navController);
        Object value3 = composer.rememberedValue();
        if (invalid3 || value3 == Composer.Companion.getEmpty()) {
            value3 = (Function1) series -> onTrendingSeriesClick(navController, (Series) series);
            composer.updateRememberedValue(value3);
        }
        // 8 is bit 3 of the defaults word, for the null fourth argument.
        TrendingScreenKt.TrendingScreen(onBack, onMovieClick, (Function1) value3, null, composer, 0, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Pops one entry. Nothing here checks whether an entry remains below.
     */
    public static Unit onTrendingBack(NavController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Appends the numeric id: id 42 gives "movie_details/42", which matches the LongType argument.
     */
    public static Unit onTrendingMovieClick(NavController navController, Movie movie) {
        navController.navigate( "movie_details/" + movie.getId(), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    public static Unit onTrendingSeriesClick(NavController navController, Series series) {
        navController.navigate( "series_details/" + series.getId(), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    /**
     * Live content. Back pops one entry. Search, movies and series go through navigateTo, the
     * onStopPlayer callback, so switching section stops the player. Tapping a channel pushes the
     * player route with type "live".
     */
    public static Unit LiveScreen(NavController navController, Function1 navigateTo, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1481132730, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:132)");
        }
        boolean invalid = composer.changedInstance(navController);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = (Function0) () -> onLiveBack(navController);
            composer.updateRememberedValue(value);
        }
        Function0 onBack = (Function0) value;
        boolean invalid2 = composer.changed(navigateTo);
        Object value2 = composer.rememberedValue();
        if (invalid2 || value2 == Composer.Companion.getEmpty()) {
            value2 = (Function0) () -> onLiveSearchClick(navigateTo);
            composer.updateRememberedValue(value2);
        }
        Function0 onSearchClick = (Function0) value2;
        boolean invalid3 = composer.changed(navigateTo);
        Object value3 = composer.rememberedValue();
        if (invalid3 || value3 == Composer.Companion.getEmpty()) {
            value3 = (Function0) () -> onLiveMoviesClick(navigateTo);
            composer.updateRememberedValue(value3);
        }
        Function0 onMoviesClick = (Function0) value3;
        boolean invalid4 = composer.changed(navigateTo);
        Object value4 = composer.rememberedValue();
        if (invalid4 || value4 == Composer.Companion.getEmpty()) {
            value4 = (Function0) () -> onLiveSeriesClick(navigateTo);
            composer.updateRememberedValue(value4);
        }
        Function0 onSeriesClick = (Function0) value4;
        boolean invalid5 = composer.changedInstance(navController);
        Object value5 = composer.rememberedValue();
        if (invalid5 || value5 == Composer.Companion.getEmpty()) {
            value5 = (Function1) stream -> onLiveChannelClick(navController, (LiveStream) stream);
            composer.updateRememberedValue(value5);
        }
        // 32 marks the null sixth argument as defaulted.
        MobileLiveTvScreenKt.MobileLiveTvScreen(onBack, onSearchClick, onMoviesClick, onSeriesClick, (Function1) value5, null, composer, 0, 32);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit onLiveBack(NavController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    public static Unit onLiveSearchClick(Function1 navigateTo) {
        navigateTo.invoke("search");
        return Unit.INSTANCE;
    }

    public static Unit onLiveMoviesClick(Function1 navigateTo) {
        navigateTo.invoke("movies");
        return Unit.INSTANCE;
    }

    public static Unit onLiveSeriesClick(Function1 navigateTo) {
        navigateTo.invoke("series");
        return Unit.INSTANCE;
    }

    /**
     * The channel name is Uri-encoded so a name containing "/" or "?" stays one path segment:
     * "News / 24" becomes "News%20%2F%2024".
     */
    public static Unit onLiveChannelClick(NavController navController, LiveStream stream) {
        navController.navigate( "player/" + stream.getId() + "/live/" + Uri.encode(stream.getName()), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    /**
     * Movies content, built like LiveScreen with a live action in place of movies. A movie tap
     * opens its detail route above this screen.
     */
    public static Unit MoviesScreen(NavController navController, Function1 navigateTo, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1053863001, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:143)");
        }
        boolean invalid = composer.changedInstance(navController);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = (Function0) () -> onMoviesBack(navController);
            composer.updateRememberedValue(value);
        }
        Function0 onBack = (Function0) value;
        boolean invalid2 = composer.changed(navigateTo);
        Object value2 = composer.rememberedValue();
        if (invalid2 || value2 == Composer.Companion.getEmpty()) {
            value2 = (Function0) () -> onMoviesSearchClick(navigateTo);
            composer.updateRememberedValue(value2);
        }
        Function0 onSearchClick = (Function0) value2;
        boolean invalid3 = composer.changed(navigateTo);
        Object value3 = composer.rememberedValue();
        if (invalid3 || value3 == Composer.Companion.getEmpty()) {
            value3 = (Function0) () -> onMoviesLiveClick(navigateTo);
            composer.updateRememberedValue(value3);
        }
        Function0 onLiveClick = (Function0) value3;
        boolean invalid4 = composer.changed(navigateTo);
        Object value4 = composer.rememberedValue();
        if (invalid4 || value4 == Composer.Companion.getEmpty()) {
            value4 = (Function0) () -> onMoviesSeriesClick(navigateTo);
            composer.updateRememberedValue(value4);
        }
        Function0 onSeriesClick = (Function0) value4;
        boolean invalid5 = composer.changedInstance(navController);
        Object value5 = composer.rememberedValue();
        if (invalid5 || value5 == Composer.Companion.getEmpty()) {
            value5 = (Function1) movie -> onMoviesMovieClick(navController, (Movie) movie);
            composer.updateRememberedValue(value5);
        }
        // 32 again marks the null sixth argument as defaulted.
        MovieScreenKt.MovieScreen(onBack, onSearchClick, onLiveClick, onSeriesClick, (Function1) value5, null, composer, 0, 32);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit onMoviesBack(NavController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    public static Unit onMoviesSearchClick(Function1 navigateTo) {
        navigateTo.invoke("search");
        return Unit.INSTANCE;
    }

    public static Unit onMoviesLiveClick(Function1 navigateTo) {
        navigateTo.invoke("live");
        return Unit.INSTANCE;
    }

    public static Unit onMoviesSeriesClick(Function1 navigateTo) {
        navigateTo.invoke("series");
        return Unit.INSTANCE;
    }

    public static Unit onMoviesMovieClick(NavController navController, Movie movie) {
        navController.navigate( "movie_details/" + movie.getId(), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    /**
     * Series content, mirroring MoviesScreen: section switches go through navigateTo and a series
     * tap pushes its detail route.
     */
    public static Unit SeriesScreen(NavController navController, Function1 navigateTo, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(626593272, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:154)");
        }
        boolean invalid = composer.changedInstance(navController);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = (Function0) () -> onSeriesBack(navController);
            composer.updateRememberedValue(value);
        }
        Function0 onBack = (Function0) value;
        boolean invalid2 = composer.changed(navigateTo);
        Object value2 = composer.rememberedValue();
        if (invalid2 || value2 == Composer.Companion.getEmpty()) {
            value2 = (Function0) () -> onSeriesSearchClick(navigateTo);
            composer.updateRememberedValue(value2);
        }
        Function0 onSearchClick = (Function0) value2;
        boolean invalid3 = composer.changed(navigateTo);
        Object value3 = composer.rememberedValue();
        if (invalid3 || value3 == Composer.Companion.getEmpty()) {
            value3 = (Function0) () -> onSeriesLiveClick(navigateTo);
            composer.updateRememberedValue(value3);
        }
        Function0 onLiveClick = (Function0) value3;
        boolean invalid4 = composer.changed(navigateTo);
        Object value4 = composer.rememberedValue();
        if (invalid4 || value4 == Composer.Companion.getEmpty()) {
            value4 = (Function0) () -> onSeriesMoviesClick(navigateTo);
            composer.updateRememberedValue(value4);
        }
        Function0 onMoviesClick = (Function0) value4;
        boolean invalid5 = composer.changedInstance(navController);
        Object value5 = composer.rememberedValue();
        if (invalid5 || value5 == Composer.Companion.getEmpty()) {
            value5 = (Function1) series -> onSeriesSeriesClick(navController, (Series) series);
            composer.updateRememberedValue(value5);
        }
        // The defaults word 32 marks the null sixth argument.
        SeriesScreenKt.SeriesScreen(onBack, onSearchClick, onLiveClick, onMoviesClick, (Function1) value5, null, composer, 0, 32);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit onSeriesBack(NavController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    public static Unit onSeriesSearchClick(Function1 navigateTo) {
        navigateTo.invoke("search");
        return Unit.INSTANCE;
    }

    public static Unit onSeriesLiveClick(Function1 navigateTo) {
        navigateTo.invoke("live");
        return Unit.INSTANCE;
    }

    public static Unit onSeriesMoviesClick(Function1 navigateTo) {
        navigateTo.invoke("movies");
        return Unit.INSTANCE;
    }

    public static Unit onSeriesSeriesClick(NavController navController, Series series) {
        navController.navigate( "series_details/" + series.getId(), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    /**
     * Movie details content. All four callbacks capture navController and navigate without
     * options, so the player and related movies land on top of this details entry.
     */
    public static Unit MovieDetailsScreen(NavController navController, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(199323543, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:168)");
        }
        boolean invalid = composer.changedInstance(navController);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = (Function0) () -> onMovieDetailsBack(navController);
            composer.updateRememberedValue(value);
        }
        Function0 onBack = (Function0) value;
        boolean invalid2 = composer.changedInstance(navController);
        Object value2 = composer.rememberedValue();
        if (invalid2 || value2 == Composer.Companion.getEmpty()) {
            value2 = (Function1) movie -> onPlayMovie(navController, (Movie) movie);
            composer.updateRememberedValue(value2);
        }
        Function1 onPlayMovie = (Function1) value2;
        boolean invalid3 = composer.changedInstance(navController);
        Object value3 = composer.rememberedValue();
        if (invalid3 || value3 == Composer.Companion.getEmpty()) {
            value3 = (Function1) movie -> onMovieDetailsMovieClick(navController, (Movie) movie);
            composer.updateRememberedValue(value3);
        }
        Function1 onMovieClick = (Function1) value3;
        boolean invalid4 = composer.changedInstance(navController);
        Object value4 = composer.rememberedValue();
        if (invalid4 || value4 == Composer.Companion.getEmpty()) {
            // Three-argument callback for a downloaded copy: boxed id, file path and title are
            // cast and unboxed into onPlayDownloadedMovie.
            value4 = (Function3) (id, path, title) -> onPlayDownloadedMovie(navController, (Long) id, (String) path, (String) title);
            composer.updateRememberedValue(value4);
        }
        // 16 is bit 4, for the null fifth argument.
        MovieDetailsScreenKt.MovieDetailsScreen(onBack, onPlayMovie, onMovieClick, (Function3) value4, null, composer, 0, 16);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit onMovieDetailsBack(NavController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Streams the movie with no url query, so the player's url argument stays null.
     */
    public static Unit onPlayMovie(NavController navController, Movie movie) {
        navController.navigate( "player/" + movie.getId() + "/movie/" + Uri.encode(movie.getName()), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    /**
     * A related movie opens a further details entry above the current one, so Back returns to the
     * previous movie.
     */
    public static Unit onMovieDetailsMovieClick(NavController navController, Movie movie) {
        navController.navigate( "movie_details/" + movie.getId(), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    public static Unit onPlayDownloadedMovie(NavController navController, long movieId, String filePath, String movieTitle) {
        // Local paths without a scheme are played as file URIs
        String streamUrl = !StringsKt.contains(filePath, "://", false) ? "file://".concat(filePath) : filePath;
        navController.navigate( "player/" + movieId + "/movie/" + Uri.encode(movieTitle) + "?url=" + Uri.encode(streamUrl), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    /**
     * Series details content. Episode taps and downloaded-episode playback both open the player
     * with type "series".
     */
    public static Unit SeriesDetailsScreen(NavController navController, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-227946186, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:186)");
        }
        boolean invalid = composer.changedInstance(navController);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = (Function0) () -> onSeriesDetailsBack(navController);
            composer.updateRememberedValue(value);
        }
        Function0 onBack = (Function0) value;
        boolean invalid2 = composer.changedInstance(navController);
        Object value2 = composer.rememberedValue();
        if (invalid2 || value2 == Composer.Companion.getEmpty()) {
            value2 = (Function2) (episode, seriesTitle) -> onEpisodeClick(navController, (Episode) episode, (String) seriesTitle);
            composer.updateRememberedValue(value2);
        }
        Function2 onEpisode = (Function2) value2;
        boolean invalid3 = composer.changedInstance(navController);
        Object value3 = composer.rememberedValue();
        if (invalid3 || value3 == Composer.Companion.getEmpty()) {
            value3 = (Function3) (id, path, title) -> onPlayDownloadedEpisode(navController, (Long) id, (String) path, (String) title);
            composer.updateRememberedValue(value3);
        }
        Function3 onPlayEpisode = (Function3) value3;
        boolean invalid4 = composer.changedInstance(navController);
        Object value4 = composer.rememberedValue();
        if (invalid4 || value4 == Composer.Companion.getEmpty()) {
            value4 = (Function1) series -> onSeriesDetailsSeriesClick(navController, (Series) series);
            composer.updateRememberedValue(value4);
        }
        // 16 marks the null fifth argument as defaulted.
        SeriesDetailsScreenKt.SeriesDetailsScreen(onBack, onEpisode, onPlayEpisode, (Function1) value4, null, composer, 0, 16);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit onSeriesDetailsBack(NavController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * The player route gets the episode id, but the title segment carries the series title passed
     * in by the screen.
     */
    public static Unit onEpisodeClick(NavController navController, Episode episode, String seriesTitle) {
        navController.navigate( "player/" + episode.getId() + "/series/" + Uri.encode(seriesTitle), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    public static Unit onPlayDownloadedEpisode(NavController navController, long episodeId, String filePath, String seriesTitle) {
        // Local paths without a scheme are played as file URIs
        String streamUrl = !StringsKt.contains(filePath, "://", false) ? "file://".concat(filePath) : filePath;
        navController.navigate( "player/" + episodeId + "/series/" + Uri.encode(seriesTitle) + "?url=" + Uri.encode(streamUrl), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    public static Unit onSeriesDetailsSeriesClick(NavController navController, Series series) {
        navController.navigate( "series_details/" + series.getId(), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    /**
     * Search content. Movies and series open their detail routes, and channels open the player as
     * "live", all pushed above search.
     */
    public static Unit SearchScreen(NavController navController, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-655215915, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:201)");
        }
        boolean invalid = composer.changedInstance(navController);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = (Function0) () -> onSearchBack(navController);
            composer.updateRememberedValue(value);
        }
        Function0 onBack = (Function0) value;
        boolean invalid2 = composer.changedInstance(navController);
        Object value2 = composer.rememberedValue();
        if (invalid2 || value2 == Composer.Companion.getEmpty()) {
            value2 = (Function1) movie -> onSearchMovieClick(navController, (Movie) movie);
            composer.updateRememberedValue(value2);
        }
        Function1 onMovieClick = (Function1) value2;
        boolean invalid3 = composer.changedInstance(navController);
        Object value3 = composer.rememberedValue();
        if (invalid3 || value3 == Composer.Companion.getEmpty()) {
            value3 = (Function1) series -> onSearchSeriesClick(navController, (Series) series);
            composer.updateRememberedValue(value3);
        }
        Function1 onSeriesClick = (Function1) value3;
        boolean invalid4 = composer.changedInstance(navController);
        Object value4 = composer.rememberedValue();
        if (invalid4 || value4 == Composer.Companion.getEmpty()) {
            value4 = (Function1) stream -> onSearchChannelClick(navController, (LiveStream) stream);
            composer.updateRememberedValue(value4);
        }
        // Here the null is the first argument, so the defaults word is 1.
        SearchScreenKt.SearchScreen(null, onBack, onMovieClick, onSeriesClick, (Function1) value4, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit onSearchBack(NavController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    public static Unit onSearchMovieClick(NavController navController, Movie movie) {
        navController.navigate( "movie_details/" + movie.getId(), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    public static Unit onSearchSeriesClick(NavController navController, Series series) {
        navController.navigate( "series_details/" + series.getId(), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    public static Unit onSearchChannelClick(NavController navController, LiveStream stream) {
        navController.navigate( "player/" + stream.getId() + "/live/" + Uri.encode(stream.getName()), (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    /**
     * Downloads content: Back pops, and an item tap hands the DownloadItem to onPlayDownload.
     */
    public static Unit DownloadsScreen(NavController navController, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1056436841, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:209)");
        }
        boolean invalid = composer.changedInstance(navController);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = (Function0) () -> onDownloadsBack(navController);
            composer.updateRememberedValue(value);
        }
        Function0 onBack = (Function0) value;
        boolean invalid2 = composer.changedInstance(navController);
        Object value2 = composer.rememberedValue();
        if (invalid2 || value2 == Composer.Companion.getEmpty()) {
            value2 = (Function1) item -> onPlayDownload(navController, (DownloadItem) item);
            composer.updateRememberedValue(value2);
        }
        // 4 marks the null third argument as defaulted.
        DownloadsScreenKt.DownloadsScreen(onBack, (Function1) value2, null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit onDownloadsBack(NavController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Picks the file to play: outputUri first, then outputDisplayPath, then "". When the result is
     * empty, the method returns without navigating, so tapping a download with neither value does
     * nothing.
     */
    public static Unit onPlayDownload(NavController navController, DownloadItem item) {
        String url = item.getOutputUri();
        if (url == null) {
            url = item.getOutputDisplayPath();
            if (url == null) {
                url = "";
            }
        }
        if (url.length() > 0) {
            String streamUrl = !StringsKt.contains(url, "://", false) ? "file://".concat(url) : url;
            // Only MOVIE maps to "movie"; any other content type is sent as "series".
            String contentType = item.getContentType() == DownloadContentType.MOVIE ? "movie" : "series";
            // The route uses the download's content id and name. For example, id 5, movie "Up" and
            // path "/d/up.mp4" give "player/5/movie/Up?url=file%3A%2F%2F%2Fd%2Fup.mp4".
            navController.navigate(
                    "player/" + item.getContentId() + "/" + contentType + "/" + Uri.encode(item.getContentName()) + "?url="
                    + Uri.encode(streamUrl), (NavOptions) null, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Continue-watching grid. Its items hand back bare ids, which become detail routes rather than
     * player routes.
     */
    public static Unit ContinueWatchingScreen(NavController navController, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(629167112, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:222)");
        }
        boolean invalid = composer.changedInstance(navController);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = (Function0) () -> onContinueWatchingBack(navController);
            composer.updateRememberedValue(value);
        }
        Function0 onBack = (Function0) value;
        boolean invalid2 = composer.changedInstance(navController);
        Object value2 = composer.rememberedValue();
        if (invalid2 || value2 == Composer.Companion.getEmpty()) {
            // The boxed id is cast to Long and unboxed into the long parameter.
            value2 = (Function1) movieId -> onContinueWatchingMovieClick(navController, (Long) movieId);
            composer.updateRememberedValue(value2);
        }
        Function1 onMovieClick = (Function1) value2;
        boolean invalid3 = composer.changedInstance(navController);
        Object value3 = composer.rememberedValue();
        if (invalid3 || value3 == Composer.Companion.getEmpty()) {
            value3 = (Function1) seriesId -> onContinueWatchingSeriesClick(navController, (Long) seriesId);
            composer.updateRememberedValue(value3);
        }
        // 8 marks the null fourth argument as defaulted.
        ContinueWatchingGridKt.ContinueWatchingGridScreen(onBack, onMovieClick, (Function1) value3, null, composer, 0, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit onContinueWatchingBack(NavController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Opens the details entry for the id, e.g. 9 gives "movie_details/9".
     */
    public static Unit onContinueWatchingMovieClick(NavController navController, long movieId) {
        navController.navigate( "movie_details/" + movieId, (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    public static Unit onContinueWatchingSeriesClick(NavController navController, long seriesId) {
        navController.navigate( "series_details/" + seriesId, (NavOptions) null, null);
        return Unit.INSTANCE;
    }

    /**
     * Settings content. onHomeHub comes from AppNavigation and stops the player; the logout lambda
     * is built here from navController.
     */
    public static Unit SettingsScreen(Function0 onHomeHub, NavController navController, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(201897383, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:229)");
        }
        boolean invalid = composer.changedInstance(navController);
        Object value = composer.rememberedValue();
        if (invalid || value == Composer.Companion.getEmpty()) {
            value = (Function0) () -> onLogout(navController);
            composer.updateRememberedValue(value);
        }
        // 4 marks the null third argument as defaulted.
        SettingsScreenKt.SettingsScreen(onHomeHub, (Function0) value, null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Navigates to "login" without touching the player or the engine.
     */
    public static Unit onLogout(NavController navController) {
        navController.navigate("login", options -> configureLogoutNavigation((NavOptionsBuilder) options));
        return Unit.INSTANCE;
    }

    /**
     * popUpTo is given the destination id 0 with inclusive set, rather than a route string as in
     * the other pops.
     */
    public static Unit configureLogoutNavigation(NavOptionsBuilder options) {
        options.popUpTo(0, popUpTo -> configurePopUpToRootInclusive((PopUpToBuilder) popUpTo));
        return Unit.INSTANCE;
    }

    public static Unit configurePopUpToRootInclusive(PopUpToBuilder popUpTo) {
        popUpTo.setInclusive(true);
        return Unit.INSTANCE;
    }

    /**
     * Player content. PlayerViewModel is tied to the player entry, and the engine passed to
     * PlayerScreen is read from that view model rather than from AppNavigation's parameter.
     */
    public static Unit PlayerScreen(NavController navController, AnimatedContentScope scope, NavBackStackEntry backStackEntry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-225372346, changed, -1,
                    "com.norrivan.app.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:251)");
        }
        composer.startReplaceableGroup(1890788296);
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
        if (owner != null) {
            ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
            composer.startReplaceableGroup(1729797275);
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel model = ViewModelKt.viewModel(PlayerViewModel.class, owner, null, factory, extras, composer, 36936, 0);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            PlayerViewModel viewModel = (PlayerViewModel) model;
            // The view model and its engine are handed to the screen as separate arguments.
            PlayerEngine engine = viewModel.getPlayerEngine();
            boolean invalid = composer.changedInstance(navController);
            Object value = composer.rememberedValue();
            if (invalid || value == Composer.Companion.getEmpty()) {
                value = (Function0) () -> onPlayerBack(navController);
                composer.updateRememberedValue(value);
            }
            PlayerScreenKt.PlayerScreen(viewModel, engine, (Function0) value, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
    }

    /**
     * Back from the player only pops the entry; this method does not stop the engine.
     */
    public static Unit onPlayerBack(NavController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }
}
