package unnamed

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.di.NetworkModule_ProvideOkHttpClientFactory
import com.norrivan.app.di.NetworkModule_ProvideProxySelectorFactory
import com.norrivan.app.domain.model.AppUpdateConfig
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(NorriVanTestRunner::class)
class AppUpdateManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val apk = ByteArray(40_000) { (it % 251).toByte() }
    private val sha256 = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }

    private fun download(expectedSha256: String): AppUpdateManager = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody(Buffer().write(apk)))
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val client = NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(app, NetworkModule_ProvideProxySelectorFactory.provideProxySelector())
        AppUpdateManager(app, client).also { manager ->
            runBlocking { manager.downloadUpdate(AppUpdateConfig(version_code = 9, download_url = server.url("/app.apk").toString(), sha256 = expectedSha256)) }
        }
    }

    @Test
    fun aDownloadWithTheWrongChecksumIsRefusedAndDeleted() {
        val manager = download("00".repeat(32))

        assertTrue(manager.state.value is AppUpdateState.Failed)
        assertFalse(File(app.cacheDir, "update.apk").exists())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aDownloadWithTheRightChecksumGoesToTheInstallerThroughTheFileProvider() {
        val manager = download(sha256.uppercase())

        val file = File(app.cacheDir, "update.apk")
        assertEquals(AppUpdateState.ReadyToInstall(file), manager.state.value)
        assertTrue(apk.contentEquals(file.readBytes()))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content://com.norrivan.app.fileprovider/updates/update.apk", intent.data.toString())
        assertEquals("application/vnd.android.package-archive", intent.type)
    }
}
