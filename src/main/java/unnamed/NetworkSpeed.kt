package unnamed

/**
 * The changelog the settings screen shows: the newest version the remote configuration announces
 * and its release notes.
 */
data class NetworkSpeed(
    val versionName: String,
    val releaseNotes: String
)
