/*
 * Runs as a coroutine body that awaits the source's fetch and stores the result in the target's
 * value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ResultCollector(
    private val target: ResultHolder,
    private val source: ValueSource
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = source.fetch()
        target.value = result
    }
}
