package unnamed

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

enum class SyncStatus { IDLE, SYNCING, COMPLETE, FAILED }

/** Where a catalogue sync stands, with the running counts of parsed channels, movies and series. */
data class SyncProgress(
    val status: SyncStatus = SyncStatus.IDLE,
    val liveCount: Int = 0,
    val movieCount: Int = 0,
    val seriesCount: Int = 0
)

/**
 * Runs a category and full catalogue sync of the active account outside any screen's scope and
 * reports it on syncProgress. start() while a sync runs does nothing; stop() cancels it.
 */
class SyncManager(context: Context, private val repository: XtreamRepository) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val progress = MutableStateFlow(SyncProgress())
    val syncProgress: StateFlow<SyncProgress> = progress.asStateFlow()
    private var job: Job? = null

    @Synchronized
    fun start() {
        if (job?.isActive == true) return
        progress.value = SyncProgress(SyncStatus.SYNCING)
        job = scope.launch {
            try {
                repository.syncCategories()
                repository.syncFullCatalog(
                    { n -> progress.update { it.copy(liveCount = n) } },
                    { n -> progress.update { it.copy(movieCount = n) } },
                    { n -> progress.update { it.copy(seriesCount = n) } }
                )
                progress.update { it.copy(status = SyncStatus.COMPLETE) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                progress.update { it.copy(status = SyncStatus.FAILED) }
            }
        }
    }

    @Synchronized
    fun stop() {
        job?.cancel()
        job = null
        progress.update { if (it.status == SyncStatus.SYNCING) it.copy(status = SyncStatus.IDLE) else it }
    }
}
