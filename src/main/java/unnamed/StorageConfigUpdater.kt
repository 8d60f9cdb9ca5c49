/*
 * Applies a chosen storage location: takes persistable read and write permission when a URI is
 * given, saves it to storage preferences, and reports the new config or an error.
 */
package unnamed

import com.norrivan.app.domain.model.DownloadStorageConfig
import com.norrivan.app.domain.model.Result
import kotlinx.coroutines.CoroutineScope

internal class StorageConfigUpdater(
    private val storageUri: String?,
    private val owner: DownloadManager,
    private val displayName: String?
) : suspend (CoroutineScope) -> Result<DownloadStorageConfig> {

    override suspend fun invoke(scope: CoroutineScope): Result<DownloadStorageConfig> =
        try {
            val uri = this.storageUri
            if (uri != null) {
                android.net.Uri.parse(uri).let {
                    owner.context.contentResolver.takePersistableUriPermission(
                        it,
                        android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION or android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
            }
            // Runs only after the grant succeeded, so a failed grant leaves the stored URI
            // unchanged; null is saved too.
            owner.storagePreferences.setDownloadTreeUri(this.storageUri)
            Result.success(
                DownloadStorageConfig(
                    path = uri,
                    displayName = this.displayName,
                    isUserConfigured = !uri.isNullOrBlank()
                )
            )
        } catch (e: Exception) {
            // Any exception from parsing, the grant or saving becomes an error result instead of
            // propagating.
            Result.error("Failed to update storage config", e)
        }
}
