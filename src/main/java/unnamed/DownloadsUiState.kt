package unnamed

import com.norrivan.app.domain.model.DownloadItem

/**
 * The downloads screen's state: the downloads, newest first as DownloadManager lists them, and
 * whether the first list is still loading.
 */
data class DownloadsUiState(
    val items: List<DownloadItem> = emptyList(),
    val isLoading: Boolean = false
)
