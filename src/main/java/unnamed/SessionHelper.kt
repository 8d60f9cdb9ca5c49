/*
 * Compose pointer-input helpers that feed one PointerGestureListener from two concurrent
 * detectors. One detector reports press and release of each gesture's first pointer, and the other
 * reports drag start, movement, end and cancel. Both run inside one coroutineScope, so
 * detectPointerGestures returns only after both detectors finish.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.util.fastAny
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs press tracking and drag detection side by side and forwards both to [listener].
 */
suspend fun PointerInputScope.detectPointerGestures(listener: PointerGestureListener) {
    coroutineScope {
        // UNDISPATCHED starts each detector immediately, so both are already awaiting input before
        // the first pointer event arrives.
        launch(start = CoroutineStart.UNDISPATCHED) {
            detectPress(listener)
        }
        launch(start = CoroutineStart.UNDISPATCHED) {
            detectDrag(listener)
        }
    }
}

private suspend fun PointerInputScope.detectDrag(listener: PointerGestureListener) {
    detectDragGestures(
        onDragStart = { offset -> listener.onDragStart(offset, InputSource.Touch) },
        onDragEnd = { listener.onDragEnd() },
        onDragCancel = { listener.onCancel() },
        onDrag = { _, dragAmount -> listener.onDrag(dragAmount) }
    )
}

private suspend fun PointerInputScope.detectPress(listener: PointerGestureListener) {
    awaitEachGesture {
        // requireUnconsumed = false lets the press be reported even when the drag detector has
        // already consumed the down event.
        val down = awaitFirstDown(requireUnconsumed = false)
        listener.onPress(down.position)
        // Wait until the pointer that went down is no longer pressed
        do {
            // Only the original pointer is tracked, so other fingers going down or up don't
            // trigger onRelease; it fires once that pointer lifts or drops out of the event.
            val event = awaitPointerEvent()
        } while (event.changes.fastAny { it.id == down.id && it.pressed })
        listener.onRelease()
    }
}
