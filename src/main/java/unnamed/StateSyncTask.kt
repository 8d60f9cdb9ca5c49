/*
 * Invoking this suspend function object runs sync on the download manager.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StateSyncTask(private val owner: DownloadManager) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.sync()
    }
}
