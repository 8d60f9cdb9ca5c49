/*
 * Renders one poster cell of the series grid, tying its focus and arrow keys to the CategoryStore
 * and the caller's callbacks. Index 0 always uses the dedicated first requester, and other cells
 * reuse requesters cached by series id. When a cell gains focus it records the series in
 * seriesState, shows loading and sets the store's focused item. Opening a poster writes it to
 * updateState when the selected category id is -2, and to pendingState otherwise.
 */
package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import com.norrivan.app.data.local.entity.Series

class SeriesGridItems(
    private val seriesList: List<Series>,
    private val firstCache: FocusRequester,
    private val caches: MutableMap<Long, FocusRequester>,
    private val columns: Int,
    private val store: CategoryStore,
    private val reverseKeys: Boolean,
    private val onFirstKey: () -> Unit,
    private val onSeriesClick: (Series) -> Unit,
    private val state: State<CategoryState>,
    private val seriesState: MutableState<Series?>,
    private val updateState: MutableState<Series?>,
    private val pendingState: MutableState<Series?>,
) {
    @Composable
    fun SeriesItem(scope: LazyGridItemScope, index: Int) {
        val series = seriesList[index]

        // Pinning index 0 to firstCache lets whoever holds that requester focus the grid's first
        // cell without knowing its series id.
        val m = if (index == 0) firstCache
        else caches.getOrPut(series.id) { FocusRequester() }
        val isFirstColumn = index % columns == 0

        val size = state.value.items.size
        // For example, 10 items in 4 columns gives rest 2, so indices 8 and 9 form the last row.
        // With 8 items rest is 0, so the last row is a full 4, indices 4 to 7.
        val rest = size % columns
        val lastRowSize = if (rest != 0) rest else columns
        val isLastRow = index >= size - lastRowSize

        val rw = Modifier.focusRequester(m)
            .onFocusChanged {
                if (it.isFocused) {
                    seriesState.value = series
                    store.showLoading()
                    store.setFocusedItem(series.id)
                }
            }.onKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown) {
                    if (isFirstColumn) {
                        // Backward is left by default and right when reverseKeys is set. It only
                        // triggers onFirstKey from the first column.
                        val direction = if (reverseKeys) Key.DirectionRight else Key.DirectionLeft
                        if (event.key == direction) {
                            onFirstKey()
                            return@onKeyEvent true
                        }
                    }
                    if (isLastRow && event.key == Key.DirectionDown) {
                        // Down is consumed on the last row, so focus cannot move downward out of
                        // the grid.
                        return@onKeyEvent true
                    }
                }
                // Key-up events and other keys are not consumed, so normal focus movement still
                // applies.
                false
            }

        SeriesPosterCard(
            series = series,
            modifier = rw,
            onClick = {
                onSeriesClick(series)
            },
            onOpen = {
                when (state.value.selectedCategory?.id) {
                    -2L -> updateState.value = series
                    else -> pendingState.value = series
                }
            }
        )
    }
}
