/*
 * Builds cold flows whose collect runs the given block inside a fresh coroutineScope and hands it
 * that scope and the collector, so coroutines the block launches finish before collect returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun <R> runInScope(crossinline block: suspend CoroutineScope.() -> R): R =
    coroutineScope { block() }

inline fun <T> flowFrom(
    crossinline block: suspend (CoroutineScope, FlowCollector<T>) -> Unit
): Flow<T> =
    object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            runInScope {
                block(this, collector)
            }
        }
    }
