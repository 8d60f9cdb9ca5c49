package unnamed

import java.io.File

/** Where an app update stands, as AppUpdateManager publishes it. */
sealed class AppUpdateState {
    data object Available : AppUpdateState()

    /** progress is 0..1, or 0 while the server gives no length (totalBytes is then -1). */
    data class Downloading(val progress: Float, val bytesRead: Long, val totalBytes: Long) : AppUpdateState()

    data object Verifying : AppUpdateState()

    data class Failed(val message: String) : AppUpdateState()

    /** The user has to allow installs from this app first. */
    data object PermissionRequired : AppUpdateState()

    data class ReadyToInstall(val file: File) : AppUpdateState()
}
