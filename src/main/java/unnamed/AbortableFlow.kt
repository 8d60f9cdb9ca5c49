/*
 * Implements collect by wrapping the downstream collector in a ProbeCollector tied to the caller's
 * coroutine context, then hands emission to subclasses through collectFlow.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

public abstract class AbortableFlow<T> : Flow<T> {

    final override suspend fun collect(collector: FlowCollector<T>) {
        val probeCollector = ProbeCollector(collector, coroutineContext)
        try {
            collectFlow(probeCollector)
        } finally {
            // Always release the wrapping collector, also when collection fails
            probeCollector.releaseIntercepted()
        }
    }

    /**
     * Receives the wrapping collector, not the caller's one.
     */
    abstract suspend fun collectFlow(collector: FlowCollector<T>)
}
