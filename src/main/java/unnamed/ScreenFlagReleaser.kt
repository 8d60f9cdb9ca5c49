/*
 * Undoes what screenFlagsEffect applied when its effect key changes or the screen leaves
 * composition: clears keep-screen-on, resets the picture-in-picture aspect ratio and exits
 * fullscreen.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import com.norrivan.app.MainActivity

class ScreenFlagReleaser(private val activity: Activity?, private val viewModel: PlayerViewModel) : DisposableEffectResult {
    override fun dispose() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (activity as? MainActivity)?.updatePipAspectRatio(false, 0, 0)
        viewModel.exitFullscreenOnDispose()
    }
}
