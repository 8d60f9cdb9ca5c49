package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.norrivan.app.player.GlobalPlayerState
import com.norrivan.app.player.PlayerEngine

/**
 * What a phone shows: the phone navigation graph (AppNavGraph's AppNavigation) under the global
 * player layer, which draws the playing stream in preview or full screen above the screens.
 */
@Composable
fun PhoneAppNavigation(engine: PlayerEngine, state: GlobalPlayerState, startDestination: String) {
    val navController = rememberNavController()
    TvTheme {
        Box(Modifier.fillMaxSize().background(AppColors.Background)) {
            AppNavGraph.AppNavigation(navController, engine, state, Modifier.fillMaxSize(), startDestination, currentComposer, 0, 0)
            GlobalPlayerLayer(state, Modifier.fillMaxSize())
        }
    }
}
