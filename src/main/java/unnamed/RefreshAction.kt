package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

class RefreshAction(
    private val listState: LazyListState,
    private val episodeIndexState: MutableState<Int>
) {
    suspend operator fun invoke() {
        // The scroll target is read from episodeIndexState on each call, not at construction.
        listState.animateScrollToItem(getEpisodeIndex(episodeIndexState))
    }
}
