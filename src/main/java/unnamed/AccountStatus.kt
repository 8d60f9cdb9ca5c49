package unnamed

/**
 * The Lite hub's state built by AccountSyncViewModel: the active account, the catalogue counts and
 * the sync flags.
 */
data class AccountStatus(
    val username: String = "",
    val expiryDate: String? = null,
    val isSyncing: Boolean = false,
    val message: String? = null,
    val liveStreams: Int = 0,
    val movies: Int = 0,
    val series: Int = 0,
    val isAutoSync: Boolean = false,
    val serverNotifications: Boolean = false
)
