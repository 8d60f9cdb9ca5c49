/*
 * Downloads an update APK with OkHttp into the app cache, optionally checks it against a SHA-256
 * digest, and hands it to the system package installer through a FileProvider URI. Progress and
 * outcome are published on a StateFlow, moving from Available through Downloading and Verifying to
 * ReadyToInstall, PermissionRequired or Failed. downloadUpdate drives the whole path and ends by
 * calling installApk. When install permission is missing, the caller opens the settings screen and
 * later calls onResumeFromSettings, which retries with the file kept in pendingApk. reset clears
 * both the state and that file reference.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.FileProvider
import com.norrivan.app.domain.model.AppUpdateConfig
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import okhttp3.Request

class AppUpdateManager(
    @ApplicationContext private val context: Context,
    private val httpClient: okhttp3.OkHttpClient
) {
    private val tag = "AppUpdateManager"
    private val _state = MutableStateFlow<AppUpdateState>(AppUpdateState.Available)
    val state: StateFlow<AppUpdateState> = _state.asStateFlow()

    /**
     * Set only after a download passes verification or has no digest to check, so
     * onResumeFromSettings can retry the install once permission is granted.
     */
    private var pendingApk: File? = null

    private fun timestamp(): String {
        return SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date())
    }

    /**
     * Streams the file through the digest in 8 KB chunks so the APK is never held whole in memory,
     * then writes each of the 32 digest bytes as two lowercase hex digits, giving a 64-character
     * string.
     */
    private fun computeSha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read: Int
            while (input.read(buffer).also { read = it } != -1) {
                digest.update(buffer, 0, read)
            }
        }
        val hashBytes = digest.digest()
        return hashBytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Below API 26 there is no per-app install-sources permission to query, so installs are
     * treated as allowed.
     */
    fun canInstallPackages(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val canInstall = context.packageManager.canRequestPackageInstalls()
            Log.d(tag, "[${timestamp()}] canRequestPackageInstalls() = $canInstall")
            canInstall
        } else {
            true
        }
    }

    /**
     * Runs on the IO dispatcher because the network and file work blocks. The download always
     * lands in cacheDir/update.apk, so a new call replaces any earlier file, and each outcome ends
     * by setting the state, directly or through installApk.
     */
    suspend fun downloadUpdate(config: AppUpdateConfig) {
        withContext(Dispatchers.IO) {
            val url = config.resolvedApkUrl
            if (url.isBlank()) {
                _state.value = AppUpdateState.Failed("Invalid APK download URL")
                return@withContext
            }

            // Delete old update file if any
            val updateFile = File(context.cacheDir, "update.apk")
            if (updateFile.exists()) {
                updateFile.delete()
            }

            try {
                Log.i(tag, "[${timestamp()}] Starting APK download from: $url")
                _state.value = AppUpdateState.Downloading(0f, 0L, 0L)

                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()

                // use closes the response on every path, including the early returns below, which
                // also end the whole withContext block.
                FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).use { response ->
                    if (!response.isSuccessful) {
                        val errorMsg = "Download failed with HTTP code: ${response.code}"
                        Log.e(tag, errorMsg)
                        _state.value = AppUpdateState.Failed(errorMsg)
                        return@withContext
                    }

                    val body = response.body
                    if (body == null) {
                        Log.e(tag, "Response body was null")
                        _state.value = AppUpdateState.Failed("Response body was null")
                        return@withContext
                    }

                    // OkHttp reports -1 when the server sends no length, which the progress
                    // calculation below guards against.
                    val contentLength = body.contentLength()
                    var bytesRead: Long = 0

                    body.byteStream().use { inputStream ->
                        updateFile.outputStream().use { outputStream ->
                            val buffer = ByteArray(16 * 1024)
                            var count: Int
                            while (inputStream.read(buffer).also { count = it } != -1) {
                                outputStream.write(buffer, 0, count)
                                bytesRead += count
                                
                                // Fraction from 0 to 1, e.g. 1,000,000 of 4,000,000 bytes gives
                                // 0.25. With an unknown or zero length, progress stays 0 while
                                // bytesRead still grows, and a new state is emitted after every
                                // read.
                                val progress = if (contentLength > 0) {
                                    bytesRead.toFloat() / contentLength.toFloat()
                                } else {
                                    0f
                                }
                                
                                _state.value = AppUpdateState.Downloading(progress, bytesRead, contentLength)
                            }
                        }
                    }

                    Log.i(tag, "[${timestamp()}] Download complete (${bytesRead} bytes). Starting SHA-256 checksum verification...")
                    _state.value = AppUpdateState.Verifying

                    // Verify Checksum
                    val expectedSha256 = config.sha256?.trim()
                    // A null, empty or whitespace-only digest skips verification entirely, so the
                    // file goes to install unchecked.
                    if (!expectedSha256.isNullOrBlank()) {
                        val computedSha256 = computeSha256(updateFile)
                        Log.i(tag, "[${timestamp()}] SHA-256 Verification -> Expected: $expectedSha256 | Computed: $computedSha256")
                        
                        // Case is ignored because computeSha256 yields lowercase hex while the
                        // configured value may be uppercase.
                        if (!computedSha256.equals(expectedSha256, ignoreCase = true)) {
                            Log.e(tag, "[${timestamp()}] SHA-256 Checksum MISMATCH! Expected: $expectedSha256, Computed: $computedSha256")
                            
                            // Auto-delete tampered/corrupted APK file
                            if (updateFile.exists()) {
                                updateFile.delete()
                                Log.w(tag, "[${timestamp()}] Deleted corrupted/tampered update file: ${updateFile.absolutePath}")
                            }

                            _state.value = AppUpdateState.Failed("Download verification failed: SHA-256 checksum mismatch. Please retry.")
                            return@withContext
                        } else {
                            Log.i(tag, "[${timestamp()}] SHA-256 Checksum MATCHED successfully!")
                        }
                    } else {
                        Log.w(tag, "[${timestamp()}] No SHA-256 checksum provided in update metadata. Skipping verification.")
                    }

                    // Kept before installApk so a PermissionRequired outcome can be resumed later.
                    pendingApk = updateFile
                    installApk(updateFile)
                }

            } catch (e: Exception) {
                // Any exception from the request, the stream or the digest lands here, and the
                // partial file is removed so it cannot be installed later.
                val errorMsg = "Download error: ${e.message}"
                Log.e(tag, "[${timestamp()}] Error downloading update: ${e.message}", e)

                // Delete corrupted download or partial file on error
                if (updateFile.exists()) {
                    updateFile.delete()
                }

                _state.value = AppUpdateState.Failed(errorMsg)
            }
        }
    }

    /**
     * Accepts null so callers can pass pendingApk directly. Null only logs and leaves the state as
     * it was. Without permission the state becomes PermissionRequired and nothing is launched.
     * Otherwise ReadyToInstall is set first and launchInstaller may then replace it with Failed.
     */
    fun installApk(file: File?) {
        if (file == null) {
            Log.e(tag, "[${timestamp()}] No APK file pending installation")
            return
        }

        if (!canInstallPackages()) {
            Log.w(tag, "[${timestamp()}] Permission required: canRequestPackageInstalls() is false")
            _state.value = AppUpdateState.PermissionRequired
            return
        }

        Log.i(tag, "[${timestamp()}] Permission granted. Preparing FileProvider URI and system install intent.")
        _state.value = AppUpdateState.ReadyToInstall(file)
        launchInstaller(file)
    }

    /**
     * Installs only when a file is pending, permission is now granted and the last state was
     * PermissionRequired, so a resume in any other state does nothing.
     */
    fun onResumeFromSettings() {
        val apk = pendingApk
        if (apk != null && canInstallPackages() && _state.value is AppUpdateState.PermissionRequired) {
            Log.i(tag, "[${timestamp()}] Permission now granted after returning from settings. Proceeding to install.")
            installApk(apk)
        }
    }

    /**
     * NEW_TASK is needed because the activity starts from the application context. Below API 26
     * nothing is launched.
     */
    fun openInstallSourceSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                data = Uri.parse("package:${context.packageName}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            Log.i(tag, "[${timestamp()}] Launching Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES for ${context.packageName}")
            context.startActivity(intent)
        }
    }

    /**
     * Leaves update.apk in the cache; the next download deletes it.
     */
    fun reset() {
        _state.value = AppUpdateState.Available
        pendingApk = null
    }

    private fun launchInstaller(file: File) {
        try {
            // getUriForFile throws if no FileProvider with this authority covers the file, and the
            // catch below turns that into a Failed state.
            val authority = "${context.packageName}.fileprovider"
            val uri = FileProvider.getUriForFile(context, authority, file)
            
            Log.i(tag, "[${timestamp()}] Generated FileProvider URI: $uri for file: ${file.absolutePath}")

            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // The read grant lets the installer open the content URI for a file in this app's
                // private cache.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            }

            Log.i(tag, "[${timestamp()}] Firing Intent.ACTION_VIEW for package installation...")
            context.startActivity(intent)
        } catch (e: Exception) {
            val errorMsg = "Failed to launch package installer: ${e.message}"
            Log.e(tag, errorMsg, e)
            _state.value = AppUpdateState.Failed(errorMsg)
        }
    }
}
