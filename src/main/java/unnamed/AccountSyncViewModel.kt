/*
 * Builds one account status for the screen from ObjectBox query flows (counts of live streams,
 * movies and series, plus the active account), the local syncing and message flags, and two
 * preference flows. combine re-emits whenever any source changes, and stateIn shares the result
 * while collectors exist, keeping it five seconds after the last one leaves. sync drives the
 * repository's category and catalog sync, with the syncing flag guarding against overlapping runs.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.data.local.entity.XtreamAccount_
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.flow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AccountSyncViewModel(
    private val boxStore: BoxStore,
    private val syncRepository: XtreamRepository,
    private val settings: AppPreferences,
    private val isSyncingDependency: ConfigRepository
) : ViewModel() {
    
    private val accountBox: Box<XtreamAccount> = boxStore.boxFor()
    
    // Internal states
    private val _isSyncing = MutableStateFlow(false)
    private val _statusMessage = MutableStateFlow<String?>(null)
    
    // Combine multiple sources to build the AccountStatus
    val uiState: StateFlow<AccountStatus> = combine(
        // Combined counts fetch via reactive ObjectBox
        boxStore.boxFor<LiveStream>().query().build().flow().map { it.size },
        boxStore.boxFor<Movie>().query().build().flow().map { it.size },
        boxStore.boxFor<Series>().query().build().flow().map { it.size },
        
        // Active DB Account
        accountBox.query(XtreamAccount_.isActive.equal(true)).build().flow().map { it.firstOrNull() },
        
        // State Flags
        _isSyncing,
        _statusMessage,
        settings.liteMode,
        isSyncingDependency.byedpiAvailableFlow,
        
    ) { flows ->
        val liveCount = flows[0] as Int
        // The indices follow the order of the combine arguments, so adding or reordering a source
        // means updating every cast here, or it throws ClassCastException.
        val movieCount = flows[1] as Int
        val seriesCount = flows[2] as Int
        val dbAccount = flows[3] as XtreamAccount?
        val isSyncing = flows[4] as Boolean
        val msg = flows[5] as String?
        val liteMode = flows[6] as Boolean
        val notifsEnabled = flows[7] as Boolean

        // expiryDate is read as epoch milliseconds; zero or negative values, a missing account, or
        // a formatting failure all give null.
        val expiry = dbAccount?.expiryDate?.let { parsedTime ->
            if (parsedTime > 0L) {
                try {
                    val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                    val date = Date(parsedTime)
                    format.format(date)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }

        // The username falls back to the account name, then to an empty string when no active
        // account exists.
        AccountStatus(
            username = dbAccount?.username ?: dbAccount?.name ?: "",
            expiryDate = expiry,
            isSyncing = isSyncing,
            message = msg,
            liveStreams = liveCount,
            movies = movieCount,
            series = seriesCount,
            isAutoSync = liteMode,
            serverNotifications = notifsEnabled
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = AccountStatus()
    )

    fun sync(onComplete: ((Boolean) -> Unit)? = null) {
        // A call made while a sync is running returns at once, and its onComplete is never
        // invoked.
        if (_isSyncing.value) return
        viewModelScope.launch {
            _isSyncing.value = true
            var success = false
            try {
                syncRepository.syncCategories()
                // The count callbacks do nothing; the counts in uiState come from the ObjectBox
                // queries instead.
                syncRepository.syncFullCatalog(
                    onLiveCount = { },
                    onMovieCount = { },
                    onSeriesCount = { }
                )
                // The timestamp is stored only when both repository calls finish without throwing.
                settings.lastSyncTimestamp = System.currentTimeMillis()
                success = true
            } catch (e: Exception) {
                success = false
            } finally {
                // Runs on success, failure and unexpected errors alike
                _isSyncing.value = false
                // The flag is cleared before the callback runs, and the callback receives false on
                // any Exception.
                onComplete?.invoke(success)
            }
        }
    }

    /**
     * Lite mode is what uiState exposes as isAutoSync.
     */
    fun setAutoSync(enabled: Boolean) {
        settings.setLiteMode(enabled)
    }

    fun setNotifications(enabled: Boolean) {
        settings.setByedpiUserEnabled(enabled)
    }
}
