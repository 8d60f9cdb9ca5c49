/*
 * Converts each emitted storage path into a storage config and forwards it downstream, leaving
 * space figures null.
 */
package unnamed

import com.norrivan.app.domain.model.DownloadStorageConfig
import kotlinx.coroutines.flow.FlowCollector

internal class StorageConfigCollector(
    private val collector: FlowCollector<DownloadStorageConfig>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        val path = value
        // The last path segment, e.g. "a/b" gives "b"; a trailing slash leaves it blank, so "a/b/"
        // keeps the whole path; null gives null.
        val display = path?.substringAfterLast('/')?.let { if (it.isBlank()) path else it }
        val isDefault = path.isNullOrBlank()
        collector.emit(
            DownloadStorageConfig(
                path = path,
                displayName = display,
                totalSpaceBytes = null,
                usedSpaceBytes = null,
                isUserConfigured = !isDefault
            )
        )
    }
}
