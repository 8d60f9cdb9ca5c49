/*
 * Builds the TV app's Compose navigation graph and holds the small callbacks its screens use to
 * move between routes. tvAppNavigation picks "hub" or "home" as the landing route from a feature
 * flag. It then remembers callbacks that stop playback before navigating, and hands a remembered
 * builder to NavHost. buildNavGraph binds each route pattern to a destination method. Each
 * destination method caches its screen's callbacks in the composer, keyed on the
 * NavHostController, and then calls the screen. The navigate helpers build route strings that must
 * fit the registered patterns, and the option helpers decide how the back stack is popped, saved
 * and restored.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.hilt.lifecycle.viewmodel.compose.HiltViewModelKt;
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
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavType;
import androidx.navigation.Navigator;
import androidx.navigation.PopUpToBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.compose.NavHostKt;

import com.norrivan.app.data.local.entity.Episode;
import com.norrivan.app.data.local.entity.LiveStream;
import com.norrivan.app.data.local.entity.Movie;
import com.norrivan.app.data.local.entity.PlaybackHistory;
import com.norrivan.app.data.local.entity.Series;
import com.norrivan.app.domain.model.DownloadContentType;
import com.norrivan.app.domain.model.DownloadItem;
import com.norrivan.app.player.GlobalPlayerState;
import com.norrivan.app.player.PlayerEngine;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public abstract class TvAppNavigationKt {
    /**
     * Live TV destination: back pops the stack, and picking a stream opens the player with type
     * "live". Each callback is cached in the composer and rebuilt only when a different
     * NavHostController instance arrives or the slot is still empty. The screen therefore gets the
     * same lambda object across recompositions.
     */
    public static Unit liveDestination(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry entry,
            Composer composer, int changed) {
        // Trace events are recorded only while a Compose trace is running; every start here is
        // matched by the end call before the return.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2005166050, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:120)");
        }
        boolean backChanged = composer.changedInstance(navController);
        // rememberedValue reads slots in call order, so the back callback and then the stream
        // callback must be remembered in this same sequence on every composition. Swapping the
        // blocks would hand one callback's cached lambda to the other.
        Object back = composer.rememberedValue();
        if (backChanged || back == Composer.Companion.getEmpty()) {
            back = (Function0) () -> liveBack(navController);
            composer.updateRememberedValue(back);
        }
        Function0 onBack = (Function0) back;
        boolean streamChanged = composer.changedInstance(navController);
        Object stream = composer.rememberedValue();
        if (streamChanged || stream == Composer.Companion.getEmpty()) {
            // The composer passes the picked item as Object, and it is cast to LiveStream here. A
            // value of another type would fail with ClassCastException when the screen invokes the
            // callback.
            stream = (Function1) value -> playLiveStream(navController, (LiveStream) value);
            composer.updateRememberedValue(stream);
        }
        // The null third argument is left to the screen's own default, because bit 2 of the
        // trailing mask 4 flags that parameter as defaulted.
        TvLiveTvScreenKt.TvLiveTvScreen(onBack, (Function1) stream, null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Hub shortcut that hands the literal route "movies" to the hub callback. tvAppNavigation
     * builds that callback from stopAndOpenFromHub, so playback stops before the movies screen
     * opens.
     */
    public static Unit openMoviesFromHub(Function1 openFromHub) {
        openFromHub.invoke("movies");
        return Unit.INSTANCE;
    }

    /**
     * Types the {id} of "series_details/{id}" as a long, so the destination reads a Long. The
     * series helpers here always append a numeric id, such as "series_details/12".
     */
    public static Unit seriesIdArgument(NavArgumentBuilder argument) {
        argument.setType(NavType.LongType);
        return Unit.INSTANCE;
    }

    /**
     * Options for hub shortcuts. They pop back to "hub" while keeping it, save the state of what
     * is popped, avoid stacking a second copy of the current top route, and restore state saved
     * earlier for the target. Example: with hub then movies on the stack, the shortcut "series"
     * leaves hub then series, and movies' state is saved for a later return.
     */
    public static Unit hubNavOptions(NavOptionsBuilder options) {
        options.popUpTo("hub", popUp -> keepHubPopUp((PopUpToBuilder) popUp));
        options.setLaunchSingleTop(true);
        options.setRestoreState(true);
        return Unit.INSTANCE;
    }

    /**
     * Types the {type} segment of the player route; the helpers in this class put "movie",
     * "series" or "live" there.
     */
    public static Unit typeArgument(NavArgumentBuilder argument) {
        argument.setType(NavType.StringType);
        return Unit.INSTANCE;
    }

    /**
     * Serves as the settings screen's return-home callback. It hides the global player and stops
     * the engine before navigating, so playback does not keep running under the landing screen.
     * homeNavOptions receives the same homeRoute that is the navigation target.
     */
    public static Unit stopAndReturnHome(GlobalPlayerState state, PlayerEngine engine, NavHostController navController,
            String homeRoute) {
        state.hide();
        engine.stop();
        navController.navigate(homeRoute, options -> homeNavOptions(homeRoute, (NavOptionsBuilder) options));
        return Unit.INSTANCE;
    }

    /**
     * Movies list destination: back pops the stack, and a chosen Movie opens its details page
     * through openMovieFromList.
     */
    public static Unit moviesDestination(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry entry,
            Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2128069987, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:129)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == Composer.Companion.getEmpty()) {
            back = (Function0) () -> moviesBack(navController);
            composer.updateRememberedValue(back);
        }
        Function0 onBack = (Function0) back;
        // Second remembered slot, holding the movie callback; keep it after the back callback so
        // the slot positions stay aligned.
        boolean movieChanged = composer.changedInstance(navController);
        Object movie = composer.rememberedValue();
        if (movieChanged || movie == Composer.Companion.getEmpty()) {
            movie = (Function1) value -> openMovieFromList(navController, (Movie) value);
            composer.updateRememberedValue(movie);
        }
        // Mask 4 flags the null third argument as defaulted, the same convention as in the live
        // destination.
        TvMovieScreenKt.TvMovieScreen(onBack, (Function1) movie, null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Hub shortcut for the live TV route; the hub callback stops playback first.
     */
    public static Unit openLiveFromHub(Function1 openFromHub) {
        openFromHub.invoke("live");
        return Unit.INSTANCE;
    }

    /**
     * Pops one entry. popBackStack's boolean result is not read, so a pop on a stack with nothing
     * below returns Unit all the same.
     */
    public static Unit seriesDetailsBack(NavHostController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Opens the player for an episode. The episode id fills {id}, "series" fills {type}, and the
     * series name, not an episode title, fills {title} after Uri.encode. Example: id 55 with name
     * "A/B" gives "player/55/series/A%2FB", so the slash cannot split the path. No "?url=" is
     * added, so {url} stays null.
     */
    public static Unit playEpisode(NavHostController navController, Episode episode, String seriesName) {
        navController.navigate("player/" + episode.getId() + "/series/" + Uri.encode(seriesName), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Back from the player just pops its entry. The player view model is scoped to its store
     * owner, so leaving does not stop the engine here.
     */
    public static Unit playerBack(NavHostController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    public static Unit movieDetailsBack(NavHostController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Same shape as hubNavOptions but pops to the given homeRoute, which tvAppNavigation sets to
     * "hub" or "home". keepHomePopUp keeps that route on the stack and saves what is removed.
     */
    public static Unit homeNavOptions(String homeRoute, NavOptionsBuilder options) {
        options.popUpTo(homeRoute, popUp -> keepHomePopUp((PopUpToBuilder) popUp));
        options.setLaunchSingleTop(true);
        options.setRestoreState(true);
        return Unit.INSTANCE;
    }

    /**
     * Registers every TV destination. These route patterns must match the strings built by the
     * navigate helpers in this class, such as "movie_details/" + id or "player/" + id + "/movie/"
     * + title. The key given to each ComposableLambdaKt.composableLambdaInstance equals the trace key used inside
     * the matching destination method.
     */
    public static Unit buildNavGraph(NavHostController navController, String homeRoute, Function1 openFromHub,
            Function0 returnHome, NavGraphBuilder graph) {
        // Login gets both navController and homeRoute so that a finished login can replace itself
        // with whichever landing route is active.
        NavGraphBuilderKt.composable(graph, "login", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(1715328872, true,
                (Function4) (scope, entry, nested, flags) -> loginDestination(navController, homeRoute,
                (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        // The hub receives only the openFromHub callback, so each of its buttons goes through
        // stopAndOpenFromHub instead of navigating on its own.
        NavGraphBuilderKt.composable(graph, "hub", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(1636454239, true,
                (Function4) (scope, entry, nested, flags) -> hubDestination(openFromHub, (AnimatedContentScope) scope,
                (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        // Home and the list destinations that follow take only navController and navigate through
        // the plain helpers, with no playback stop.
        NavGraphBuilderKt.composable(graph, "home", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(1759358176, true,
                (Function4) (scope, entry, nested, flags) -> homeDestination(navController, (AnimatedContentScope) scope,
                (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        NavGraphBuilderKt.composable(graph, "trending", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(1882262113, true,
                (Function4) (scope, entry, nested, flags) -> trendingDestination(navController, (AnimatedContentScope) scope,
                (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        NavGraphBuilderKt.composable(graph, "live", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(2005166050, true,
                (Function4) (scope, entry, nested, flags) -> liveDestination(navController, (AnimatedContentScope) scope,
                (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        NavGraphBuilderKt.composable(graph, "movies", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(2128069987, true,
                (Function4) (scope, entry, nested, flags) -> moviesDestination(navController, (AnimatedContentScope) scope,
                (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        NavGraphBuilderKt.composable(graph, "series", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(-2043993372, true,
                (Function4) (scope, entry, nested, flags) -> seriesDestination(navController, (AnimatedContentScope) scope,
                (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        // The {id} here is typed long by movieIdArgument. Every movie helper appends a numeric id,
        // for example "movie_details/301", so these routes fit the pattern.
        NavGraphBuilderKt.composable(graph, "movie_details/{id}",
                CollectionsKt.listOf(NamedNavArgumentKt.navArgument("id", argument -> movieIdArgument((NavArgumentBuilder) argument))),
                CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1921089435, true,
                (Function4) (scope, entry, nested, flags) -> movieDetailsDestination(navController, (AnimatedContentScope) scope,
                (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        NavGraphBuilderKt.composable(graph, "series_details/{id}",
                CollectionsKt.listOf(NamedNavArgumentKt.navArgument("id", argument -> seriesIdArgument((NavArgumentBuilder) argument))),
                CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1798185498, true,
                (Function4) (scope, entry, nested, flags) -> seriesDetailsDestination(navController, (AnimatedContentScope) scope,
                (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        NavGraphBuilderKt.composable(graph, "search", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1675281561, true,
                (Function4) (scope, entry, nested, flags) -> searchDestination(navController, (AnimatedContentScope) scope,
                (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        // Settings gets the remembered returnHome callback, which stops playback and then
        // navigates home with saved state.
        NavGraphBuilderKt.composable(graph, "settings", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(1697156435, true,
                (Function4) (scope, entry, nested, flags) -> settingsDestination(returnHome, navController,
                (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        NavGraphBuilderKt.composable(graph, "downloads", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(1820060372, true,
                (Function4) (scope, entry, nested, flags) -> downloadsDestination(navController, (AnimatedContentScope) scope,
                (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        NavGraphBuilderKt.composable(graph, "continue_watching", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(1942964309, true,
                (Function4) (scope, entry, nested, flags) -> continueWatchingDestination(navController,
                (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        // id, type and title are required path segments, while url is an optional query argument
        // that is nullable with a null default. Routes built without "?url=", such as those from
        // playMovie, still match. playDownload is the only helper here that adds the query.
        NavGraphBuilderKt.composable(graph, "player/{id}/{type}/{title}?url={url}",
                CollectionsKt.listOf(new NamedNavArgument[]{
                NamedNavArgumentKt.navArgument("id", argument -> playerIdArgument((NavArgumentBuilder) argument)),
                NamedNavArgumentKt.navArgument("type", argument -> typeArgument((NavArgumentBuilder) argument)),
                NamedNavArgumentKt.navArgument("title", argument -> titleArgument((NavArgumentBuilder) argument)),
                NamedNavArgumentKt.navArgument("url", argument -> urlArgument((NavArgumentBuilder) argument))}),
                CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(2065868246, true,
                (Function4) (scope, entry, nested, flags) -> playerDestination(navController, (AnimatedContentScope) scope,
                (NavBackStackEntry) entry, (Composer) nested, (Integer) flags)));
        return Unit.INSTANCE;
    }

    /**
     * Back from the series list pops its entry.
     */
    public static Unit seriesBack(NavHostController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Used when login finishes: pops "login" inclusively, so back on the landing screen does not
     * return to the login form.
     */
    public static Unit loginExitOptions(NavOptionsBuilder options) {
        options.popUpTo("login", popUp -> inclusiveLoginPopUp((PopUpToBuilder) popUp));
        return Unit.INSTANCE;
    }

    /**
     * Hub shortcut for the series list.
     */
    public static Unit openSeriesFromHub(Function1 openFromHub) {
        openFromHub.invoke("series");
        return Unit.INSTANCE;
    }

    /**
     * Hub shortcut for settings. It also stops playback through the hub callback, even though
     * settings is not a content screen.
     */
    public static Unit openSettingsFromHub(Function1 openFromHub) {
        openFromHub.invoke("settings");
        return Unit.INSTANCE;
    }

    /**
     * Back from downloads pops one entry.
     */
    public static Unit downloadsBack(NavHostController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Builds the options for stopAndOpenSection. It pops to homeRoute with saved state and sets no
     * inclusive flag, so PopUpToBuilder's default of false keeps the home route. It is also
     * single-top and restores saved state.
     */
    public static Unit sectionNavOptions(String homeRoute, NavOptionsBuilder options) {
        options.popUpTo(homeRoute, popUp -> saveStatePopUp((PopUpToBuilder) popUp));
        options.setLaunchSingleTop(true);
        options.setRestoreState(true);
        return Unit.INSTANCE;
    }

    /**
     * Plain push with no options. Every call adds another "trending" entry, even when trending is
     * already on top.
     */
    public static Unit openTrending(NavHostController navController) {
        navController.navigate("trending", (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Takes a primitive long. The continue-watching lambda unboxes its Long argument into it, so a
     * null value would throw NullPointerException before any navigation.
     */
    public static Unit openMovieDetailsById(NavHostController navController, long id) {
        navController.navigate("movie_details/" + id, (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Movie details destination with three callbacks: back, play, and related. Play opens the
     * player. Related pushes another details entry on top, so back walks through each related
     * movie that was viewed.
     */
    public static Unit movieDetailsDestination(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry entry,
            Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1921089435, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:150)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == Composer.Companion.getEmpty()) {
            back = (Function0) () -> movieDetailsBack(navController);
            composer.updateRememberedValue(back);
        }
        Function0 onBack = (Function0) back;
        // Second slot holds the play callback and the third holds the related callback; all three
        // are keyed only on the NavHostController instance.
        boolean playChanged = composer.changedInstance(navController);
        Object play = composer.rememberedValue();
        if (playChanged || play == Composer.Companion.getEmpty()) {
            play = (Function1) value -> playMovie(navController, (Movie) value);
            composer.updateRememberedValue(play);
        }
        Function1 onPlay = (Function1) play;
        boolean relatedChanged = composer.changedInstance(navController);
        Object related = composer.rememberedValue();
        if (relatedChanged || related == Composer.Companion.getEmpty()) {
            related = (Function1) value -> openRelatedMovie(navController, (Movie) value);
            composer.updateRememberedValue(related);
        }
        // Mask 8 is bit 3, flagging the null fourth argument as defaulted.
        TvMovieDetailsScreenKt.TvMovieDetailsScreen(onBack, onPlay, (Function1) related, null, composer, 0, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the same route as playLiveStream. Example: id 12 and name "News 24" give
     * "player/12/live/News%2024", because Uri.encode turns the space into %20.
     */
    public static Unit playLiveFromSearch(NavHostController navController, LiveStream stream) {
        navController.navigate("player/" + stream.getId() + "/live/" + Uri.encode(stream.getName()), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Navigates to the landing route and pops "login" inclusively through loginExitOptions.
     */
    public static Unit finishLogin(NavHostController navController, String homeRoute) {
        navController.navigate(homeRoute, options -> loginExitOptions((NavOptionsBuilder) options));
        return Unit.INSTANCE;
    }

    /**
     * Back from the continue-watching grid pops one entry.
     */
    public static Unit continueWatchingBack(NavHostController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Opens the player with type "movie" and the encoded movie name as title. Example: id 7 and
     * "Up & Away" give "player/7/movie/Up%20%26%20Away". {url} stays null.
     */
    public static Unit playMovie(NavHostController navController, Movie movie) {
        navController.navigate("player/" + movie.getId() + "/movie/" + Uri.encode(movie.getName()), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Back from the movies list pops one entry.
     */
    public static Unit moviesBack(NavHostController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Continue-watching grid destination. The grid reports bare ids instead of entities, and the
     * callbacks cast them to Long before calling the id-based helpers.
     */
    public static Unit continueWatchingDestination(NavHostController navController, AnimatedContentScope scope,
            NavBackStackEntry entry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1942964309, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:211)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == Composer.Companion.getEmpty()) {
            back = (Function0) () -> continueWatchingBack(navController);
            composer.updateRememberedValue(back);
        }
        Function0 onBack = (Function0) back;
        boolean movieChanged = composer.changedInstance(navController);
        Object movie = composer.rememberedValue();
        if (movieChanged || movie == Composer.Companion.getEmpty()) {
            // The value is cast to Long and then unboxed to call openMovieDetailsById(long).
            movie = (Function1) value -> openMovieDetailsById(navController, (Long) value);
            composer.updateRememberedValue(movie);
        }
        Function1 onMovie = (Function1) movie;
        boolean seriesChanged = composer.changedInstance(navController);
        Object series = composer.rememberedValue();
        if (seriesChanged || series == Composer.Companion.getEmpty()) {
            series = (Function1) value -> openSeriesDetailsById(navController, (Long) value);
            composer.updateRememberedValue(series);
        }
        // Mask 8 flags the null fourth argument as defaulted.
        ContinueWatchingGridKt.ContinueWatchingGridScreen(onBack, onMovie, (Function1) series, null, composer, 0, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Back from trending pops one entry.
     */
    public static Unit trendingBack(NavHostController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Home destination with five remembered callbacks: trending, continue watching, a movie, a
     * series and a history item. Each is keyed on the NavHostController instance, in a fixed slot
     * order.
     */
    public static Unit homeDestination(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry entry,
            Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1759358176, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:94)");
        }
        boolean trendingChanged = composer.changedInstance(navController);
        Object trending = composer.rememberedValue();
        if (trendingChanged || trending == Composer.Companion.getEmpty()) {
            trending = (Function0) () -> openTrending(navController);
            composer.updateRememberedValue(trending);
        }
        Function0 onTrending = (Function0) trending;
        boolean continueChanged = composer.changedInstance(navController);
        Object continueWatching = composer.rememberedValue();
        if (continueChanged || continueWatching == Composer.Companion.getEmpty()) {
            continueWatching = (Function0) () -> openContinueWatching(navController);
            composer.updateRememberedValue(continueWatching);
        }
        Function0 onContinueWatching = (Function0) continueWatching;
        boolean movieChanged = composer.changedInstance(navController);
        Object movie = composer.rememberedValue();
        if (movieChanged || movie == Composer.Companion.getEmpty()) {
            movie = (Function1) value -> openMovieFromHome(navController, (Movie) value);
            composer.updateRememberedValue(movie);
        }
        Function1 onMovie = (Function1) movie;
        boolean seriesChanged = composer.changedInstance(navController);
        Object series = composer.rememberedValue();
        if (seriesChanged || series == Composer.Companion.getEmpty()) {
            series = (Function1) value -> openSeriesFromHome(navController, (Series) value);
            composer.updateRememberedValue(series);
        }
        Function1 onSeries = (Function1) series;
        boolean historyChanged = composer.changedInstance(navController);
        Object history = composer.rememberedValue();
        if (historyChanged || history == Composer.Companion.getEmpty()) {
            // History items are dispatched by their type string in openHistoryItem rather than
            // here.
            history = (Function1) value -> openHistoryItem(navController, (PlaybackHistory) value);
            composer.updateRememberedValue(history);
        }
        // Mask 32 is bit 5, flagging the null sixth argument as defaulted.
        TvHomeScreenKt.TvHomeScreen(onTrending, onContinueWatching, onMovie, onSeries, (Function1) history, null,
                composer, 0, 32);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Series details destination. Its episode callback is a Function2 that takes the episode and
     * the series name, because the player route's title comes from the series.
     */
    public static Unit seriesDetailsDestination(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry entry,
            Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1798185498, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:165)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == Composer.Companion.getEmpty()) {
            back = (Function0) () -> seriesDetailsBack(navController);
            composer.updateRememberedValue(back);
        }
        Function0 onBack = (Function0) back;
        boolean episodeChanged = composer.changedInstance(navController);
        Object episode = composer.rememberedValue();
        if (episodeChanged || episode == Composer.Companion.getEmpty()) {
            // Both arguments are cast: the first to Episode and the second to String, which
            // playEpisode encodes into the title segment.
            episode = (Function2) (value, seriesName) -> playEpisode(navController, (Episode) value, (String) seriesName);
            composer.updateRememberedValue(episode);
        }
        Function2 onEpisode = (Function2) episode;
        boolean relatedChanged = composer.changedInstance(navController);
        Object related = composer.rememberedValue();
        if (relatedChanged || related == Composer.Companion.getEmpty()) {
            related = (Function1) value -> openRelatedSeries(navController, (Series) value);
            composer.updateRememberedValue(related);
        }
        // Mask 8 flags the null fourth argument as defaulted.
        TvSeriesDetailsScreenKt.TvSeriesDetailsScreen(onBack, onEpisode, (Function1) related, null, composer, 0, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Routes a playback-history entry by its type. "movie" opens movie details for the stream id,
     * while "series" and "series_episode" open series details. Any other type returns without
     * navigating.
     */
    public static Unit openHistoryItem(NavHostController navController, PlaybackHistory history) {
        String type = history.getType();
        // The hash comparisons only narrow the choice. Each branch confirms with equals, so a
        // different string with a colliding hash still returns without navigating.
        int hashCode = type.hashCode();
        if (hashCode != -905838985) {
            if (hashCode == 104087344) {
                if (!type.equals("movie")) {
                    return Unit.INSTANCE;
                }
                // Movie history reopens the details page, not the player, and the stored stream id
                // is used as the movie id.
                navController.navigate("movie_details/" + history.getStreamId(), (NavOptions) null, (Navigator.Extras) null);
                return Unit.INSTANCE;
            }
            // Reached for any hash that is not the one tested in the outer branch. Only an exact
            // "series_episode" falls through to the series navigation below; everything else
            // returns.
            if (hashCode != 997522483 || !type.equals("series_episode")) {
                return Unit.INSTANCE;
            }
        } else if (!type.equals("series")) {
            return Unit.INSTANCE;
        }
        // Episodes open their series; fall back to the stream id when no series id is stored
        Long seriesId = history.getSeriesId();
        // Example: seriesId 42 and streamId 900 give "series_details/42", while a null seriesId
        // with the same streamId gives "series_details/900".
        navController.navigate("series_details/" + (seriesId != null ? seriesId.longValue() : history.getStreamId()),
                (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Related series push another details entry over the current one.
     */
    public static Unit openRelatedSeries(NavHostController navController, Series series) {
        navController.navigate("series_details/" + series.getId(), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Opens movie details from the home rows.
     */
    public static Unit openMovieFromHome(NavHostController navController, Movie movie) {
        navController.navigate("movie_details/" + movie.getId(), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Used on logout: pops inclusively to the destination with id 0 before "login" is opened.
     */
    public static Unit logoutNavOptions(NavOptionsBuilder options) {
        options.popUpTo(0, popUp -> inclusiveRootPopUp((PopUpToBuilder) popUp));
        return Unit.INSTANCE;
    }

    /**
     * Plays a downloaded file through the player route, passing the file location in the optional
     * url query.
     */
    public static Unit playDownload(NavHostController navController, DownloadItem item) {
        // Prefers the output URI and falls back to the display path. When both are null, the empty
        // string makes the length check below skip navigation entirely.
        String outputUri = item.getOutputUri();
        if (outputUri == null) {
            outputUri = item.getOutputDisplayPath();
            if (outputUri == null) {
                outputUri = "";
            }
        }
        if (outputUri.length() > 0) {
            // Plain paths are turned into file URIs for the player
            String url = !StringsKt.contains((CharSequence) outputUri, (CharSequence) "://", false) ? "file://".concat(outputUri) : outputUri;
            // Any content type other than MOVIE is sent as "series".
            String type = item.getContentType() == DownloadContentType.MOVIE ? "movie" : "series";
            // Both the name and the url are Uri.encode'd, so ':', '/' and '?' inside them cannot
            // break the route pattern. Example: content id 7 with the file above gives
            // "?url=file%3A%2F%2F%2Fstorage%2Fa.mp4".
            navController.navigate("player/" + item.getContentId() + "/" + type + "/" + Uri.encode(item.getContentName()) + "?url="
                    + Uri.encode(url), (NavOptions) null, (Navigator.Extras) null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Downloads destination: back pops the stack, and the play callback hands the chosen
     * DownloadItem to playDownload.
     */
    public static Unit downloadsDestination(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry entry,
            Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1820060372, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:197)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == Composer.Companion.getEmpty()) {
            back = (Function0) () -> downloadsBack(navController);
            composer.updateRememberedValue(back);
        }
        Function0 onBack = (Function0) back;
        boolean playChanged = composer.changedInstance(navController);
        Object play = composer.rememberedValue();
        if (playChanged || play == Composer.Companion.getEmpty()) {
            play = (Function1) value -> playDownload(navController, (DownloadItem) value);
            composer.updateRememberedValue(play);
        }
        // Mask 4 flags the null third argument as defaulted.
        TvDownloadsGridKt.TvDownloadsScreen(onBack, (Function1) play, null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Types the {title} segment; the helpers fill it with Uri.encode'd names, which the route
     * decodes when the argument is read.
     */
    public static Unit titleArgument(NavArgumentBuilder argument) {
        argument.setType(NavType.StringType);
        return Unit.INSTANCE;
    }

    /**
     * Only saveState is set, so inclusive keeps PopUpToBuilder's default of false and the target
     * route stays on the stack.
     */
    public static Unit saveStatePopUp(PopUpToBuilder popUp) {
        popUp.setSaveState(true);
        return Unit.INSTANCE;
    }

    /**
     * Obtains the PlayerViewModel from the current ViewModelStoreOwner, so player state lives as
     * long as that owner's store. Without an owner it throws IllegalStateException.
     */
    public static Unit playerDestination(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry entry,
            Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2065868246, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:231)");
        }
        // Opens a replace group around the view model lookup. Each startReplaceGroup on the
        // success path is closed by one of the two endReplaceGroup calls below.
        composer.startReplaceGroup(1890788296);
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
        if (owner != null) {
            // The Hilt factory is created for the current owner, so the view model's injected
            // dependencies come from Hilt.
            ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
            composer.startReplaceGroup(1729797275);
            // Owners that provide default creation extras pass them on; any other owner gets
            // CreationExtras.Empty.
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
            // A null key means the view model is looked up by class alone. The same owner
            // therefore returns the same PlayerViewModel instance on every recomposition.
            ViewModel model = ViewModelKt.viewModel(PlayerViewModel.class, owner, null, factory, extras, composer,
                    36936, 0);
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            PlayerViewModel viewModel = (PlayerViewModel) model;
            // The engine is read from the view model and passed to the screen alongside it.
            PlayerEngine engine = viewModel.getPlayerEngine();
            boolean backChanged = composer.changedInstance(navController);
            Object back = composer.rememberedValue();
            if (backChanged || back == Composer.Companion.getEmpty()) {
                // Back pops the player entry only; stopping the engine is left to whatever the
                // screen or the view model does.
                back = (Function0) () -> playerBack(navController);
                composer.updateRememberedValue(back);
            }
            PlayerScreenKt.PlayerScreen(viewModel, engine, (Function0) back, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        // Reached only when no owner is provided.
        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
    }

    /**
     * Makes the login pop inclusive, so "login" itself is removed.
     */
    public static Unit inclusiveLoginPopUp(PopUpToBuilder popUp) {
        popUp.setInclusive(true);
        return Unit.INSTANCE;
    }

    /**
     * Makes the pop to id 0 inclusive, removing that destination as well.
     */
    public static Unit inclusiveRootPopUp(PopUpToBuilder popUp) {
        popUp.setInclusive(true);
        return Unit.INSTANCE;
    }

    /**
     * Types the player's {id} as a long. Movie, episode, live stream and download content ids all
     * go in this one segment, and {type} tells them apart.
     */
    public static Unit playerIdArgument(NavArgumentBuilder argument) {
        argument.setType(NavType.LongType);
        return Unit.INSTANCE;
    }

    /**
     * Hub shortcut for search.
     */
    public static Unit openSearchFromHub(Function1 openFromHub) {
        openFromHub.invoke("search");
        return Unit.INSTANCE;
    }

    /**
     * Search destination with four remembered callbacks: back, movie, series and live stream, in
     * this fixed slot order.
     */
    public static Unit searchDestination(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry entry,
            Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1675281561, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:177)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == Composer.Companion.getEmpty()) {
            back = (Function0) () -> searchBack(navController);
            composer.updateRememberedValue(back);
        }
        Function0 onBack = (Function0) back;
        boolean movieChanged = composer.changedInstance(navController);
        Object movie = composer.rememberedValue();
        if (movieChanged || movie == Composer.Companion.getEmpty()) {
            movie = (Function1) value -> openMovieFromSearch(navController, (Movie) value);
            composer.updateRememberedValue(movie);
        }
        Function1 onMovie = (Function1) movie;
        boolean seriesChanged = composer.changedInstance(navController);
        Object series = composer.rememberedValue();
        if (seriesChanged || series == Composer.Companion.getEmpty()) {
            series = (Function1) value -> openSeriesFromSearch(navController, (Series) value);
            composer.updateRememberedValue(series);
        }
        Function1 onSeries = (Function1) series;
        boolean liveChanged = composer.changedInstance(navController);
        Object live = composer.rememberedValue();
        if (liveChanged || live == Composer.Companion.getEmpty()) {
            live = (Function1) value -> playLiveFromSearch(navController, (LiveStream) value);
            composer.updateRememberedValue(live);
        }
        // Mask 16 is bit 4, flagging the null fifth argument as defaulted.
        TvSearchScreenKt.TvSearchScreen(onBack, onMovie, onSeries, (Function1) live, null, composer, 0, 16);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Back from live TV pops one entry.
     */
    public static Unit liveBack(NavHostController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Keeps "hub" on the stack and saves the state of the entries popped above it.
     */
    public static Unit keepHubPopUp(PopUpToBuilder popUp) {
        popUp.setInclusive(false);
        popUp.setSaveState(true);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry registered through updateScope. It reruns tvAppNavigation with the original
     * parameters. The "changed | 1" sets bit 0, which shouldExecute receives as its force flag, so
     * a restart does not skip.
     */
    public static Unit recompose(NavHostController navController, PlayerEngine playerEngine,
            GlobalPlayerState globalPlayerState, Modifier modifier, String startDestination, int changed,
            int defaults, Composer composer, int flags) {
        tvAppNavigation(navController, playerEngine, globalPlayerState, modifier, startDestination, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Example: id 3 and "Sport HD" give "player/3/live/Sport%20HD". No url is added.
     */
    public static Unit playLiveStream(NavHostController navController, LiveStream stream) {
        navController.navigate("player/" + stream.getId() + "/live/" + Uri.encode(stream.getName()), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Opens series details from the home rows.
     */
    public static Unit openSeriesFromHome(NavHostController navController, Series series) {
        navController.navigate("series_details/" + series.getId(), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Plain push of "continue_watching" with no options.
     */
    public static Unit openContinueWatching(NavHostController navController) {
        navController.navigate("continue_watching", (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Opens movie details from trending.
     */
    public static Unit openMovieFromTrending(NavHostController navController, Movie movie) {
        navController.navigate("movie_details/" + movie.getId(), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Series list destination: back pops the stack, and a chosen Series opens its details page.
     */
    public static Unit seriesDestination(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry entry,
            Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2043993372, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:138)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == Composer.Companion.getEmpty()) {
            back = (Function0) () -> seriesBack(navController);
            composer.updateRememberedValue(back);
        }
        Function0 onBack = (Function0) back;
        boolean seriesChanged = composer.changedInstance(navController);
        Object series = composer.rememberedValue();
        if (seriesChanged || series == Composer.Companion.getEmpty()) {
            series = (Function1) value -> openSeriesFromList(navController, (Series) value);
            composer.updateRememberedValue(series);
        }
        // Mask 4 flags the null third argument as defaulted.
        TvSeriesScreenKt.TvSeriesScreen(onBack, (Function1) series, null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Hides the global player and stops the engine, then opens route with sectionNavOptions, so
     * the landing route stays underneath.
     */
    public static Unit stopAndOpenSection(GlobalPlayerState state, PlayerEngine engine, NavHostController navController,
            String homeRoute, String route) {
        state.hide();
        engine.stop();
        navController.navigate(route, options -> sectionNavOptions(homeRoute, (NavOptionsBuilder) options));
        return Unit.INSTANCE;
    }

    /**
     * Opens movie details from the movies list.
     */
    public static Unit openMovieFromList(NavHostController navController, Movie movie) {
        navController.navigate("movie_details/" + movie.getId(), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Callback behind every hub button. Playback is stopped before navigation, and the target
     * opens above "hub" with state saved and restored.
     */
    public static Unit stopAndOpenFromHub(GlobalPlayerState state, PlayerEngine engine, NavHostController navController,
            String route) {
        state.hide();
        engine.stop();
        navController.navigate(route, options -> hubNavOptions((NavOptionsBuilder) options));
        return Unit.INSTANCE;
    }

    /**
     * Same shape as openMovieDetailsById, for series.
     */
    public static Unit openSeriesDetailsById(NavHostController navController, long id) {
        navController.navigate("series_details/" + id, (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Opens "login" after logoutNavOptions pops inclusively to id 0.
     */
    public static Unit logout(NavHostController navController) {
        navController.navigate("login", options -> logoutNavOptions((NavOptionsBuilder) options));
        return Unit.INSTANCE;
    }

    /**
     * Opens series details from search results.
     */
    public static Unit openSeriesFromSearch(NavHostController navController, Series series) {
        navController.navigate("series_details/" + series.getId(), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Opens movie details from search results.
     */
    public static Unit openMovieFromSearch(NavHostController navController, Movie movie) {
        navController.navigate("movie_details/" + movie.getId(), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Related movies push another details entry.
     */
    public static Unit openRelatedMovie(NavHostController navController, Movie movie) {
        navController.navigate("movie_details/" + movie.getId(), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Types the movie details {id} as a long.
     */
    public static Unit movieIdArgument(NavArgumentBuilder argument) {
        argument.setType(NavType.LongType);
        return Unit.INSTANCE;
    }

    /**
     * Settings destination. returnHome arrives already remembered by tvAppNavigation and is passed
     * straight through, so only the logout callback is remembered here.
     */
    public static Unit settingsDestination(Function0 returnHome, NavHostController navController, AnimatedContentScope scope,
            NavBackStackEntry entry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1697156435, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:186)");
        }
        boolean logoutChanged = composer.changedInstance(navController);
        Object onLogout = composer.rememberedValue();
        if (logoutChanged || onLogout == Composer.Companion.getEmpty()) {
            onLogout = (Function0) () -> logout(navController);
            composer.updateRememberedValue(onLogout);
        }
        // Mask 4 flags the null third argument as defaulted.
        TvSettingsScreenKt.TvSettingsScreen(returnHome, (Function0) onLogout, null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Keeps the landing route on the stack while saving the state of the entries popped above it.
     */
    public static Unit keepHomePopUp(PopUpToBuilder popUp) {
        popUp.setInclusive(false);
        popUp.setSaveState(true);
        return Unit.INSTANCE;
    }

    /**
     * Trending destination. Here the back callback is remembered last, after movie and series.
     * Slot order only has to stay stable within this method.
     */
    public static Unit trendingDestination(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry entry,
            Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1882262113, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:112)");
        }
        boolean movieChanged = composer.changedInstance(navController);
        Object movie = composer.rememberedValue();
        if (movieChanged || movie == Composer.Companion.getEmpty()) {
            movie = (Function1) value -> openMovieFromTrending(navController, (Movie) value);
            composer.updateRememberedValue(movie);
        }
        Function1 onMovie = (Function1) movie;
        boolean seriesChanged = composer.changedInstance(navController);
        Object series = composer.rememberedValue();
        if (seriesChanged || series == Composer.Companion.getEmpty()) {
            series = (Function1) value -> openSeriesFromTrending(navController, (Series) value);
            composer.updateRememberedValue(series);
        }
        Function1 onSeries = (Function1) series;
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == Composer.Companion.getEmpty()) {
            back = (Function0) () -> trendingBack(navController);
            composer.updateRememberedValue(back);
        }
        TvTrendingScreenKt.TvTrendingScreen(onMovie, onSeries, (Function0) back, null, composer, 0, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The optional url query. It is nullable with a null default, so player routes without "?url="
     * still resolve. The player receives null in that case.
     */
    public static Unit urlArgument(NavArgumentBuilder argument) {
        argument.setType(NavType.StringType);
        argument.setNullable(true);
        argument.setDefaultValue(null);
        return Unit.INSTANCE;
    }

    /**
     * Root composable of TV navigation. Its parameter change bits decide whether it can be
     * skipped. It remembers the playback-stopping callbacks and the graph builder, and hosts
     * NavHost starting at startDestination, or at "login" when that is omitted.
     */
    public static final void tvAppNavigation(NavHostController navController, PlayerEngine playerEngine,
            GlobalPlayerState globalPlayerState, Modifier modifier, String startDestination,
            Composer composer, int changed, int defaults) {
        // dirty starts from the caller's change bits and gains, for each parameter the caller left
        // uncertain, a "same" or a "different" bit.
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1553800133);
        // Fold the parameters' change state into the dirty bits that decide whether this call can be skipped
        if ((changed & 6) == 0) {
            // For navController, 4 marks a new instance and 2 an unchanged one.
            dirty = (restartComposer.changedInstance(navController) ? 4 : 2) | changed;
        }
        // playerEngine is compared by equality unless bit 0x40 of changed is set, in which case it
        // is compared by instance; 32 means different and 16 means same.
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? restartComposer.changed(playerEngine)
                    : restartComposer.changedInstance(playerEngine)) ? 32 : 16;
        }
        // globalPlayerState is compared by instance; 256 means different and 128 means same.
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(globalPlayerState) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier modifierValue;
        // defaults bit 3 means the caller omitted modifier. Its state is then forced to 0xc00, and
        // Modifier.Companion is put in place once the body runs.
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            modifierValue = modifier;
        } else if ((changed & 0xc00) == 0) {
            modifierValue = modifier;
            dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        } else {
            modifierValue = modifier;
        }
        int startDefault = defaults & 0x10;
        String startRoute;
        // defaults bit 4 means the caller omitted startDestination. The state is forced to 0x6000,
        // and "login" is used once the body runs.
        if (startDefault != 0) {
            dirty |= 0x6000;
            startRoute = startDestination;
        } else if ((changed & 0x6000) == 0) {
            startRoute = startDestination;
            dirty |= restartComposer.changed(startDestination) ? 16384 : 8192;
        } else {
            startRoute = startDestination;
        }
        // Stays false throughout and only takes part in returnChanged's OR.
        boolean engineUnchanged = false;
        // Example: when all five parameters report unchanged, dirty gains 2+16+128+1024+8192 =
        // 9362. Masking with 0x2493 still gives 9362, so the first argument is false and the body
        // may be skipped unless bit 0 forces it. A defaulted modifier (0xc00) masks to 1024 as
        // well, so it counts as unchanged.
        if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (modifierDefault != 0) {
                modifierValue = Modifier.Companion;
            }
            if (startDefault != 0) {
                startRoute = "login";
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1553800133, dirty, -1,
                        "com.norrivan.app.ui.tv.navigation.TvAppNavigation (TvAppNavigation.kt:35)");
            }
            // The hub replaces the home screen as landing destination when the feature is enabled
            String homeRoute;
            if (TvFeatureFlags.INSTANCE.isHubEnabled()) {
                homeRoute = "hub";
            } else {
                homeRoute = "home";
            }
            // The hub callback is rebuilt when the player state, the engine or the controller
            // changes. engineBits 32 means the engine was reported different; otherwise, with bit
            // 0x40 set, the engine is checked by instance.
            boolean stateChanged = restartComposer.changedInstance(globalPlayerState);
            int engineBits = dirty & 0x70;
            boolean hubChanged = stateChanged
                    | (engineBits == 32 || (dirty & 0x40) != 0 && restartComposer.changedInstance(playerEngine))
                    | restartComposer.changedInstance(navController);
            Object openFromHub = restartComposer.rememberedValue();
            if (hubChanged || openFromHub == Composer.Companion.getEmpty()) {
                // The lambda captures the current state, engine and controller, so a stale cached
                // lambda would stop the wrong engine; that is why all three are keys.
                openFromHub = (Function1) route -> stopAndOpenFromHub(globalPlayerState, playerEngine, navController,
                        (String) route);
                restartComposer.updateRememberedValue(openFromHub);
            }
            Function1 onOpenFromHub = (Function1) openFromHub;
            // The section callback adds homeRoute to the same keys, because the route to pop back
            // to is captured in the lambda.
            boolean sectionChanged = restartComposer.changedInstance(globalPlayerState)
                    | (engineBits == 32 || (dirty & 0x40) != 0 && restartComposer.changedInstance(playerEngine))
                    | restartComposer.changedInstance(navController) | restartComposer.changed(homeRoute);
            Object openSection = restartComposer.rememberedValue();
            if (sectionChanged || openSection == Composer.Companion.getEmpty()) {
                String home = homeRoute;
                openSection = (Function1) route -> stopAndOpenSection(globalPlayerState, playerEngine, navController,
                        home, (String) route);
                restartComposer.updateRememberedValue(openSection);
            }
            Function1 onOpenSection = (Function1) openSection;
            // Same keys as the section callback, for the return-home lambda that captures
            // homeRoute.
            boolean returnChanged = restartComposer.changedInstance(globalPlayerState)
                    | (engineBits == 32 || (dirty & 0x40) != 0 && restartComposer.changedInstance(playerEngine)
                    ? true : engineUnchanged)
                    | restartComposer.changedInstance(navController) | restartComposer.changed(homeRoute);
            Object returnHome = restartComposer.rememberedValue();
            if (returnChanged || returnHome == Composer.Companion.getEmpty()) {
                String home = homeRoute;
                returnHome = (Function0) () -> stopAndReturnHome(globalPlayerState, playerEngine, navController, home);
                restartComposer.updateRememberedValue(returnHome);
            }
            Function0 onReturnHome = (Function0) returnHome;
            // The graph builder is keyed on the controller, homeRoute and the two remembered
            // callbacks. It stays cached as long as those callbacks keep their cached instances.
            boolean graphChanged = restartComposer.changedInstance(navController) | restartComposer.changed(homeRoute)
                    | restartComposer.changed(onOpenFromHub) | restartComposer.changed(onReturnHome);
            Object graph = restartComposer.rememberedValue();
            if (graphChanged || graph == Composer.Companion.getEmpty()) {
                String home = homeRoute;
                graph = (Function1) builder -> buildNavGraph(navController, home, onOpenFromHub, onReturnHome,
                        (NavGraphBuilder) builder);
                restartComposer.updateRememberedValue(graph);
            }
            // The flag argument remaps dirty bits into NavHost's parameter slots: navController
            // bits (0xe) stay put, startDestination's bits shift down by 9 into 0x70, and
            // modifier's bits shift down by 3 into 0x380. The 1016 default mask leaves the nulls
            // to NavHost.
            NavHostKt.NavHost(navController, startRoute, modifierValue, null, null, null, null, null, null, null,
                    (Function1) graph, restartComposer,
                    dirty & 0xe | dirty >> 9 & 0x70 | dirty >> 3 & 0x380, 0, 1016);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the previous NavHost output is kept as it is.
            restartComposer.skipToGroupEnd();
        }
        // The scope is non-null when this group can be restarted on its own. The restart lambda
        // then replays the same arguments, with the modifier and start route as resolved above.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = modifierValue;
            String finalStartRoute = startRoute;
            scope.updateScope((nested, flags) -> recompose(navController, playerEngine, globalPlayerState,
                    finalModifier, finalStartRoute, changed, defaults, (Composer) nested, (Integer) flags));
        }
    }

    public static Unit searchBack(NavHostController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Hub destination. Its five callbacks are keyed with changed, which compares openFromHub by
     * equality rather than by instance, and each feeds one fixed route to openFromHub.
     */
    public static Unit hubDestination(Function1 openFromHub, AnimatedContentScope scope, NavBackStackEntry entry,
            Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1636454239, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:79)");
        }
        boolean liveChanged = composer.changed(openFromHub);
        Object live = composer.rememberedValue();
        if (liveChanged || live == Composer.Companion.getEmpty()) {
            live = (Function0) () -> openLiveFromHub(openFromHub);
            composer.updateRememberedValue(live);
        }
        Function0 onLive = (Function0) live;
        boolean moviesChanged = composer.changed(openFromHub);
        Object movies = composer.rememberedValue();
        if (moviesChanged || movies == Composer.Companion.getEmpty()) {
            movies = (Function0) () -> openMoviesFromHub(openFromHub);
            composer.updateRememberedValue(movies);
        }
        Function0 onMovies = (Function0) movies;
        boolean seriesChanged = composer.changed(openFromHub);
        Object series = composer.rememberedValue();
        if (seriesChanged || series == Composer.Companion.getEmpty()) {
            series = (Function0) () -> openSeriesFromHub(openFromHub);
            composer.updateRememberedValue(series);
        }
        Function0 onSeries = (Function0) series;
        boolean searchChanged = composer.changed(openFromHub);
        Object search = composer.rememberedValue();
        if (searchChanged || search == Composer.Companion.getEmpty()) {
            search = (Function0) () -> openSearchFromHub(openFromHub);
            composer.updateRememberedValue(search);
        }
        Function0 onSearch = (Function0) search;
        boolean settingsChanged = composer.changed(openFromHub);
        Object settings = composer.rememberedValue();
        if (settingsChanged || settings == Composer.Companion.getEmpty()) {
            settings = (Function0) () -> openSettingsFromHub(openFromHub);
            composer.updateRememberedValue(settings);
        }
        // Mask 32 flags the null sixth argument as defaulted.
        TvLiteHubScreenKt.TvLiteHubScreen(onLive, onMovies, onSeries, onSearch, (Function0) settings, null, composer,
                0, 32);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Login destination. Its one callback finishes login by moving to homeRoute and removing
     * "login" from the stack.
     */
    public static Unit loginDestination(NavHostController navController, String homeRoute, AnimatedContentScope scope,
            NavBackStackEntry entry, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1715328872, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:71)");
        }
        // Keyed on both the controller instance and homeRoute, because the lambda captures both; a
        // changed landing route rebuilds it.
        boolean loginChanged = composer.changedInstance(navController) | composer.changed(homeRoute);
        Object onLoggedIn = composer.rememberedValue();
        if (loginChanged || onLoggedIn == Composer.Companion.getEmpty()) {
            onLoggedIn = (Function0) () -> finishLogin(navController, homeRoute);
            composer.updateRememberedValue(onLoggedIn);
        }
        LoginScreenKt.LoginScreen((Function0) onLoggedIn, null, composer, 0, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens series details from trending.
     */
    public static Unit openSeriesFromTrending(NavHostController navController, Series series) {
        navController.navigate("series_details/" + series.getId(), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }

    /**
     * Opens series details from the series list.
     */
    public static Unit openSeriesFromList(NavHostController navController, Series series) {
        navController.navigate("series_details/" + series.getId(), (NavOptions) null, (Navigator.Extras) null);
        return Unit.INSTANCE;
    }
}
