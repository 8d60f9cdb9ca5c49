/*
 * Cold flow mapping storage path strings to storage configs, subscribing to the source anew on
 * each collect.
 */
package unnamed

import com.norrivan.app.domain.model.DownloadStorageConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StorageConfigFlow(private val source: Flow<String?>) : Flow<DownloadStorageConfig> {

    override suspend fun collect(collector: FlowCollector<DownloadStorageConfig>) =
        source.collect(StorageConfigCollector(collector))
}
