/*
 * Each emitted page position triggers store.loadMore(); the position value itself is ignored.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class PagePositionCollector(
    private val store: CategoryStore,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        onPageChanged(value)
    }

    private suspend fun onPageChanged(page: Int) {
        store.loadMore()
    }
}
