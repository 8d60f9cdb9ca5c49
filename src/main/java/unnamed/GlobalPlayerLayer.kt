package unnamed

import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norrivan.app.player.GlobalPlayerState
import com.norrivan.app.player.PlayerViewMode

// The global player host, as GlobalPlayerHostKt.java (GlobalPlayerHostContent) draws it; that
// compiled Java can't be built (see the README). One render host for the whole app: in FULLSCREEN
// it fills the screen on black; in PREVIEW it is scaled and moved onto the preview bounds the live
// screen reports (tapping it goes full screen); HIDDEN keeps it composed but invisible. With no
// active engine nothing is drawn.

@Composable
fun GlobalPlayerLayer(playerState: GlobalPlayerState, modifier: Modifier = Modifier) {
    val mode by playerState.mode.collectAsStateWithLifecycle()
    val engine by playerState.activeEngine.collectAsStateWithLifecycle()
    val resizeMode by playerState.resizeMode.collectAsStateWithLifecycle()
    val previewBounds by playerState.previewBounds.collectAsStateWithLifecycle()
    val surfaceType by playerState.surfaceType.collectAsStateWithLifecycle()
    var containerSize by remember { mutableStateOf(IntSize.Zero) }
    val activeEngine = engine ?: return

    val isFullScreen = mode == PlayerViewMode.FULLSCREEN
    val isHidden = mode == PlayerViewMode.HIDDEN
    val bounds = if (!isFullScreen && !isHidden) previewBounds else null
    val targetScaleX = if (bounds != null && containerSize.width != 0) ((bounds.right - bounds.left) / containerSize.width).coerceAtLeast(0.01f) else 1f
    val targetScaleY = if (bounds != null && containerSize.height != 0) ((bounds.bottom - bounds.top) / containerSize.height).coerceAtLeast(0.01f) else 1f
    val targetTransX = bounds?.left ?: 0f
    val targetTransY = bounds?.top ?: 0f
    // Low-end devices jump straight to the target; others move over 250 ms.
    val spec = if (PerformanceLocals.localPerformanceTier().current == PerformanceTier.LITE) snap<Float>() else tween(250)
    val playerScaleX by animateFloatAsState(targetScaleX, spec, label = "playerScaleX")
    val playerScaleY by animateFloatAsState(targetScaleY, spec, label = "playerScaleY")
    val playerTransX by animateFloatAsState(targetTransX, spec, label = "playerTransX")
    val playerTransY by animateFloatAsState(targetTransY, spec, label = "playerTransY")

    Box(
        modifier
            .fillMaxSize()
            .onGloballyPositioned { containerSize = it.size }
            .graphicsLayer {
                transformOrigin = TransformOrigin(0f, 0f)
                scaleX = playerScaleX
                scaleY = playerScaleY
                translationX = playerTransX
                translationY = playerTransY
                alpha = if (isHidden) 0f else 1f
                clip = true
                if (playerScaleX < 0.99f && !isHidden) {
                    Log.d("TransformDebug", "Applied: Scale=($scaleX, $scaleY) Trans=($translationX, $translationY) Origin=$transformOrigin")
                }
            }
            .background(if (isFullScreen) Color.Black else Color.Transparent)
            .clickable(remember { MutableInteractionSource() }, null, enabled = !isFullScreen && !isHidden) {
                playerState.enterFullScreen(playerState.activeEngine.value)
            },
    ) {
        PlayerRenderBindingKt.PlayerRenderViewContent(
            activeEngine, playerState, true, resizeMode, surfaceType, Modifier.fillMaxSize(), currentComposer, 0, 0,
        )
    }
}
