/*
 * Two composables restore focus to a remembered category and episode. They first switch category
 * through a callback and focus that category's requester, then poll for the episode's index,
 * scroll it into view and focus its requester. The two differ only in whether the item list is
 * held in a LazyListState or a LazyGridState. Each step pauses 50 ms after a change before acting
 * on it, and a missing FocusRequester in either map skips that focus request.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import com.norrivan.app.data.local.entity.Category
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Switches to the target category if needed, then scrolls to the target item and requests focus on it.
@Composable
fun restoreFocus(
    targetCategoryId: Long?,
    targetEpisodeId: Long?,
    currentCategory: Category?,
    onCategoryMismatch: (Long) -> Unit,
    loadedItems: LazyListState?,
    itemsState: LazyListState,
    scrollCache: Map<Long, FocusRequester>,
    scrollStates: Map<Long, FocusRequester>,
    targetItemIndex: (Long) -> Int,
    restore: Boolean = true
) {
    // The job is launched in this scope rather than the effect's own, so it lives as long as the
    // composable and is not cancelled when restore changes.
    val scope = rememberCoroutineScope()
    // Keyed only on restore, so changing the target IDs alone does not rerun the restoration.
    LaunchedEffect(restore) {
        if (!restore) return@LaunchedEffect
        // With neither ID set there is nothing to restore.
        if (targetEpisodeId != null || targetCategoryId != null) {
            scope.launch {
                // 1. Category mismatch correction
                if (targetCategoryId != null && targetCategoryId != currentCategory?.id) {
                    onCategoryMismatch(targetCategoryId)
                    // Gives the category switch time to take effect; currentCategory is not read
                    // again afterwards.
                    delay(50)
                }

                // 2. Focus the target category
                if (loadedItems != null && targetCategoryId != null) {
                    // Looked up by category ID; the category is focused only when loadedItems is
                    // non-null.
                    val pos = scrollCache[targetCategoryId]
                    if (pos != null) {
                        pos.requestFocus()
                    }
                }

                // 3. Wait for the target item to appear in the list
                if (targetEpisodeId == null) {
                    return@launch
                }

                var targetIdx = -1
                // Polls up to 15 times at 50 ms, about 750 ms at most. Every pass calls
                // targetItemIndex, even after a hit, so targetIdx keeps the last result, and delay
                // runs only on misses; found on the third try, the remaining 12 calls run without
                // waiting.
                repeat(15) {
                    targetIdx = targetItemIndex(targetEpisodeId)
                    if (targetIdx < 0)
                        delay(50)
                }

                // A negative index after all passes means the episode never appeared, so nothing
                // is scrolled or focused.
                if (targetIdx < 0) return@launch
                val lazyItems = itemsState.layoutInfo.visibleItemsInfo
                // Only items currently laid out count, so a target outside the viewport leads to
                // scrollToItem, which suspends until the jump completes.
                val itemLoaded = lazyItems.any { it.index == targetIdx }
                // scrollToItem is called only when no visible item already has the target index.
                if (!itemLoaded) {
                    itemsState.scrollToItem(targetIdx)
                }

                // Lets the scrolled-to item compose before its requester is asked for focus.
                delay(50)

                // Looked up by episode ID, not by list index.
                val finalCache = scrollStates[targetEpisodeId]
                if (finalCache != null) {
                    finalCache.requestFocus()
                }
            }
        }
    }
}

// Same as restoreFocus, for an item list held in a LazyGridState.
@Composable
fun restoreFocusForState(
    targetCategoryId: Long?,
    targetEpisodeId: Long?,
    currentCategory: Category?,
    onCategoryMismatch: (Long) -> Unit,
    loadedItems: LazyListState?,
    itemsState: LazyGridState,
    scrollCache: Map<Long, FocusRequester>,
    scrollStates: Map<Long, FocusRequester>,
    targetItemIndex: (Long) -> Int,
    restore: Boolean = true
) {
    val scope = rememberCoroutineScope()
    LaunchedEffect(restore) {
        if (!restore) return@LaunchedEffect
        if (targetEpisodeId != null || targetCategoryId != null) {
            scope.launch {
                // 1. Category mismatch correction
                if (targetCategoryId != null && targetCategoryId != currentCategory?.id) {
                    onCategoryMismatch(targetCategoryId)
                    delay(50)
                }

                // 2. Focus the target category
                if (loadedItems != null && targetCategoryId != null) {
                    val pos = scrollCache[targetCategoryId]
                    if (pos != null) {
                        pos.requestFocus()
                    }
                }

                // 3. Wait for the target item to appear in the list
                if (targetEpisodeId == null) return@launch

                var targetIdx = -1
                // Same polling as restoreFocus: 15 calls, with a 50 ms delay only after each miss.
                repeat(15) {
                    targetIdx = targetItemIndex(targetEpisodeId)
                    if (targetIdx < 0) delay(50)
                }

                if (targetIdx < 0) return@launch

                val lazyItems = itemsState.layoutInfo.visibleItemsInfo
                val itemLoaded = lazyItems.any { it.index == targetIdx }
                // Grid layout info uses the same item indexes, so the visibility check and scroll
                // behave as in restoreFocus.
                if (!itemLoaded) {
                    itemsState.scrollToItem(targetIdx)
                }

                delay(50)

                val finalCache = scrollStates[targetEpisodeId]
                if (finalCache != null) {
                    finalCache.requestFocus()
                }
            }
        }
    }
}
