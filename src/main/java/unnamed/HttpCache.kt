package unnamed

import android.content.Context
import com.norrivan.app.data.remote.util.HostOverride
import com.norrivan.app.domain.model.ConfigResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The settings screen's changelog source (HiltComponents' httpCache binding): fetches the remote
 * configuration afresh, past any cached copy, and reads the announced version and its notes.
 */
class HttpCache(
    @ApplicationContext context: Context,
    private val httpClient: OkHttpClient
) {
    private val json = Json { ignoreUnknownKeys = true }

    private val configUrls = listOf(
        "https://api.config-primary.example/api/config",
        "https://api.config-secondary.example/api/config",
    )

    /**
     * Tries each configuration URL in turn; the error of the last one is returned when none
     * answers with a configuration.
     */
    suspend fun fetchConfig(): ConfigResult = withContext(Dispatchers.IO) {
        var error = "No configuration source"
        for (url in configUrls) {
            try {
                val request = Request.Builder().url(HostOverride.resolve(url)).header("Cache-Control", "no-cache").build()
                httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        error = "HTTP ${response.code}"
                    } else {
                        val update = json.decodeFromString(ConfigResponse.serializer(), response.body?.string().orEmpty()).update
                        return@withContext ConfigResult.Success(
                            update?.let { NetworkSpeed(it.resolvedVersionName, it.release_notes) }
                        )
                    }
                }
            } catch (e: Exception) {
                error = e.message ?: e.toString()
            }
        }
        ConfigResult.Error(error)
    }
}
