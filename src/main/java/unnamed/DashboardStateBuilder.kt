/*
 * Builds one dashboard snapshot from the active accounts, the filtered playback history and the
 * download list, and adds catalog totals counted straight from the live, movie and series boxes.
 * The view model calls build once for each combined emission, so the totals are counted again on
 * every call.
 */
package unnamed

import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.PlaybackHistory
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.domain.model.DownloadItem
import com.norrivan.app.domain.model.DownloadStatus
import io.objectbox.Box

class DashboardStateBuilder(
    private val liveStreamBox: Box<LiveStream>,
    private val movieBox: Box<Movie>,
    private val seriesBox: Box<Series>
) {
    fun build(
        accounts: List<XtreamAccount>,
        history: List<PlaybackHistory>,
        downloads: List<DownloadItem>
    ): TrendingUiState {
        // Only the first account is read. With an empty list the account falls back to a null
        // expiry, an empty status and zero connections.
        val firstAccount = accounts.firstOrNull()
        val completedDownloads = downloads.filter { it.status == DownloadStatus.COMPLETED }
        // The completed download with the latest completedAt supplies the poster, and a missing
        // time counts as 0. For example, items at 0 and 1700 give the 1700 one's poster. The
        // poster is null when nothing has completed.
        val lastDownloadPoster = completedDownloads.maxByOrNull { it.completedAt ?: 0L }?.posterUrl

        return TrendingUiState(
            isLoading = false,
            liveCount = liveStreamBox.count().toInt(),
            movieCount = movieBox.count().toInt(),
            seriesCount = seriesBox.count().toInt(),
            downloadCount = downloads.size,
            completedCount = completedDownloads.size,
            posterUrl = lastDownloadPoster,
            account = AccountInfo(
                expiryDate = firstAccount?.expiryDate,
                status = firstAccount?.status ?: "",
                maxConnections = firstAccount?.maxConnections ?: 0
            ),
            history = history
        )
    }
}
