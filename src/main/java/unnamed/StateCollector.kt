/*
 * Invoking this suspend function object runs the download manager's sync.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StateCollector(private val owner: DownloadManager) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.sync()
    }
}
