/*
 * Disposal callback for a DisposableEffect: when the effect leaves composition, it hides the
 * player unless the player is in fullscreen mode.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import com.norrivan.app.player.PlayerViewMode

class FullscreenHideAction(
    private val viewModel: LiveTvViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        if (viewModel.playerState.mode.value != PlayerViewMode.FULLSCREEN) {
            viewModel.playerState.hide()
        }
    }
}
