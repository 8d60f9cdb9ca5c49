/*
 * Turns stored download rows into domain items in the same order, overlaying progress byte counts
 * looked up by downloadId.
 */
package unnamed

import com.norrivan.app.data.local.entity.DownloadEntity
import com.norrivan.app.domain.model.DownloadItem

/**
 * Merges [DownloadEntity] rows with live byte counts into [List]<[DownloadItem]>.
 */
internal class DownloadItemMapper :
    suspend (List<DownloadEntity>, Map<String, Long?>, Map<String, Long>) -> List<DownloadItem> {
    override suspend fun invoke(
        entities: List<DownloadEntity>,
        liveDownloadedBytes: Map<String, Long?>,
        liveTotalBytes: Map<String, Long>
    ): List<DownloadItem> =
        entities.map { e ->
            val base = e.toDomain()
            // A missing or null live count gives 0 downloaded bytes, while a missing total stays
            // null, so an unknown size is not shown as zero.
            base.copy(
                downloadedBytes = liveDownloadedBytes[e.downloadId] ?: 0L,
                totalBytes = liveTotalBytes[e.downloadId]
            )
        }
}
