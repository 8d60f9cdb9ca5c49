/*
 * Backs a settings screen by merging ObjectBox observations (the active account and four entity
 * counts), preference flows, the download folder and this class's own progress flags into one
 * PlaybackSettingsState that stays shared while the UI subscribes. Simple actions write straight
 * to preferences or the account box, and the change comes back through those observed flows into
 * uiState. Longer actions launch in viewModelScope, set a busy flag, call a repository or network
 * client, and publish the outcome through the private state flows. One-shot messages go out on
 * errorEvent, whether they report a failure or a successful cache clear.
 */
package unnamed

import android.content.Context
import android.net.Uri
import coil3.SingletonImageLoader
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrivan.app.data.local.entity.EPGProgram
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.data.local.entity.XtreamAccount_
import com.norrivan.app.domain.model.AppUpdateConfig
import com.norrivan.app.domain.model.ConfigResponse
import com.norrivan.app.domain.model.DownloadStorageConfig
import com.norrivan.app.player.PlayerSubtitleStyle
import dagger.hilt.android.qualifiers.ApplicationContext
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.kotlin.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * settingsRepository supplies fetchConfig for refreshConfig, and the cache of storageManager is
 * the one evicted by clearCacheAndStorage.
 */
class SettingsViewModel(
    private val boxStore: BoxStore,
    private val repository: XtreamRepository,
    private val preferences: AppPreferences,
    private val configRepository: ConfigRepository,
    private val syncManager: AppUpdateManager,
    private val downloader: DownloadManager,
    private val settingsRepository: HttpCache,
    private val storageManager: OkHttpClient,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Boxes are looked up once per view model; epgProgramBox is both counted for uiState and
     * emptied by clearCacheAndStorage.
     */
    private val accountBox = boxStore.boxFor(XtreamAccount::class.java)
    private val liveStreamBox = boxStore.boxFor(LiveStream::class.java)
    private val movieBox = boxStore.boxFor(Movie::class.java)
    private val seriesBox = boxStore.boxFor(Series::class.java)
    private val epgProgramBox = boxStore.boxFor(EPGProgram::class.java)

    // --- UI States ---
    private val isSyncing = MutableStateFlow(false)
    /**
     * These three are driven only by refreshConfig; after one run, at most one of result and error
     * is non-null.
     */
    private val isFetchingChangelog = MutableStateFlow(false)
    private val changelogResult = MutableStateFlow<NetworkSpeed?>(null)
    private val changelogError = MutableStateFlow<String?>(null)
    private val isCheckingUpdate = MutableStateFlow(false)
    private val updateAvailableVersion = MutableStateFlow<String?>(null)
    /**
     * Shown as the update status before any check has run in this view model.
     */
    private val updateCheckMessage = MutableStateFlow<String?>("Up to date")
    /**
     * Seeded from the stored timestamp so the last check time survives restarts; checkForUpdates
     * writes both the preference and this flow.
     */
    private val lastCheckTime = MutableStateFlow(preferences.lastUpdateCheckTimestamp)

    /**
     * Held apart from uiState and changed only through setAccountName.
     */
    private val _activeAccountName = MutableStateFlow("ACCOUNT")
    val activeAccountName: StateFlow<String> = _activeAccountName.asStateFlow()
    fun setAccountName(name: String) {
        _activeAccountName.value = name
    }

    // --- ObjectBox Flows ---
    private val activeAccountFlow = accountBox.query()
        .equal(XtreamAccount_.isActive, true)
        .build()
        .flow()
        .map { it.firstOrNull() }

    /**
     * Each count flow emits at once on collection, so combine does not wait for a box to change
     * before producing its first state.
     */
    private val liveCountFlow = liveStreamBox.observeCount()
    private val movieCountFlow = movieBox.observeCount()
    private val seriesCountFlow = seriesBox.observeCount()
    private val epgCountFlow = epgProgramBox.observeCount()

    /**
     * No replay or buffer: a message emitted while nothing collects is dropped, and emit suspends
     * until the current collectors take it.
     */
    private val _errorEvent = MutableSharedFlow<String>()
    val errorEvent: SharedFlow<String> = _errorEvent.asSharedFlow()

    /**
     * The lambda reads args by position in the flow list above, so adding or moving a flow means
     * shifting these indexes; a wrong index fails at runtime on the cast. Nothing combined is
     * emitted until all 25 flows have produced a value, and until then the default
     * PlaybackSettingsState() is shown. With WhileSubscribed(5000), upstream keeps running for 5
     * seconds after the last collector leaves, so a quick resubscribe reuses the same state.
     */
    val uiState: StateFlow<PlaybackSettingsState> = combine(
        activeAccountFlow, liveCountFlow, movieCountFlow, seriesCountFlow, epgCountFlow,
        isSyncing, preferences.language, downloader.downloadFolder(),
        preferences.byedpiEnabled, configRepository.byedpiAvailableFlow,
        isFetchingChangelog, changelogResult, changelogError,
        preferences.subtitleStyle, preferences.autoPlayNextEpisode, preferences.zapAutoRevert,
        preferences.preventStandby, preferences.liteMode, preferences.liveBufferSize,
        preferences.decoderMode, preferences.playerEngineMode,
        isCheckingUpdate, updateAvailableVersion, updateCheckMessage, lastCheckTime
    ) { args ->
        PlaybackSettingsState(
            args[0] as? XtreamAccount,
            args[1] as Long,
            args[2] as Long,
            args[3] as Long,
            args[4] as Long,
            args[5] as Boolean,
            args[6] as String,
            args[7] as DownloadStorageConfig,
            args[8] as Boolean,
            args[9] as Boolean,
            args[10] as Boolean,
            args[11] as? NetworkSpeed,
            args[12] as? String,
            args[13] as PlayerSubtitleStyle,
            args[14] as Boolean,
            args[15] as Boolean,
            args[16] as Boolean,
            args[17] as Boolean,
            args[18] as Int,
            args[19] as String,
            args[20] as String,
            args[24] as Long,
            args[21] as Boolean,
            args[22] as? String,
            args[23] as String,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PlaybackSettingsState())

    /**
     * Its value is null until uiState emits, and collecting it keeps uiState's upstream active.
     */
    private val activeAccount: StateFlow<XtreamAccount?> = uiState
        .map { it.account }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Fetches the remote configuration and publishes its result or error.
     */
    fun refreshConfig() {
        viewModelScope.launch {
            // Result and error are cleared first so that stale output from an earlier fetch is not
            // shown during this one.
            isFetchingChangelog.value = true
            changelogError.value = null
            changelogResult.value = null

            when (val result = settingsRepository.fetchConfig()) {
                is ConfigResult.Success -> {
                    changelogResult.value = result.data
                }

                is ConfigResult.Error -> {
                    changelogError.value = result.message
                }
            }
            isFetchingChangelog.value = false
        }
    }

    /**
     * These setters only write preferences; uiState picks up the new value through the matching
     * preference flow in the combine.
     */
    fun updateDecoderMode(mode: String) {
        preferences.setDecoderMode(mode)
    }

    fun updateAppLanguage(language: String) {
        preferences.setAppLanguage(language)
    }

    fun updateLiteMode(enabled: Boolean) {
        preferences.setLiteMode(enabled)
    }

    fun updateLiveBufferSize(value: Int) {
        preferences.setLiveBufferSize(value)
    }

    fun updatePlayerEngineMode(mode: String) {
        preferences.setPlayerEngineMode(mode)
    }

    fun updatePreventStandby(enabled: Boolean) {
        preferences.setPreventStandby(enabled)
    }

    fun updateByedpiEnabled(enabled: Boolean) {
        preferences.setByedpiUserEnabled(enabled)
    }

    fun updateSubtitleStyle(style: PlayerSubtitleStyle) {
        preferences.setSubtitleStyle(style)
    }

    fun updateZapAutoRevert(enabled: Boolean) {
        preferences.setZapAutoRevert(enabled)
    }


    /**
     * The finally block resets the flag whether the sync completes, fails or is cancelled with
     * viewModelScope; a failure is shown on errorEvent.
     */
    fun triggerManualSync() {
        viewModelScope.launch {
            // Set before the try so that the finally block always pairs with it.
            isSyncing.value = true
            try {
                // Categories are synced before the full catalog; if they throw, the catalog sync
                // is not attempted.
                repository.syncCategories()
                // Empty lambdas are passed for all three callbacks, so no progress is reported and
                // only isSyncing shows activity.
                repository.syncFullCatalog({}, {}, {})
            } catch (e: Exception) {
                _errorEvent.emit("Sync failed: ${e.message}")
            } finally {
                isSyncing.value = false
            }
        }
    }

    fun saveAccount(account: XtreamAccount) {
        // ObjectBox put inserts an object whose id is 0 and otherwise overwrites; the
        // active-account flow re-emits when the stored active account changes.
        accountBox.put(account)
    }

    fun setDownloadFolder(uri: Uri) {
        viewModelScope.launch {
            // uri.path can be null for opaque URIs, so the downloader gets the full string form as
            // well.
            downloader.setDownloadFolder(uri.toString(), uri.path)
        }
    }

    fun updateAutoPlayNextEpisode(enabled: Boolean) {
        preferences.setAutoPlayNextEpisode(enabled)
    }

    /**
     * Directly checks the network for an update matching the remote config.
     */
    fun checkForUpdates() {
        viewModelScope.launch {
            isCheckingUpdate.value = true
            updateCheckMessage.value = "Checking..."

            val now = System.currentTimeMillis()
            // The time is stored before the network call, so it records the attempt even when the
            // fetch yields nothing.
            preferences.setLastUpdateCheckTimestamp(now)
            lastCheckTime.value = now

            // A null config is handed to checkForUpdate as is.
            val appConfig: ConfigResponse? = configRepository.fetchConfig()
            val managementData: AppUpdateConfig? = configRepository.checkForUpdate(appConfig)

            // Any null result, whatever its cause inside configRepository, is shown as up to date
            // and clears the available version.
            if (managementData != null) {
                updateCheckMessage.value = "New update available: v${managementData.resolvedVersionName}"
                updateAvailableVersion.value = managementData.resolvedVersionName
            } else {
                updateCheckMessage.value = "Up to date"
                updateAvailableVersion.value = null
            }

            isCheckingUpdate.value = false
        }
    }

    /**
     * Clears the local cache, the image loader's memory and disk caches, and stored EPG programs.
     */
    fun clearCacheAndStorage() {
        viewModelScope.launch {
            // Moved to the IO dispatcher because evicting the HTTP cache, clearing the image disk
            // cache and removeAll all block on storage.
            withContext(Dispatchers.IO) {
                try {
                    // cache is null when the client was built without one, and the safe call then
                    // skips it.
                    storageManager.cache?.evictAll()
                    val imageLoader = SingletonImageLoader.get(context)
                    imageLoader.memoryCache?.clear()
                    imageLoader.diskCache?.clear()
                    epgProgramBox.removeAll()

                    // Success also goes out on errorEvent, so the UI shows it the same way it
                    // shows failures.
                    _errorEvent.emit("Cache cleared successfully")
                } catch (e: Exception) {
                    _errorEvent.emit("Failed to clear cache: ${e.message}")
                }
            }
        }
    }

    /**
     * Wipes local ObjectBox entries for accounts.
     */
    fun clearAccounts() {
        // Runs on the caller's thread; the active-account flow then emits null and uiState shows
        // no account.
        accountBox.removeAll()
    }

    /**
     * Emits the box's entity count, and again on every change of the box.
     */
    fun <T : Any> Box<T>.observeCount(): Flow<Long> = callbackFlow {
        // Fires on any change to this entity type and sends the full count again, for example 120
        // after ten more streams are put into a box of 110.
        val subscription = boxStore.subscribe(entityClass).observer {
            trySend(count())
        }
        // The initial count is sent after subscribing, so a change made in between still triggers
        // the observer.
        trySend(count())
        // Keeps the flow open until the collector cancels, then cancels the ObjectBox
        // subscription.
        awaitClose { subscription.cancel() }
    }
}
