/*
 * Runs a source position flow through PrefetchCollector, so downstream collectors see only
 * positions near the end of the current items.
 */
package unnamed

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrefetchFlow(
    private val source: Flow<Int>,
    private val state: State<CategoryState>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(PrefetchCollector(collector, state))
    }
}
