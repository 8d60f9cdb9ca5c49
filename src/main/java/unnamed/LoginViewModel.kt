/*
 * Drives a login screen: it signs the user in through authRepository, then runs a catalog sync and
 * reports the outcome through uiState and the sync progress and countdown through countdownState.
 * A successful login and a SyncManager progress with COMPLETE status both lead into
 * startCountdown. startCountdown runs the category and full-catalog sync, ticks the countdown down
 * and finally sets Success. The config fetch starts once in init, and two repository flows are
 * exposed as StateFlows that stay shared only while collected, with a five-second grace period.
 */
package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel(
    private val authRepository: XtreamRepository,
    private val serviceClient: ConfigRepository,
    private val preferences: AppPreferences,
    private val syncManager: SyncManager,
    private val application: Application
) : ViewModel() {

    // === DEBUG ===
    private val tag = "LoginViewModel"

    // === UI СОСТОЯНИЕ ===
    private val uiStateFlow = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()

    // === ОБРАТНЫЙ ОТСЧЕТ ===
    private val countdownFlow = MutableStateFlow(CountdownState())
    val countdownState: StateFlow<CountdownState> = countdownFlow.asStateFlow()

    // === СОСТОЯНИЯ ===
    val loadingState: StateFlow<Boolean> = preferences.byedpiEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Reads true until the config repository's flow emits its first value.
     */
    val serviceAvailableState: StateFlow<Boolean> = serviceClient.byedpiAvailableFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    val syncState = syncManager.syncProgress

    init {
        // Загрузка конфигурации при инициализации
        viewModelScope.launch {
            serviceClient.fetchConfig()
        }

        // Every emission whose status is COMPLETE starts a new countdown and sync run, so repeated
        // COMPLETE emissions launch repeated runs.
        syncState.onEach { progress ->
            if (progress.status == SyncStatus.COMPLETE) {
                uiStateFlow.value = UiState.Loading
                startCountdown()
            }
        }.launchIn(viewModelScope)
    }

    // === ЛОГИН ===
    fun login(username: String, password: String) {
        viewModelScope.launch {
            Log.d(tag, "Starting login for user: $username")
            uiStateFlow.value = UiState.Loading

            try {
                val success = authRepository.login(username, password)

                Log.d(tag, "Login result: $success")
                if (success) {
                    startCountdown()
                } else {
                    // When login fails and no active hosts are known, the message points at
                    // connectivity rather than at the credentials.
                    val errorMsg = if (serviceClient.getSortedActiveHosts().isEmpty()) {
                        "Service initialization failed. Please check your internet connection."
                    } else {
                        application.getString(StringKeys.login_failed)
                    }
                    uiStateFlow.value = UiState.Error(errorMsg)
                }
            } catch (e: Exception) {
                Log.e(tag, "Login error: ${e.message}", e)
                // The exception is reported to Crashlytics, and its raw message is shown in the
                // error state.
                FirebaseCrashlytics.getInstance().recordException(e)
                uiStateFlow.value = UiState.Error("Login error: ${e.message}")
            }
        }
    }

    fun setRememberMe(remember: Boolean) {
        preferences.setByedpiUserEnabled(remember)
    }

    // === СИНХРОНИЗАЦИЯ ===
    fun startSync() {
        viewModelScope.launch { syncManager.start() }
    }

    /**
     * Launches two coroutines sharing countdownFlow: the first runs the sync, then steps the count
     * 3, 2, 1, 0 at 400 ms each and sets Success; the second decrements once a second while the
     * state stays Loading. For example, from 15 the ticker reaches 3 after twelve seconds and
     * stops there, and the sync coroutine takes over. The ticker only runs while uiState is
     * Loading.
     */
    fun startCountdown() {
        viewModelScope.launch {
            // Начальное состояние
            countdownFlow.update { it.copy(countdown = 15) }

            try {
                // Синхронизация категорий
                authRepository.syncCategories()

                // Полная синхронизация каталога с progress-callbacks
                authRepository.syncFullCatalog(
                    onLiveCount = { progress -> setCountdownFirst(progress) },
                    onMovieCount = { progress -> setCountdownSecond(progress) },
                    onSeriesCount = { progress -> setCountdownThird(progress) }
                )
            } catch (e: Exception) {
                // A sync that fails, at its start or part way, ends the login with its error.
                uiStateFlow.value = UiState.Error("Login error: ${e.message}")
                // Skips the final countdown and the timestamp, so the last sync time is only
                // stored after a run without errors.
                return@launch
            }

            // Обратный отсчёт
            for (i in 3 downTo 0) {
                countdownFlow.update { it.copy(countdown = i) }
                delay(400)
            }

            uiStateFlow.value = UiState.Success
            preferences.setLastSyncTimestamp(System.currentTimeMillis())
        }

        // Пока идёт загрузка, счётчик раз в секунду уменьшается, но не ниже 3
        viewModelScope.launch {
            // The check is repeated inside update, so a concurrent change to 3 or below is never
            // decremented further.
            while (uiStateFlow.value is UiState.Loading && countdownFlow.value.countdown > 3) {
                delay(1000)
                countdownFlow.update { state ->
                    if (state.countdown > 3) state.copy(countdown = state.countdown - 1) else state
                }
            }
        }
    }

    fun stopSync() {
        viewModelScope.launch { syncManager.stop() }
    }

    // === Setter-ы прогресса синхронизации ===
    private fun setCountdownFirst(value: Int) {
        // Each progress callback replaces only its own field through an atomic update, so counts
        // arriving from different sections don't overwrite each other.
        countdownFlow.update { it.copy(first = value) }
    }

    private fun setCountdownSecond(value: Int) {
        countdownFlow.update { it.copy(second = value) }
    }

    private fun setCountdownThird(value: Int) {
        countdownFlow.update { it.copy(third = value) }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled here, so the sync is stopped directly.
        syncManager.stop()
    }
}
