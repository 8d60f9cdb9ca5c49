package unnamed

import com.norrivan.app.domain.model.DownloadItem
import com.norrivan.app.domain.model.DownloadRequest
import com.norrivan.app.domain.model.DownloadStorageConfig
import com.norrivan.app.domain.model.Result
import kotlinx.coroutines.flow.Flow

/**
 * The downloads repository (DownloadManager), not the Android service of the same name in
 * data.manager that shows its progress.
 */
interface DownloadService {
    suspend fun enqueue(request: DownloadRequest): Result<DownloadItem>

    fun observeDownloads(): Flow<List<DownloadItem>>

    /** The downloads pending or running, with their speed. */
    fun observeActiveDownloads(): Flow<List<DownloadItem>>

    suspend fun removeDownload(id: String)

    /** The download folder. */
    fun downloadFolder(): Flow<DownloadStorageConfig>

    /** Makes the folder at uri (a document tree) the download folder; null returns to the default one. */
    suspend fun setDownloadFolder(uri: String?, displayName: String?): Result<DownloadStorageConfig>
}
