/*
 * Adapts a paged scroll state to a targeted scroll handler, turning pixel deltas into whole-item
 * index jumps.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.roundToInt

internal class ScrollableNodeState(
    private val scrollHandler: TargetedScrollHandler,
    private val state: PagedScrollState
) : ScrollHandler {
    override suspend fun performScroll(scope: ScrollContext, velocity: Float): Float {
        val consumed = scrollHandler.performScroll(scope, velocity) { scrollBy(scope, it) }
        // Settles on the current index when only a negligible offset fraction is left.
        if (state.offsetFraction != 0f && abs(state.offsetFraction) < 0.001) {
            state.requestScrollTo(state.currentIndex)
        }
        return consumed
    }

    private fun scrollBy(scope: ScrollContext, delta: Float) {
        // Delta over item size is rounded to whole items, e.g. itemSize 100 with delta 160 moves 2
        // past currentIndex, delta 40 moves none; a zero itemSize keeps the current index.
        val index = (if (state.itemSize != 0) delta / state.itemSize else 0f).roundToInt() + state.currentIndex
        state.updateIndex(scope, index)
    }
}
