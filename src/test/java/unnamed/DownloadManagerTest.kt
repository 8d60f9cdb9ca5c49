package unnamed

import android.app.Application
import android.app.Notification
import android.content.ComponentName
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.data.local.entity.DownloadEntity
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.di.DatabaseModule_ProvideBoxStoreFactory
import com.norrivan.app.domain.model.DownloadContentType
import com.norrivan.app.domain.model.DownloadItem
import com.norrivan.app.domain.model.DownloadRequest
import com.norrivan.app.domain.model.DownloadStatus
import com.norrivan.app.domain.model.Result
import com.norrivan.stubs.xtream.XtreamServer
import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import com.norrivan.app.data.manager.DownloadService as ForegroundDownloadService

@RunWith(NorriVanTestRunner::class)
class DownloadManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var xtream: XtreamServer
    private lateinit var store: BoxStore
    private lateinit var folder: File
    private lateinit var movieBytes: ByteArray
    private lateinit var manager: DownloadManager
    private var accountId = 0L

    @Before
    fun setUp() {
        // Tests run in app/target/test-work; the data set is in the project's stubs/ folder.
        var root = File(System.getProperty("user.dir")).absoluteFile
        while (!File(root, "stubs/xtream-data").isDirectory) root = root.parentFile
        xtream = XtreamServer.start(File(root, "stubs/xtream-data"))
        movieBytes = File(root, "stubs/xtream-data/media/movie.mp4").readBytes()
        store = DatabaseModule_ProvideBoxStoreFactory.provideBoxStore(context)
        accountId = store.boxFor<XtreamAccount>().put(XtreamAccount(name = "demo", serverUrl = xtream.baseUrl(),
            username = "demo", password = "demo", isActive = true))
        folder = Files.createTempDirectory("downloads").toFile()
        manager = DownloadManager(context, store, AppPreferences(context), OkHttpClient(), scope)
        // The folder the user picks in the settings (a document tree there; a folder here).
        val chosen = runBlocking { manager.setDownloadFolder(Uri.fromFile(folder).toString(), folder.name) }
        assertTrue(chosen is Result.Success)
    }

    @After
    fun tearDown() {
        scope.cancel()
        xtream.close()
        store.close()
        store.deleteAllFiles()
        folder.deleteRecursively()
    }

    private fun enqueueMovie(id: Long = 1001) = runBlocking {
        manager.enqueue(DownloadRequest(accountId, DownloadContentType.MOVIE, id, "The Test Pattern", "",
            containerExtension = "mp4"))
    }

    private fun <T> Flow<T>.await(condition: (T) -> Boolean): T = runBlocking { withTimeout(20_000) { first(condition) } }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun completed(): DownloadItem =
        manager.observeDownloads().await { it.singleOrNull()?.status == DownloadStatus.COMPLETED }.single()

    @Test
    fun movieDownloadCompletesIntoTheChosenFolderAndIsRemoved() {
        assertTrue(enqueueMovie() is Result.Success)
        assertEquals(ComponentName(context, ForegroundDownloadService::class.java),
            shadowOf(context).nextStartedService.component)

        val item = completed()
        assertEquals(folder.name, runBlocking { manager.downloadFolder().first() }.displayName)
        val file = File(folder, "The Test Pattern.mp4")
        assertEquals(file.absolutePath, item.outputDisplayPath)
        assertArrayEquals(movieBytes, file.readBytes())
        assertEquals(movieBytes.size.toLong(), item.downloadedBytes)
        assertEquals(movieBytes.size.toLong(), item.totalBytes)
        assertTrue(enqueueMovie() is Result.Error)

        runBlocking { manager.removeDownload(item.id) }
        assertFalse(file.exists())
        assertEquals(emptyList<DownloadItem>(), manager.observeDownloads().await { true })
    }

    @Test
    fun twoDownloadsOfOneTitleGetAFileEach() {
        enqueueMovie()
        enqueueMovie(1002)
        val items = manager.observeDownloads().await { it.size == 2 && it.all { item -> item.status == DownloadStatus.COMPLETED } }
        assertEquals(setOf("The Test Pattern.mp4", "The Test Pattern (1).mp4"), items.map { File(it.outputDisplayPath!!).name }.toSet())
        items.forEach { assertArrayEquals(movieBytes, File(it.outputDisplayPath!!).readBytes()) }
    }

    @Test
    fun brokenConnectionResumesWhileTheServiceShowsTheDownload() {
        xtream.cutNextStreamAfter(6_000)
        enqueueMovie()
        // The connection broke: the download waits to resume, holding the bytes it has.
        manager.observeActiveDownloads().await { it.singleOrNull()?.downloadedBytes == 6_000L }

        val controller = Robolectric.buildService(ForegroundDownloadService::class.java)
        // As the service's injector does before onCreate.
        controller.get().injected = true
        controller.get().downloadManager = manager
        val service = controller.create().startCommand(0, 1).get()
        waitFor("the download's notification") {
            shadowOf(service).lastForegroundNotification?.extras?.getCharSequence(Notification.EXTRA_TITLE) == "The Test Pattern"
        }
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(6_000 * 100 / movieBytes.size, notification.extras.getInt(Notification.EXTRA_PROGRESS))

        val item = completed()
        assertArrayEquals(movieBytes, File(item.outputDisplayPath!!).readBytes())
        // The second request asked only for the missing bytes.
        assertEquals(movieBytes.size.toLong(), xtream.streamBytesSent())
        assertEquals(1, store.boxFor<DownloadEntity>().all.single().retryCount)
        waitFor("the service to stop") { shadowOf(service).isStoppedBySelf }
    }
}
