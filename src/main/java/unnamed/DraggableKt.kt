/*
 * Provides the entry points for drag handling: a factory and a remembered DraggableState that
 * forward each delta to a callback, and a Modifier.draggable that appends a DraggableElement built
 * from its arguments. Private helpers pick the axis component of an offset or velocity for an
 * orientation.
 */
package unnamed

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope

val DefaultDragStart: suspend CoroutineScope.(Offset) -> Unit = {}

val DefaultDragBlock: suspend CoroutineScope.(Float) -> Unit = {}

fun DraggableState(onDelta: (Float) -> Unit): DraggableState {
    return DefaultDraggableState(onDelta)
}

@Composable
fun rememberDraggableState(onDelta: (Float) -> Unit): DraggableState {
    // rememberUpdatedState lets the state built once by remember call the newest onDelta after
    // recomposition, not the lambda captured on first composition.
    val onDeltaState = rememberUpdatedState(onDelta)
    return remember { DraggableState { onDeltaState.value(it) } }
}

/**
 * Only builds the element; enabled, interactionSource and the callbacks are passed through
 * unchanged.
 */
fun Modifier.draggable(
    state: DraggableState,
    orientation: Orientation,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    startDragImmediately: Boolean = false,
    onDragStarted: suspend CoroutineScope.(startedPosition: Offset) -> Unit = DefaultDragStart,
    onDragStopped: suspend CoroutineScope.(velocity: Float) -> Unit = DefaultDragBlock,
    reverseDirection: Boolean = false
) = this then DraggableElement(
    state = state,
    orientation = orientation,
    enabled = enabled,
    interactionSource = interactionSource,
    startDragImmediately = startDragImmediately,
    onDragStarted = onDragStarted,
    onDragStopped = onDragStopped,
    reverseDirection = reverseDirection
)

/**
 * Vertical takes y; any other orientation takes x.
 */
private fun Offset.toFloat(orientation: Orientation) = if (orientation == Orientation.Vertical) {
    y
} else {
    x
}

private fun Velocity.toFloat(orientation: Orientation) = if (orientation == Orientation.Vertical) {
    y
} else {
    x
}

// Replaces NaN components with zero.
private fun Velocity.toValidVelocity() = Velocity(
    if (x.isNaN()) 0f else x,
    if (y.isNaN()) 0f else y
)
