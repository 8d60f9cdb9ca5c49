package unnamed

import android.content.Context
import android.util.Log
import com.norrivan.app.domain.model.AppUpdateConfig
import com.norrivan.app.domain.model.ConfigResponse
import com.norrivan.app.domain.model.HostEntry
import com.norrivan.app.data.remote.util.HostOverride
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Repository for remote configuration: backend config fetch, Firebase Remote Config
 * and session-only app update state.
 */
class ConfigRepository(
    @ApplicationContext private val context: Context,
    private val httpClient: OkHttpClient,
    private val json: Json
) {
    private val logTag = "ConfigRepository"
    private var config: ConfigResponse? = null

    private val configUrls = listOf(
        "https://api.config-primary.example/api/config",
        "https://api.config-secondary.example/api/config",
    ).map(HostOverride::resolve)

    // Firebase Remote Config instance
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    // StateFlow for byedpi_availablebh remote config value (default true)
    private val _byedpiAvailableFlow = MutableStateFlow(true)
    val byedpiAvailableFlow: StateFlow<Boolean> = _byedpiAvailableFlow.asStateFlow()

    // Session-only state for app update information (no persistence, re-checked every app launch)
    private val _updateFlow = MutableStateFlow<AppUpdateConfig?>(null)
    val updateFlow: StateFlow<AppUpdateConfig?> = _updateFlow.asStateFlow()
    private var updateDismissed = false

    init {
        Log.d(logTag, "ConfigRepository initialized (session-only)")
        initialize()
    }

    /**
     * Initialize Remote Config with defaults and settings.
     */
    fun initialize() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600) // 1 hour
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Set default values - byedpi_availablebh defaults to true
        val defaults = mapOf(
            "byedpi_availablebh" to true
        )
        remoteConfig.setDefaultsAsync(defaults)

        // Activate previously fetched (cached) values
        remoteConfig.activate().addOnCompleteListener { task ->
            onRemoteConfigActivated(task)
        }

        Log.d(logTag, "Firebase Remote Config initialized with default byedpi_availablebh=true")
        refreshRemoteConfig()
    }

    /**
     * Fetch config from the backend, falling back to the next URL.
     * Each URL is tried up to twice, waiting one second between attempts.
     */
    suspend fun fetchConfig(): ConfigResponse? {
        return withContext(Dispatchers.IO) {
            Log.d(logTag, "fetchConfig() - Current remote byedpi_availablebh state: ${remoteConfig.getBoolean("byedpi_availablebh")}")

            for (url in configUrls) {
                var attempt = 0
                val maxAttempts = 2

                // Each URL gets two attempts with a one-second wait between them and none after
                // the last, so two failing URLs cost four requests and two seconds of delay.
                while (attempt < maxAttempts) {
                    attempt++
                    Log.i(logTag, "Fetching remote config from $url (Attempt $attempt/$maxAttempts)")

                    val request = Request.Builder()
                        .url(url)
                        .get()
                        .header("Accept", "application/json")
                        .build()

                    try {
                        FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).use { response ->
                            val code = response.code
                            // The body is read before the success check so that error responses
                            // can be logged. A missing body becomes an empty string, which fails
                            // to decode and counts as a failed attempt.
                            val body = response.body?.string() ?: ""

                            if (response.isSuccessful) {
                                // A decode failure throws into the catch below and the next
                                // attempt runs. The cached config is replaced only after parsing
                                // succeeds.
                                val parsed = json.decodeFromString<ConfigResponse>(body)
                                config = parsed
                                checkForUpdate(parsed)
                                Log.i(logTag, "Config successfully fetched and parsed from $url")
                                // Leaves both loops on the first success. use() closes the
                                // response first.
                                return@withContext parsed
                            } else {
                                Log.e(logTag, "Failed to fetch config from $url. Code: $code, Body: $body")
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(logTag, "Error fetching config from $url: ${e.message}")
                    }

                    // Wait before retry
                    if (attempt < maxAttempts) {
                        delay(1000)
                    }
                }
            }

            // Reached only after every URL failed. It returns the last successfully parsed config
            // from this instance, or null if none ever succeeded.
            config // Fallback to cached config
        }
    }

    /**
     * Get sorted active hosts list from remote configuration.
     */
    fun getSortedActiveHosts(): List<HostEntry> {
        // Entries with a blank status or "active" in any case count as active. Entries without a
        // URL are dropped, and no config gives an empty list.
        return config?.hosts?.filter { host ->
            val isActive = host.status.isNullOrBlank()
                || host.status.equals("active", ignoreCase = true)
            isActive && !host.url.isNullOrBlank()
        }?.sortedWith(HostPriorityComparator()) ?: emptyList()
    }

    /**
     * Get TMDB API key from remote configuration.
     */
    fun getTmdbApiKey(): String? {
        // A blank key is reported as null.
        return config?.tmdb_api_key?.takeIf { it.isNotBlank() }
    }

    /**
     * Manually trigger a fetch and activate of Remote Config from the network.
     */
    fun refreshRemoteConfig() {
        Log.d(logTag, "refreshRemoteConfig() called")
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task -> onRemoteConfigFetched(task) }
    }

    /**
     * Called when Firebase Remote Config activation completes (activates cached values).
     */
    private fun onRemoteConfigActivated(task: Task<Boolean>) {
        val byedpiAvailable = remoteConfig.getBoolean("byedpi_availablebh")
        Log.i(logTag, "Remote Config activated (cached values). byedpi_availablebh=$byedpiAvailable")
        // The flow starts at true to match the default, so observers see true before activation
        // finishes.
        _byedpiAvailableFlow.value = byedpiAvailable
    }

    /**
     * Called when Firebase Remote Config fetch completes.
     */
    private fun onRemoteConfigFetched(task: Task<Boolean>) {
        if (task.isSuccessful) {
            val updated = task.result
            val byedpiAvailable = remoteConfig.getBoolean("byedpi_availablebh")
            Log.i(logTag, "Remote config fetch success. Updated: $updated, byedpi_availablebh: $byedpiAvailable")
            _byedpiAvailableFlow.value = byedpiAvailable
        } else {
            // On failure the flow keeps its previous value.
            Log.e(logTag, "Remote config fetch failed: ${task.exception?.message}", task.exception)
        }
    }

    /**
     * Check if an app update is available and update the StateFlow.
     * Called every time the config is fetched.
     * Returns the update config or null if no new update.
     */
    fun checkForUpdate(config: ConfigResponse?): AppUpdateConfig? {
        val updateInfo = config?.update ?: return null
        // The current app version code is 8
        val isForced = updateInfo.force_update || 8 < updateInfo.min_supported_version_code

        // Needs both a newer code and a download URL. Otherwise any update shown earlier is
        // cleared from the flow.
        if (updateInfo.resolvedVersionCode > 8 && updateInfo.resolvedApkUrl.isNotBlank()) {
            Log.i(logTag, "New app update available: v${updateInfo.resolvedVersionName} (code ${updateInfo.resolvedVersionCode}) vs current code 8, isForced=$isForced")

            // If already dismissed in this session and not forced, we don't notify the UI again
            if (updateDismissed && !isForced) {
                // The info is still returned, but the flow keeps its value, which is null after a
                // dismissal.
                return updateInfo
            }

            _updateFlow.value = updateInfo
            return updateInfo
        } else {
            Log.d(logTag, "No update available. Current version code 8 is up to date (server code ${updateInfo.resolvedVersionCode}).")
            _updateFlow.value = null
        }
        return null
    }

    /**
     * Dismiss the current session update notification for non-forced updates.
     */
    fun dismissUpdate() {
        Log.i(logTag, "Update dismissed for current session")
        // Lasts only for this instance. A forced update is published again on the next fetch
        // despite this flag.
        updateDismissed = true
        _updateFlow.value = null
    }
}
