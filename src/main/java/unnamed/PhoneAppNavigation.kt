package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.norrivan.app.player.GlobalPlayerState
import com.norrivan.app.player.PlayerEngine
import com.norrivan.app.player.PlayerViewMode

/**
 * What a phone shows: the phone navigation graph (AppNavGraph's AppNavigation) under the global
 * player layer, which draws the playing stream in preview or full screen above the screens. The
 * preview shows only over the slot a screen reports (the live screen's); without one the layer
 * would cover the whole screen and take its taps.
 */
@Composable
fun PhoneAppNavigation(engine: PlayerEngine, state: GlobalPlayerState, startDestination: String) {
    val navController = rememberNavController()
    val mode by state.mode.collectAsStateWithLifecycle()
    val previewBounds by state.previewBounds.collectAsStateWithLifecycle()
    TvTheme {
        Box(Modifier.fillMaxSize().background(AppColors.Background)) {
            AppNavGraph.AppNavigation(navController, engine, state, Modifier.fillMaxSize(), startDestination, currentComposer, 0, 0)
            if (mode != PlayerViewMode.PREVIEW || previewBounds != null) GlobalPlayerLayer(state, Modifier.fillMaxSize())
        }
    }
}
