/*
 * Scrolls the lazy list, with animation, to the item index held in the state. The index is read
 * each time the action is invoked, not when it is built.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class RefreshAction(
    private val listState: LazyListState,
    private val episodeIndexState: MutableState<Int>
) {
    suspend operator fun invoke() {
        listState.animateScrollToItem(getEpisodeIndex(episodeIndexState))
    }
}

fun getEpisodeIndex(state: State<Int>): Int = state.value
