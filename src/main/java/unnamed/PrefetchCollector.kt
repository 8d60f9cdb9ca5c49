/*
 * Passes an emitted position on only once it reaches the last eight items: with 40 items,
 * positions from 32 upward pass.
 */
package unnamed

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

class PrefetchCollector(
    private val collector: FlowCollector<Int>,
    private val state: State<CategoryState>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value >= state.value.items.size - 8) collector.emit(value)
    }
}
