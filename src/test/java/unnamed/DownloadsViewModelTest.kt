package unnamed

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.domain.model.DownloadContentType
import com.norrivan.app.domain.model.DownloadStatus
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class DownloadsViewModelTest {
    private val catalog = SyncedCatalog()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val folder: File = Files.createTempDirectory("downloads").toFile()

    @After
    fun tearDown() {
        scope.cancel()
        catalog.close()
        folder.deleteRecursively()
    }

    @Test
    fun aMovieDownloadedFromItsDetailsIsListedUntilRemoved() {
        catalog.sync()
        val manager = DownloadManager(catalog.context, catalog.store, catalog.preferences, OkHttpClient(), scope)
        runBlocking { manager.setDownloadFolder(Uri.fromFile(folder).toString(), folder.name) }
        val details = catalog.viewModel { MovieDetailViewModel(catalog.store, catalog.repository, manager, SavedStateHandle(mapOf("id" to 1001L))) }
        val downloads = catalog.viewModel { DownloadsViewModel(manager) }
        catalog.keep(details.movieState)
        catalog.keep(downloads.uiState)
        catalog.runUntil("the movie") { details.movieState.value != null }

        details.downloadMovie()
        catalog.runUntil("the finished download") { downloads.uiState.value.items.singleOrNull()?.status == DownloadStatus.COMPLETED }
        val item = downloads.uiState.value.items.single()
        assertEquals(DownloadContentType.MOVIE to 1001L, item.contentType to item.contentId)
        val file = File(folder, "The Test Pattern.mp4")
        assertEquals(File(catalog.dataDir, "media/movie.mp4").length(), file.length())

        downloads.removeDownload(item.id)
        catalog.runUntil("the removal") { downloads.uiState.value.items.isEmpty() }
        assertFalse(downloads.uiState.value.isLoading)
        assertFalse(file.exists())
    }
}
