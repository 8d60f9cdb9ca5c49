package unnamed;

import android.net.Uri;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import com.norrivan.app.data.local.entity.Episode;
import com.norrivan.app.data.local.entity.LiveStream;
import com.norrivan.app.data.local.entity.Movie;
import com.norrivan.app.data.local.entity.PlaybackHistory;
import com.norrivan.app.data.local.entity.Series;
import com.norrivan.app.domain.model.DownloadContentType;
import com.norrivan.app.domain.model.DownloadItem;
import com.norrivan.app.player.GlobalPlayerState;
import com.norrivan.app.player.PlayerEngine;

public abstract class TvAppNavigationKt {
    /**
     * Destination content for "live". Every destination method follows the same pattern: trace
     * start and end are paired under isTraceInProgress. Callbacks are remembered and keyed on the
     * navController instance, so the screen keeps the same lambda objects across recompositions
     * until the controller changes.
     */
    public static UnitValue liveDestination(NavRouter navController, ContentScope scope, BackStackEntry entry,
            ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(2005166050, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:120)");
        }
        // Each rememberedValue call reads the next slot of this group. The remember blocks must
        // therefore run in the same order on every composition, which is why none of them sits
        // behind a condition.
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == ComposerHandle.Companion.empty()) {
            back = (Action0) () -> liveBack(navController);
            composer.updateRememberedValue(back);
        }
        Action0 onBack = (Action0) back;
        boolean streamChanged = composer.changedInstance(navController);
        Object stream = composer.rememberedValue();
        if (streamChanged || stream == ComposerHandle.Companion.empty()) {
            stream = (Action1) value -> playLiveStream(navController, (LiveStream) value);
            composer.updateRememberedValue(stream);
        }
        TvLiveTvScreenKt.TvLiveTvScreen(onBack, (Action1) stream, null, composer, 0, 4);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }

    public static UnitValue openMoviesFromHub(Action1 openFromHub) {
        openFromHub.invoke("movies");
        return UnitValue.INSTANCE;
    }

    /**
     * Typed LONG, so the id segment of series_details is parsed as a long.
     */
    public static UnitValue seriesIdArgument(ArgumentBuilder argument) {
        argument.setType(ArgumentType.LONG);
        return UnitValue.INSTANCE;
    }

    /**
     * Pops back to the hub without removing it and saves the popped state. With launchSingleTop
     * and restoreState, reopening a section brings it back as it was left instead of stacking
     * another copy.
     */
    public static UnitValue hubNavOptions(NavOptions options) {
        options.popUpTo("hub", popUp -> keepHubPopUp((PopUpOptions) popUp));
        options.setLaunchSingleTop(true);
        options.setRestoreState(true);
        return UnitValue.INSTANCE;
    }

    public static UnitValue typeArgument(ArgumentBuilder argument) {
        argument.setType(ArgumentType.STRING);
        return UnitValue.INSTANCE;
    }

    /**
     * Return action for settings: stops playback first, then goes to the home route without
     * stacking a second home entry.
     */
    public static UnitValue stopAndReturnHome(GlobalPlayerState state, PlayerEngine engine, NavRouter navController,
            String homeRoute) {
        state.hide();
        engine.stop();
        navController.navigate(homeRoute, options -> homeNavOptions(homeRoute, (NavOptions) options));
        return UnitValue.INSTANCE;
    }

    public static UnitValue moviesDestination(NavRouter navController, ContentScope scope, BackStackEntry entry,
            ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(2128069987, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:129)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == ComposerHandle.Companion.empty()) {
            back = (Action0) () -> moviesBack(navController);
            composer.updateRememberedValue(back);
        }
        Action0 onBack = (Action0) back;
        boolean movieChanged = composer.changedInstance(navController);
        Object movie = composer.rememberedValue();
        if (movieChanged || movie == ComposerHandle.Companion.empty()) {
            movie = (Action1) value -> openMovieFromList(navController, (Movie) value);
            composer.updateRememberedValue(movie);
        }
        TvMovieScreenKt.TvMovieScreen(onBack, (Action1) movie, null, composer, 0, 4);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }

    public static UnitValue openLiveFromHub(Action1 openFromHub) {
        openFromHub.invoke("live");
        return UnitValue.INSTANCE;
    }

    public static UnitValue seriesDetailsBack(NavRouter navController) {
        navController.popBackStack();
        return UnitValue.INSTANCE;
    }

    /**
     * The player id here is the episode id, and the title segment carries the series name rather
     * than an episode name.
     */
    public static UnitValue playEpisode(NavRouter navController, Episode episode, String seriesName) {
        NavigateDefaults.navigate(navController,
                "player/" + episode.getId() + "/series/" + Uri.encode(seriesName), null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue playerBack(NavRouter navController) {
        navController.popBackStack();
        return UnitValue.INSTANCE;
    }

    public static UnitValue movieDetailsBack(NavRouter navController) {
        navController.popBackStack();
        return UnitValue.INSTANCE;
    }

    /**
     * Same pattern as hubNavOptions, anchored at whichever route is currently home.
     */
    public static UnitValue homeNavOptions(String homeRoute, NavOptions options) {
        options.popUpTo(homeRoute, popUp -> keepHomePopUp((PopUpOptions) popUp));
        options.setLaunchSingleTop(true);
        options.setRestoreState(true);
        return UnitValue.INSTANCE;
    }

    /**
     * Registers every TV destination. These route patterns must match the strings built by the
     * navigate helpers in this class, such as "movie_details/" + id or "player/" + id + "/movie/"
     * + title. The key given to each ComposableLambdas.instance equals the trace key used inside
     * the matching destination method.
     */
    public static UnitValue buildNavGraph(NavRouter navController, String homeRoute, Action1 openFromHub,
            Action0 returnHome, GraphBuilder graph) {
        GraphDestinations.composable(graph, "login", null, null, null, null, null, null, null,
                ComposableLambdas.instance(1715328872, true,
                (Action4) (scope, entry, nested, flags) -> loginDestination(navController, homeRoute,
                (ContentScope) scope, (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 254, null);
        GraphDestinations.composable(graph, "hub", null, null, null, null, null, null, null,
                ComposableLambdas.instance(1636454239, true,
                (Action4) (scope, entry, nested, flags) -> hubDestination(openFromHub, (ContentScope) scope,
                (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 254, null);
        GraphDestinations.composable(graph, "home", null, null, null, null, null, null, null,
                ComposableLambdas.instance(1759358176, true,
                (Action4) (scope, entry, nested, flags) -> homeDestination(navController, (ContentScope) scope,
                (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 254, null);
        GraphDestinations.composable(graph, "trending", null, null, null, null, null, null, null,
                ComposableLambdas.instance(1882262113, true,
                (Action4) (scope, entry, nested, flags) -> trendingDestination(navController, (ContentScope) scope,
                (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 254, null);
        GraphDestinations.composable(graph, "live", null, null, null, null, null, null, null,
                ComposableLambdas.instance(2005166050, true,
                (Action4) (scope, entry, nested, flags) -> liveDestination(navController, (ContentScope) scope,
                (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 254, null);
        GraphDestinations.composable(graph, "movies", null, null, null, null, null, null, null,
                ComposableLambdas.instance(2128069987, true,
                (Action4) (scope, entry, nested, flags) -> moviesDestination(navController, (ContentScope) scope,
                (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 254, null);
        GraphDestinations.composable(graph, "series", null, null, null, null, null, null, null,
                ComposableLambdas.instance(-2043993372, true,
                (Action4) (scope, entry, nested, flags) -> seriesDestination(navController, (ContentScope) scope,
                (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 254, null);
        GraphDestinations.composable(graph, "movie_details/{id}",
                SingleLists.listOf(NavArguments.navArgument("id", argument -> movieIdArgument((ArgumentBuilder) argument))),
                null, null, null, null, null, null,
                ComposableLambdas.instance(-1921089435, true,
                (Action4) (scope, entry, nested, flags) -> movieDetailsDestination(navController, (ContentScope) scope,
                (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 252, null);
        GraphDestinations.composable(graph, "series_details/{id}",
                SingleLists.listOf(NavArguments.navArgument("id", argument -> seriesIdArgument((ArgumentBuilder) argument))),
                null, null, null, null, null, null,
                ComposableLambdas.instance(-1798185498, true,
                (Action4) (scope, entry, nested, flags) -> seriesDetailsDestination(navController, (ContentScope) scope,
                (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 252, null);
        GraphDestinations.composable(graph, "search", null, null, null, null, null, null, null,
                ComposableLambdas.instance(-1675281561, true,
                (Action4) (scope, entry, nested, flags) -> searchDestination(navController, (ContentScope) scope,
                (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 254, null);
        GraphDestinations.composable(graph, "settings", null, null, null, null, null, null, null,
                ComposableLambdas.instance(1697156435, true,
                (Action4) (scope, entry, nested, flags) -> settingsDestination(returnHome, navController,
                (ContentScope) scope, (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 254, null);
        GraphDestinations.composable(graph, "downloads", null, null, null, null, null, null, null,
                ComposableLambdas.instance(1820060372, true,
                (Action4) (scope, entry, nested, flags) -> downloadsDestination(navController, (ContentScope) scope,
                (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 254, null);
        GraphDestinations.composable(graph, "continue_watching", null, null, null, null, null, null, null,
                ComposableLambdas.instance(1942964309, true,
                (Action4) (scope, entry, nested, flags) -> continueWatchingDestination(navController,
                (ContentScope) scope, (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 254, null);
        // id, type and title are required path segments; only url sits in the query part. Type
        // values built in this class are "movie", "series" and "live".
        GraphDestinations.composable(graph, "player/{id}/{type}/{title}?url={url}",
                VarargLists.listOf(new NamedArgument[]{
                NavArguments.navArgument("id", argument -> playerIdArgument((ArgumentBuilder) argument)),
                NavArguments.navArgument("type", argument -> typeArgument((ArgumentBuilder) argument)),
                NavArguments.navArgument("title", argument -> titleArgument((ArgumentBuilder) argument)),
                NavArguments.navArgument("url", argument -> urlArgument((ArgumentBuilder) argument))}),
                null, null, null, null, null, null,
                ComposableLambdas.instance(2065868246, true,
                (Action4) (scope, entry, nested, flags) -> playerDestination(navController, (ContentScope) scope,
                (BackStackEntry) entry, (ComposerHandle) nested, (Integer) flags)), 252, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue seriesBack(NavRouter navController) {
        navController.popBackStack();
        return UnitValue.INSTANCE;
    }

    /**
     * Inclusive pop removes the login entry itself, so back from the home route cannot return to
     * the login screen.
     */
    public static UnitValue loginExitOptions(NavOptions options) {
        options.popUpTo("login", popUp -> inclusiveLoginPopUp((PopUpOptions) popUp));
        return UnitValue.INSTANCE;
    }

    public static UnitValue openSeriesFromHub(Action1 openFromHub) {
        openFromHub.invoke("series");
        return UnitValue.INSTANCE;
    }

    public static UnitValue openSettingsFromHub(Action1 openFromHub) {
        openFromHub.invoke("settings");
        return UnitValue.INSTANCE;
    }

    public static UnitValue downloadsBack(NavRouter navController) {
        navController.popBackStack();
        return UnitValue.INSTANCE;
    }

    /**
     * Saves the popped state while leaving inclusive at its default, so the home entry itself
     * stays on the stack.
     */
    public static UnitValue sectionNavOptions(String homeRoute, NavOptions options) {
        options.popUpTo(homeRoute, popUp -> saveStatePopUp((PopUpOptions) popUp));
        options.setLaunchSingleTop(true);
        options.setRestoreState(true);
        return UnitValue.INSTANCE;
    }

    public static UnitValue openTrending(NavRouter navController) {
        NavigateDefaults.navigate(navController, "trending", null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue openMovieDetailsById(NavRouter navController, long id) {
        NavigateDefaults.navigate(navController, "movie_details/" + id, null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue movieDetailsDestination(NavRouter navController, ContentScope scope, BackStackEntry entry,
            ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-1921089435, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:150)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == ComposerHandle.Companion.empty()) {
            back = (Action0) () -> movieDetailsBack(navController);
            composer.updateRememberedValue(back);
        }
        Action0 onBack = (Action0) back;
        boolean playChanged = composer.changedInstance(navController);
        Object play = composer.rememberedValue();
        if (playChanged || play == ComposerHandle.Companion.empty()) {
            play = (Action1) value -> playMovie(navController, (Movie) value);
            composer.updateRememberedValue(play);
        }
        Action1 onPlay = (Action1) play;
        boolean relatedChanged = composer.changedInstance(navController);
        Object related = composer.rememberedValue();
        if (relatedChanged || related == ComposerHandle.Companion.empty()) {
            related = (Action1) value -> openRelatedMovie(navController, (Movie) value);
            composer.updateRememberedValue(related);
        }
        TvMovieDetailsScreenKt.TvMovieDetailsScreen(onBack, onPlay, (Action1) related, null, composer, 0, 8);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }

    public static UnitValue playLiveFromSearch(NavRouter navController, LiveStream stream) {
        NavigateDefaults.navigate(navController,
                "player/" + stream.getId() + "/live/" + Uri.encode(stream.getName()), null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue finishLogin(NavRouter navController, String homeRoute) {
        navController.navigate(homeRoute, options -> loginExitOptions((NavOptions) options));
        return UnitValue.INSTANCE;
    }

    public static UnitValue continueWatchingBack(NavRouter navController) {
        navController.popBackStack();
        return UnitValue.INSTANCE;
    }

    public static UnitValue playMovie(NavRouter navController, Movie movie) {
        NavigateDefaults.navigate(navController,
                "player/" + movie.getId() + "/movie/" + Uri.encode(movie.getName()), null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue moviesBack(NavRouter navController) {
        navController.popBackStack();
        return UnitValue.INSTANCE;
    }

    public static UnitValue continueWatchingDestination(NavRouter navController, ContentScope scope,
            BackStackEntry entry, ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(1942964309, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:211)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == ComposerHandle.Companion.empty()) {
            back = (Action0) () -> continueWatchingBack(navController);
            composer.updateRememberedValue(back);
        }
        Action0 onBack = (Action0) back;
        boolean movieChanged = composer.changedInstance(navController);
        Object movie = composer.rememberedValue();
        if (movieChanged || movie == ComposerHandle.Companion.empty()) {
            // This screen reports plain Long ids, unlike the other screens, which hand over Movie
            // or Series objects.
            movie = (Action1) value -> openMovieDetailsById(navController, (Long) value);
            composer.updateRememberedValue(movie);
        }
        Action1 onMovie = (Action1) movie;
        boolean seriesChanged = composer.changedInstance(navController);
        Object series = composer.rememberedValue();
        if (seriesChanged || series == ComposerHandle.Companion.empty()) {
            series = (Action1) value -> openSeriesDetailsById(navController, (Long) value);
            composer.updateRememberedValue(series);
        }
        TvContinueWatchingScreenKt.TvContinueWatchingScreen(onBack, onMovie, (Action1) series, null, composer, 0, 8);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }

    public static UnitValue trendingBack(NavRouter navController) {
        navController.popBackStack();
        return UnitValue.INSTANCE;
    }

    public static UnitValue homeDestination(NavRouter navController, ContentScope scope, BackStackEntry entry,
            ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(1759358176, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:94)");
        }
        boolean trendingChanged = composer.changedInstance(navController);
        Object trending = composer.rememberedValue();
        if (trendingChanged || trending == ComposerHandle.Companion.empty()) {
            trending = (Action0) () -> openTrending(navController);
            composer.updateRememberedValue(trending);
        }
        Action0 onTrending = (Action0) trending;
        boolean continueChanged = composer.changedInstance(navController);
        Object continueWatching = composer.rememberedValue();
        if (continueChanged || continueWatching == ComposerHandle.Companion.empty()) {
            continueWatching = (Action0) () -> openContinueWatching(navController);
            composer.updateRememberedValue(continueWatching);
        }
        Action0 onContinueWatching = (Action0) continueWatching;
        boolean movieChanged = composer.changedInstance(navController);
        Object movie = composer.rememberedValue();
        if (movieChanged || movie == ComposerHandle.Companion.empty()) {
            movie = (Action1) value -> openMovieFromHome(navController, (Movie) value);
            composer.updateRememberedValue(movie);
        }
        Action1 onMovie = (Action1) movie;
        boolean seriesChanged = composer.changedInstance(navController);
        Object series = composer.rememberedValue();
        if (seriesChanged || series == ComposerHandle.Companion.empty()) {
            series = (Action1) value -> openSeriesFromHome(navController, (Series) value);
            composer.updateRememberedValue(series);
        }
        Action1 onSeries = (Action1) series;
        boolean historyChanged = composer.changedInstance(navController);
        Object history = composer.rememberedValue();
        if (historyChanged || history == ComposerHandle.Companion.empty()) {
            history = (Action1) value -> openHistoryItem(navController, (PlaybackHistory) value);
            composer.updateRememberedValue(history);
        }
        TvHomeScreenKt.TvHomeScreenContent(onTrending, onContinueWatching, onMovie, onSeries, (Action1) history, null,
                composer, 0, 32);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }

    public static UnitValue seriesDetailsDestination(NavRouter navController, ContentScope scope, BackStackEntry entry,
            ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-1798185498, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:165)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == ComposerHandle.Companion.empty()) {
            back = (Action0) () -> seriesDetailsBack(navController);
            composer.updateRememberedValue(back);
        }
        Action0 onBack = (Action0) back;
        boolean episodeChanged = composer.changedInstance(navController);
        Object episode = composer.rememberedValue();
        if (episodeChanged || episode == ComposerHandle.Companion.empty()) {
            // The screen supplies the series name with each episode so the player can show it as
            // the title.
            episode = (Action2) (value, seriesName) -> playEpisode(navController, (Episode) value, (String) seriesName);
            composer.updateRememberedValue(episode);
        }
        Action2 onEpisode = (Action2) episode;
        boolean relatedChanged = composer.changedInstance(navController);
        Object related = composer.rememberedValue();
        if (relatedChanged || related == ComposerHandle.Companion.empty()) {
            related = (Action1) value -> openRelatedSeries(navController, (Series) value);
            composer.updateRememberedValue(related);
        }
        TvSeriesDetailsScreenKt.drawSeriesDetailsScreen(onBack, onEpisode, (Action1) related, null, composer, 0, 8);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Opens a details page chosen by the history entry's type string. "movie" opens movie_details
     * with the stream id. "series" and "series_episode" open series_details. Any other type,
     * including a different letter case, navigates nowhere.
     */
    public static UnitValue openHistoryItem(NavRouter navController, PlaybackHistory history) {
        String type = history.getType();
        // The hash only selects a branch. Each branch confirms the type with equals, so a
        // different string with a colliding hash still reaches a return without navigating.
        int hashCode = type.hashCode();
        if (hashCode != -905838985) {
            if (hashCode == 104087344) {
                if (!type.equals("movie")) {
                    return UnitValue.INSTANCE;
                }
                NavigateDefaults.navigate(navController, "movie_details/" + history.getStreamId(), null, null, 6, null);
                return UnitValue.INSTANCE;
            }
            if (hashCode != 997522483 || !type.equals("series_episode")) {
                return UnitValue.INSTANCE;
            }
        } else if (!type.equals("series")) {
            return UnitValue.INSTANCE;
        }
        // Episodes open their series; fall back to the stream id when no series id is stored
        Long seriesId = history.getSeriesId();
        NavigateDefaults.navigate(navController,
                "series_details/" + (seriesId != null ? seriesId.longValue() : history.getStreamId()), null, null, 6,
                null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue openRelatedSeries(NavRouter navController, Series series) {
        NavigateDefaults.navigate(navController, "series_details/" + series.getId(), null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue openMovieFromHome(NavRouter navController, Movie movie) {
        NavigateDefaults.navigate(navController, "movie_details/" + movie.getId(), null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    /**
     * Inclusive pop removes the matched entry as well as everything above it before login is
     * shown.
     */
    public static UnitValue logoutNavOptions(NavOptions options) {
        options.popUpTo(0, popUp -> inclusiveRootPopUp((PopUpOptions) popUp));
        return UnitValue.INSTANCE;
    }

    /**
     * Plays a downloaded file, passing its location in the optional url query argument. The
     * location is outputUri if present, otherwise outputDisplayPath. When both are null or empty,
     * nothing navigates.
     */
    public static UnitValue playDownload(NavRouter navController, DownloadItem item) {
        String outputUri = item.getOutputUri();
        if (outputUri == null) {
            outputUri = item.getOutputDisplayPath();
            if (outputUri == null) {
                outputUri = "";
            }
        }
        if (outputUri.length() > 0) {
            // Plain paths are turned into file URIs for the player
            String url = !TextSearch.contains(outputUri, "://", false, 2, null) ? "file://".concat(outputUri) : outputUri;
            // Every content type other than MOVIE is routed as "series".
            String type = item.getContentType() == DownloadContentType.MOVIE ? "movie" : "series";
            NavigateDefaults.navigate(navController,
                    "player/" + item.getContentId() + "/" + type + "/" + Uri.encode(item.getContentName()) + "?url="
                    + Uri.encode(url), null, null, 6, null);
        }
        return UnitValue.INSTANCE;
    }

    public static UnitValue downloadsDestination(NavRouter navController, ContentScope scope, BackStackEntry entry,
            ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(1820060372, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:197)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == ComposerHandle.Companion.empty()) {
            back = (Action0) () -> downloadsBack(navController);
            composer.updateRememberedValue(back);
        }
        Action0 onBack = (Action0) back;
        boolean playChanged = composer.changedInstance(navController);
        Object play = composer.rememberedValue();
        if (playChanged || play == ComposerHandle.Companion.empty()) {
            play = (Action1) value -> playDownload(navController, (DownloadItem) value);
            composer.updateRememberedValue(play);
        }
        TvDownloadsScreenKt.TvDownloadsScreen(onBack, (Action1) play, null, composer, 0, 4);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }

    public static UnitValue titleArgument(ArgumentBuilder argument) {
        argument.setType(ArgumentType.STRING);
        return UnitValue.INSTANCE;
    }

    public static UnitValue saveStatePopUp(PopUpOptions popUp) {
        popUp.setSaveState(true);
        return UnitValue.INSTANCE;
    }

    /**
     * Obtains the PlayerViewModel from the current ViewModelStoreOwner, so player state lives as
     * long as that owner's store. Without an owner it calls Errors.fail.
     */
    public static UnitValue playerDestination(NavRouter navController, ContentScope scope, BackStackEntry entry,
            ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(2065868246, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:231)");
        }
        // Both replace groups opened for the view model lookup are closed before the player screen
        // is composed, so the group structure stays balanced.
        composer.startReplaceGroup(1890788296);
        StoreOwner owner = LocalStoreOwner.INSTANCE.current(composer, LocalStoreOwner.STABLE_FLAGS);
        if (owner != null) {
            ViewModelProvider.Factory factory = ViewModelFactories.create(owner, composer, 0);
            composer.startReplaceGroup(1729797275);
            // Owners that provide default creation extras have them passed to the factory; all
            // other owners get empty extras.
            ViewModelExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                    : ViewModelExtras.Empty.INSTANCE;
            BaseViewModel model = ViewModels.viewModel(PlayerViewModel.class, owner, null, factory, extras, composer,
                    36936, 0);
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            PlayerViewModel viewModel = (PlayerViewModel) model;
            PlayerEngine engine = viewModel.getPlayerEngine();
            boolean backChanged = composer.changedInstance(navController);
            Object back = composer.rememberedValue();
            if (backChanged || back == ComposerHandle.Companion.empty()) {
                back = (Action0) () -> playerBack(navController);
                composer.updateRememberedValue(back);
            }
            PlayerScreenKt.PlayerScreen(viewModel, engine, (Action0) back, composer, 0, 0);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
            return UnitValue.INSTANCE;
        }
        Errors.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        return null;
    }

    public static UnitValue inclusiveLoginPopUp(PopUpOptions popUp) {
        popUp.setInclusive(true);
        return UnitValue.INSTANCE;
    }

    public static UnitValue inclusiveRootPopUp(PopUpOptions popUp) {
        popUp.setInclusive(true);
        return UnitValue.INSTANCE;
    }

    /**
     * Typed LONG, so the player's id segment is parsed as a long.
     */
    public static UnitValue playerIdArgument(ArgumentBuilder argument) {
        argument.setType(ArgumentType.LONG);
        return UnitValue.INSTANCE;
    }

    public static UnitValue openSearchFromHub(Action1 openFromHub) {
        openFromHub.invoke("search");
        return UnitValue.INSTANCE;
    }

    public static UnitValue searchDestination(NavRouter navController, ContentScope scope, BackStackEntry entry,
            ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-1675281561, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:177)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == ComposerHandle.Companion.empty()) {
            back = (Action0) () -> searchBack(navController);
            composer.updateRememberedValue(back);
        }
        Action0 onBack = (Action0) back;
        boolean movieChanged = composer.changedInstance(navController);
        Object movie = composer.rememberedValue();
        if (movieChanged || movie == ComposerHandle.Companion.empty()) {
            movie = (Action1) value -> openMovieFromSearch(navController, (Movie) value);
            composer.updateRememberedValue(movie);
        }
        Action1 onMovie = (Action1) movie;
        boolean seriesChanged = composer.changedInstance(navController);
        Object series = composer.rememberedValue();
        if (seriesChanged || series == ComposerHandle.Companion.empty()) {
            series = (Action1) value -> openSeriesFromSearch(navController, (Series) value);
            composer.updateRememberedValue(series);
        }
        Action1 onSeries = (Action1) series;
        boolean liveChanged = composer.changedInstance(navController);
        Object live = composer.rememberedValue();
        if (liveChanged || live == ComposerHandle.Companion.empty()) {
            live = (Action1) value -> playLiveFromSearch(navController, (LiveStream) value);
            composer.updateRememberedValue(live);
        }
        TvSearchScreenKt.TvSearchScreen(onBack, onMovie, onSeries, (Action1) live, null, composer, 0, 16);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }

    public static UnitValue liveBack(NavRouter navController) {
        navController.popBackStack();
        return UnitValue.INSTANCE;
    }

    public static UnitValue keepHubPopUp(PopUpOptions popUp) {
        popUp.setInclusive(false);
        popUp.setSaveState(true);
        return UnitValue.INSTANCE;
    }

    /**
     * Restart entry for tvAppNavigation. Setting bit 0 of changed makes the body run rather than
     * skip.
     */
    public static UnitValue recompose(NavRouter navController, PlayerEngine playerEngine,
            GlobalPlayerState globalPlayerState, UiModifier modifier, String startDestination, int changed,
            int defaults, ComposerHandle composer, int flags) {
        tvAppNavigation(navController, playerEngine, globalPlayerState, modifier, startDestination, composer,
                ChangedFlags.update(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

    /**
     * Live streams skip the details page and go straight to the player with type "live" and no
     * url.
     */
    public static UnitValue playLiveStream(NavRouter navController, LiveStream stream) {
        NavigateDefaults.navigate(navController,
                "player/" + stream.getId() + "/live/" + Uri.encode(stream.getName()), null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue openSeriesFromHome(NavRouter navController, Series series) {
        NavigateDefaults.navigate(navController, "series_details/" + series.getId(), null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue openContinueWatching(NavRouter navController) {
        NavigateDefaults.navigate(navController, "continue_watching", null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue openMovieFromTrending(NavRouter navController, Movie movie) {
        NavigateDefaults.navigate(navController, "movie_details/" + movie.getId(), null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue seriesDestination(NavRouter navController, ContentScope scope, BackStackEntry entry,
            ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-2043993372, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:138)");
        }
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == ComposerHandle.Companion.empty()) {
            back = (Action0) () -> seriesBack(navController);
            composer.updateRememberedValue(back);
        }
        Action0 onBack = (Action0) back;
        boolean seriesChanged = composer.changedInstance(navController);
        Object series = composer.rememberedValue();
        if (seriesChanged || series == ComposerHandle.Companion.empty()) {
            series = (Action1) value -> openSeriesFromList(navController, (Series) value);
            composer.updateRememberedValue(series);
        }
        TvSeriesScreenKt.TvSeriesScreenContent(onBack, (Action1) series, null, composer, 0, 4);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Same stop-then-navigate order as stopAndOpenFromHub, but pops to the given home route.
     */
    public static UnitValue stopAndOpenSection(GlobalPlayerState state, PlayerEngine engine, NavRouter navController,
            String homeRoute, String route) {
        state.hide();
        engine.stop();
        navController.navigate(route, options -> sectionNavOptions(homeRoute, (NavOptions) options));
        return UnitValue.INSTANCE;
    }

    public static UnitValue openMovieFromList(NavRouter navController, Movie movie) {
        NavigateDefaults.navigate(navController, "movie_details/" + movie.getId(), null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    /**
     * Hides the global player and stops the engine before navigating, so playback does not
     * continue under the chosen section.
     */
    public static UnitValue stopAndOpenFromHub(GlobalPlayerState state, PlayerEngine engine, NavRouter navController,
            String route) {
        state.hide();
        engine.stop();
        navController.navigate(route, options -> hubNavOptions((NavOptions) options));
        return UnitValue.INSTANCE;
    }

    public static UnitValue openSeriesDetailsById(NavRouter navController, long id) {
        NavigateDefaults.navigate(navController, "series_details/" + id, null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue logout(NavRouter navController) {
        navController.navigate("login", options -> logoutNavOptions((NavOptions) options));
        return UnitValue.INSTANCE;
    }

    public static UnitValue openSeriesFromSearch(NavRouter navController, Series series) {
        NavigateDefaults.navigate(navController, "series_details/" + series.getId(), null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue openMovieFromSearch(NavRouter navController, Movie movie) {
        NavigateDefaults.navigate(navController, "movie_details/" + movie.getId(), null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue openRelatedMovie(NavRouter navController, Movie movie) {
        NavigateDefaults.navigate(navController, "movie_details/" + movie.getId(), null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    /**
     * Typed LONG, so the id segment of movie_details is parsed as a long.
     */
    public static UnitValue movieIdArgument(ArgumentBuilder argument) {
        argument.setType(ArgumentType.LONG);
        return UnitValue.INSTANCE;
    }

    public static UnitValue settingsDestination(Action0 returnHome, NavRouter navController, ContentScope scope,
            BackStackEntry entry, ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(1697156435, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:186)");
        }
        boolean logoutChanged = composer.changedInstance(navController);
        Object onLogout = composer.rememberedValue();
        if (logoutChanged || onLogout == ComposerHandle.Companion.empty()) {
            onLogout = (Action0) () -> logout(navController);
            composer.updateRememberedValue(onLogout);
        }
        // returnHome is already remembered in tvAppNavigation, so it is passed through unchanged.
        TvSettingsScreenKt.TvSettingsScreen(returnHome, (Action0) onLogout, null, composer, 0, 4);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }

    public static UnitValue keepHomePopUp(PopUpOptions popUp) {
        popUp.setInclusive(false);
        popUp.setSaveState(true);
        return UnitValue.INSTANCE;
    }

    public static UnitValue trendingDestination(NavRouter navController, ContentScope scope, BackStackEntry entry,
            ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(1882262113, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:112)");
        }
        boolean movieChanged = composer.changedInstance(navController);
        Object movie = composer.rememberedValue();
        if (movieChanged || movie == ComposerHandle.Companion.empty()) {
            movie = (Action1) value -> openMovieFromTrending(navController, (Movie) value);
            composer.updateRememberedValue(movie);
        }
        Action1 onMovie = (Action1) movie;
        boolean seriesChanged = composer.changedInstance(navController);
        Object series = composer.rememberedValue();
        if (seriesChanged || series == ComposerHandle.Companion.empty()) {
            series = (Action1) value -> openSeriesFromTrending(navController, (Series) value);
            composer.updateRememberedValue(series);
        }
        Action1 onSeries = (Action1) series;
        boolean backChanged = composer.changedInstance(navController);
        Object back = composer.rememberedValue();
        if (backChanged || back == ComposerHandle.Companion.empty()) {
            back = (Action0) () -> trendingBack(navController);
            composer.updateRememberedValue(back);
        }
        TvTrendingScreenKt.TvTrendingScreen(onMovie, onSeries, (Action0) back, null, composer, 0, 8);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * url is the only optional player argument. It is nullable with a null default, so player
     * routes built without "?url=" still match and the screen receives null.
     */
    public static UnitValue urlArgument(ArgumentBuilder argument) {
        argument.setType(ArgumentType.STRING);
        argument.setNullable(true);
        argument.setDefaultValue(null);
        return UnitValue.INSTANCE;
    }

    /**
     * Root navigation composable for the TV app. The changed and defaults bit sets carry one
     * two-bit field per parameter: navController 0x6, playerEngine 0x30, globalPlayerState 0x180,
     * modifier 0xc00, startDestination 0x6000. Within each field the lower value means unchanged
     * and the doubled value means changed, for example 2 or 4 for navController and 16 or 32 for
     * the engine. Bit 0 forces the body to run.
     */
    public static final void tvAppNavigation(NavRouter navController, PlayerEngine playerEngine,
            GlobalPlayerState globalPlayerState, UiModifier modifier, String startDestination,
            ComposerHandle composer, int changed, int defaults) {
        int dirty = changed;
        ComposerHandle restartComposer = composer.startRestartGroup(1553800133);
        // Fold the parameters' change state into the dirty bits that decide whether this call can be skipped
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(navController) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // When the caller sets bit 0x40, the engine is compared by identity instead of through
            // changed().
            dirty |= ((changed & 0x40) == 0 ? restartComposer.changed(playerEngine)
                    : restartComposer.changedInstance(playerEngine)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(globalPlayerState) ? 256 : 128;
        }
        // Defaults bit 0x8 marks modifier as omitted and 0x10 marks startDestination as omitted.
        // An omitted parameter gets both field bits (0xc00 or 0x6000). Its real default is applied
        // only inside the execute branch.
        int modifierDefault = defaults & 8;
        UiModifier modifierValue;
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
        if (startDefault != 0) {
            dirty |= 0x6000;
            startRoute = startDestination;
        } else if ((changed & 0x6000) == 0) {
            startRoute = startDestination;
            dirty |= restartComposer.changed(startDestination) ? 16384 : 8192;
        } else {
            startRoute = startDestination;
        }
        boolean engineUnchanged = false;
        // Worked example: with all five arguments unchanged, the fields give 2|16|128|1024|8192 =
        // 9362 (0x2492), and the body is skipped. A changed argument clears its field's low bit (4
        // & 0x2493 = 0). A forced call sets bit 0. Either one makes the masked value differ, so
        // the body runs. A defaulted field (0xc00 & 0x2493 = 0x400) masks the same as an unchanged
        // one, so it never blocks skipping.
        if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (modifierDefault != 0) {
                modifierValue = UiModifier.Companion;
            }
            if (startDefault != 0) {
                // An omitted start destination always means the login screen.
                startRoute = "login";
            }
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1553800133, dirty, -1,
                        "com.norrivan.app.ui.tv.navigation.TvAppNavigation (TvAppNavigation.kt:35)");
            }
            // The hub replaces the home screen as landing destination when the feature is enabled
            String homeRoute;
            if (TvFeatureFlags.INSTANCE.isHubEnabled()) {
                homeRoute = "hub";
            } else {
                homeRoute = "home";
            }
            // The flag is read on every composition. The lambdas below that capture homeRoute
            // include changed(homeRoute) in their keys, so a flipped flag rebuilds them. The hub
            // callback pops to the literal "hub" route and does not depend on homeRoute.
            boolean stateChanged = restartComposer.changedInstance(globalPlayerState);
            // A value of 32 means the engine field reported a change. The identity re-check runs
            // only when the caller set 0x40.
            int engineBits = dirty & 0x70;
            boolean hubChanged = stateChanged
                    | (engineBits == 32 || (dirty & 0x40) != 0 && restartComposer.changedInstance(playerEngine))
                    | restartComposer.changedInstance(navController);
            Object openFromHub = restartComposer.rememberedValue();
            if (hubChanged || openFromHub == ComposerHandle.Companion.empty()) {
                openFromHub = (Action1) route -> stopAndOpenFromHub(globalPlayerState, playerEngine, navController,
                        (String) route);
                restartComposer.updateRememberedValue(openFromHub);
            }
            Action1 onOpenFromHub = (Action1) openFromHub;
            boolean sectionChanged = restartComposer.changedInstance(globalPlayerState)
                    | (engineBits == 32 || (dirty & 0x40) != 0 && restartComposer.changedInstance(playerEngine))
                    | restartComposer.changedInstance(navController) | restartComposer.changed(homeRoute);
            Object openSection = restartComposer.rememberedValue();
            if (sectionChanged || openSection == ComposerHandle.Companion.empty()) {
                String home = homeRoute;
                openSection = (Action1) route -> stopAndOpenSection(globalPlayerState, playerEngine, navController,
                        home, (String) route);
                restartComposer.updateRememberedValue(openSection);
            }
            Action1 onOpenSection = (Action1) openSection;
            boolean returnChanged = restartComposer.changedInstance(globalPlayerState)
                    | (engineBits == 32 || (dirty & 0x40) != 0 && restartComposer.changedInstance(playerEngine)
                    ? true : engineUnchanged)
                    | restartComposer.changedInstance(navController) | restartComposer.changed(homeRoute);
            Object returnHome = restartComposer.rememberedValue();
            if (returnChanged || returnHome == ComposerHandle.Companion.empty()) {
                String home = homeRoute;
                returnHome = (Action0) () -> stopAndReturnHome(globalPlayerState, playerEngine, navController, home);
                restartComposer.updateRememberedValue(returnHome);
            }
            Action0 onReturnHome = (Action0) returnHome;
            // The graph builder is keyed on navController, homeRoute and both callbacks.
            // Recreating it rebuilds every destination, so anything new the builder captures must
            // be added to this key.
            boolean graphChanged = restartComposer.changedInstance(navController) | restartComposer.changed(homeRoute)
                    | restartComposer.changed(onOpenFromHub) | restartComposer.changed(onReturnHome);
            Object graph = restartComposer.rememberedValue();
            if (graphChanged || graph == ComposerHandle.Companion.empty()) {
                String home = homeRoute;
                graph = (Action1) builder -> buildNavGraph(navController, home, onOpenFromHub, onReturnHome,
                        (GraphBuilder) builder);
                restartComposer.updateRememberedValue(graph);
            }
            // Maps this call's fields onto navHost's parameters, which are ordered navController,
            // start route, modifier. navController keeps bits 1–3 (dirty & 0xe). startDestination
            // moves from bits 13–15 to 4–6 (>> 9 & 0x70). modifier moves from bits 10–12 to 7–9
            // (>> 3 & 0x380).
            NavHosts.navHost(navController, startRoute, modifierValue, null, null, null, null, null, null, null,
                    (Action1) graph, restartComposer,
                    dirty & 0xe | dirty >> 9 & 0x70 | dirty >> 3 & 0x380, 0, 1016);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A scope is returned only when this group can be recomposed on its own. Re-entry then
        // goes through recompose with the caller's original changed and defaults.
        ScopeUpdater scope = restartComposer.endRestartGroup();
        if (scope != null) {
            UiModifier finalModifier = modifierValue;
            String finalStartRoute = startRoute;
            // Because defaults is passed back unchanged, omitted parameters are resolved to their
            // defaults again on re-entry.
            scope.updateScope((nested, flags) -> recompose(navController, playerEngine, globalPlayerState,
                    finalModifier, finalStartRoute, changed, defaults, (ComposerHandle) nested, (Integer) flags));
        }
    }

    public static UnitValue searchBack(NavRouter navController) {
        navController.popBackStack();
        return UnitValue.INSTANCE;
    }

    /**
     * All five hub callbacks are keyed on openFromHub and are rebuilt together when it changes.
     * Each route string they pass ("live", "movies", "series", "search", "settings") is registered
     * in buildNavGraph.
     */
    public static UnitValue hubDestination(Action1 openFromHub, ContentScope scope, BackStackEntry entry,
            ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(1636454239, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:79)");
        }
        boolean liveChanged = composer.changed(openFromHub);
        Object live = composer.rememberedValue();
        if (liveChanged || live == ComposerHandle.Companion.empty()) {
            live = (Action0) () -> openLiveFromHub(openFromHub);
            composer.updateRememberedValue(live);
        }
        Action0 onLive = (Action0) live;
        boolean moviesChanged = composer.changed(openFromHub);
        Object movies = composer.rememberedValue();
        if (moviesChanged || movies == ComposerHandle.Companion.empty()) {
            movies = (Action0) () -> openMoviesFromHub(openFromHub);
            composer.updateRememberedValue(movies);
        }
        Action0 onMovies = (Action0) movies;
        boolean seriesChanged = composer.changed(openFromHub);
        Object series = composer.rememberedValue();
        if (seriesChanged || series == ComposerHandle.Companion.empty()) {
            series = (Action0) () -> openSeriesFromHub(openFromHub);
            composer.updateRememberedValue(series);
        }
        Action0 onSeries = (Action0) series;
        boolean searchChanged = composer.changed(openFromHub);
        Object search = composer.rememberedValue();
        if (searchChanged || search == ComposerHandle.Companion.empty()) {
            search = (Action0) () -> openSearchFromHub(openFromHub);
            composer.updateRememberedValue(search);
        }
        Action0 onSearch = (Action0) search;
        boolean settingsChanged = composer.changed(openFromHub);
        Object settings = composer.rememberedValue();
        if (settingsChanged || settings == ComposerHandle.Companion.empty()) {
            settings = (Action0) () -> openSettingsFromHub(openFromHub);
            composer.updateRememberedValue(settings);
        }
        TvLiteHubScreenKt.TvLiteHubScreenBody(onLive, onMovies, onSeries, onSearch, (Action0) settings, null, composer,
                0, 32);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }

    public static UnitValue loginDestination(NavRouter navController, String homeRoute, ContentScope scope,
            BackStackEntry entry, ComposerHandle composer, int changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(1715328872, changed, -1,
                    "com.norrivan.app.ui.tv.navigation.TvAppNavigation.<anonymous>.<anonymous>.<anonymous> (TvAppNavigation.kt:71)");
        }
        // Keyed on homeRoute as well as the controller, because finishLogin navigates to whichever
        // home route is current.
        boolean loginChanged = composer.changedInstance(navController) | composer.changed(homeRoute);
        Object onLoggedIn = composer.rememberedValue();
        if (loginChanged || onLoggedIn == ComposerHandle.Companion.empty()) {
            onLoggedIn = (Action0) () -> finishLogin(navController, homeRoute);
            composer.updateRememberedValue(onLoggedIn);
        }
        LoginScreenKt.LoginScreen((Action0) onLoggedIn, null, composer, 0, 2);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }

    public static UnitValue openSeriesFromTrending(NavRouter navController, Series series) {
        NavigateDefaults.navigate(navController, "series_details/" + series.getId(), null, null, 6, null);
        return UnitValue.INSTANCE;
    }

    public static UnitValue openSeriesFromList(NavRouter navController, Series series) {
        NavigateDefaults.navigate(navController, "series_details/" + series.getId(), null, null, 6, null);
        return UnitValue.INSTANCE;
    }
}
