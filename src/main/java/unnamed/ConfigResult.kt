package unnamed

/**
 * What HttpCache.fetchConfig gives: the changelog (null when the configuration announces no
 * version), or the reason the fetch failed.
 */
sealed class ConfigResult {
    data class Success(val data: NetworkSpeed?) : ConfigResult()
    data class Error(val message: String) : ConfigResult()
}
