/*
 * Draws press ripples and one shared interaction layer over a node's content, with subclasses
 * supplying how individual ripples are added, removed and drawn. On attach it collects the
 * interaction source: press events go to the subclass hooks, and any other interaction goes to an
 * InteractionLayer created on first use. Presses that arrive before the first remeasure are
 * queued, then replayed with the measured size and alpha. Draw order is content first, then the
 * shared layer, then subclass ripples.
 */
package unnamed

import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class InteractionRipple(
    private val interactionSource: InteractionSource,
    private val bounded: Boolean,
    private val radius: Dp,
    private val colorProvider: ColorProducer,
    private val rippleTheme: () -> RippleTheme
) : Modifier.Node(), CompositionLocalConsumerModifierNode, DrawModifierNode, LayoutAwareModifierNode {
    /**
     * Redraws are not requested automatically; dispatchPress calls invalidateDraw when it creates
     * the layer.
     */
    final override val shouldAutoInvalidate: Boolean = false
    private var ripple: InteractionLayer? = null
    private var alpha = 0f
    private var size = Size.Unspecified
    /**
     * Set on the first onRemeasured and never reset; until then, presses are queued instead of
     * handled.
     */
    private var sizeChanged = false
    // Press interactions that arrive before the first measurement wait here until a size is known
    private val pressInteractions = MutableObjectList<PressInteraction>()

    override fun ContentDrawScope.draw() {
        drawContent()
        ripple?.draw(this, alpha, getRippleColor())
        drawRipples()
    }

    fun getIsBounded(): Boolean {
        return bounded
    }

    fun getRippleTheme(): () -> RippleTheme {
        return rippleTheme
    }

    fun getRippleColor(): Color {
        return colorProvider()
    }

    fun getSize(): Size {
        return size
    }

    fun getAlpha(): Float {
        return alpha
    }

    abstract fun DrawScope.drawRipples()

    abstract fun addRipple(interaction: PressInteraction.Press, size: Size, alpha: Float)

    abstract fun removeRipple(interaction: PressInteraction.Press)

    override fun onRemeasured(newSize: IntSize) {
        sizeChanged = true
        val density = requireDensity()
        size = newSize.toSize()
        // alpha holds a pixel radius: getRippleRadius is used when radius is unspecified (NaN),
        // otherwise radius is converted with density, e.g. 20.dp at density 2 gives 40f.
        alpha = if (radius.value.isNaN()) getRippleRadius(density, bounded, size) else density.run { radius.toPx() }
        // Replays queued presses in arrival order with the new size, then clears them so a later
        // remeasure does not add them again.
        pressInteractions.forEach { handleInteraction(it) }
        pressInteractions.clear()
    }

    /**
     * Release and Cancel both remove by their originating Press, so subclasses must key ripples by
     * that Press object.
     */
    fun handleInteraction(interaction: PressInteraction) {
        when (interaction) {
            is PressInteraction.Press -> addRipple(interaction, size, alpha)
            is PressInteraction.Release -> removeRipple(interaction.press)
            is PressInteraction.Cancel -> removeRipple(interaction.press)
        }
    }

    override fun onAttach() {
        // Collection runs in the node's coroutine scope, so it stops when the node is detached;
        // the launch block's own scope is passed on to the layer.
        coroutineScope.launch { interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction -> {
                    if (sizeChanged) handleInteraction(interaction)
                    else pressInteractions.add(interaction)
                }
                else -> dispatchPress(interaction, this)
            }
        } }
    }

    /**
     * Creates the layer lazily on the first non-press interaction and stores it so later events
     * reuse it; invalidating draw lets draw pick up the new layer.
     */
    fun dispatchPress(interaction: Interaction, scope: CoroutineScope) {
        (ripple ?: InteractionLayer(bounded, rippleTheme)
            .also { invalidateDraw(); ripple = it }).handleInteraction(interaction, scope)
    }
}
