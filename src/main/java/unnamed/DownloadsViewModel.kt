package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The downloads screen: lists every download with its live progress and removes one on request.
 */
class DownloadsViewModel(
    private val downloadManager: DownloadManager
) : ViewModel() {

    /**
     * Loading until DownloadManager's first list arrives.
     */
    val uiState: StateFlow<DownloadsUiState> = downloadManager.observeDownloads()
        .map { DownloadsUiState(items = it, isLoading = false) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DownloadsUiState(isLoading = true))

    /**
     * Cancels the download if it runs, and deletes its record and file.
     */
    fun removeDownload(id: String) {
        viewModelScope.launch { downloadManager.removeDownload(id) }
    }
}
