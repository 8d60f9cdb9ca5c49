package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import com.norrivan.app.data.local.entity.DownloadEntity
import com.norrivan.app.data.local.entity.DownloadEntity_
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.data.remote.XtreamUrlFactory
import com.norrivan.app.domain.model.DownloadContentType
import com.norrivan.app.domain.model.DownloadItem
import com.norrivan.app.domain.model.DownloadRequest
import com.norrivan.app.domain.model.DownloadStatus
import com.norrivan.app.domain.model.DownloadStorageConfig
import com.norrivan.app.domain.model.Result
import io.objectbox.BoxStore
import io.objectbox.kotlin.flow
import io.objectbox.query.QueryBuilder.StringOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import com.norrivan.app.data.manager.DownloadService as ForegroundDownloadService

/**
 * Downloads movies and episodes over OkHttp into the download folder (the document tree chosen in
 * the settings, or the app's own download folder), keeps each download's state in DownloadEntity
 * and runs DownloadService in the foreground while downloads are active. A dropped connection is
 * resumed with a byte range from what the file already holds.
 */
class DownloadManager(
    val context: Context,
    private val boxStore: BoxStore,
    val storagePreferences: AppPreferences,
    private val okHttpClient: OkHttpClient,
    private val scope: CoroutineScope
) : DownloadService {

    private val downloadBox = boxStore.boxFor(DownloadEntity::class.java)
    private val accountBox = boxStore.boxFor(XtreamAccount::class.java)
    private val jobs = ConcurrentHashMap<String, Job>()

    /** Bytes written and total sizes by download id, updated while the bytes arrive. */
    private val liveDownloadedBytes = MutableStateFlow<Map<String, Long?>>(emptyMap())
    private val liveTotalBytes = MutableStateFlow<Map<String, Long>>(emptyMap())
    private val liveSpeeds = MutableStateFlow<Map<String, Long>>(emptyMap())

    init {
        scope.launch(block = StateSyncTask(this))
    }

    /**
     * Takes up the stored downloads after a start: their byte counts become the live figures, and
     * those left pending or running start again.
     */
    suspend fun sync() = withContext(Dispatchers.IO) {
        val entities = downloadBox.all
        entities.forEach { publish(it) }
        entities.filter { it.status == DownloadStatus.PENDING.name || it.status == DownloadStatus.DOWNLOADING.name }
            .forEach { start(it.downloadId ?: return@forEach) }
    }

    override suspend fun enqueue(request: DownloadRequest): Result<DownloadItem> = withContext(Dispatchers.IO) {
        val downloadId = "${request.contentType.name.lowercase()}-${request.accountId}-${request.contentId}"
        val existing = findEntity(downloadId)
        if (existing != null && existing.status != DownloadStatus.FAILED.name && existing.status != DownloadStatus.CANCELLED.name) {
            return@withContext Result.error("Already in downloads")
        }
        val extension = request.containerExtension ?: "mp4"
        val streamUrl = request.streamUrl.ifBlank {
            val account = accountBox.get(request.accountId) ?: return@withContext Result.error("Account not found")
            val kind = if (request.contentType == DownloadContentType.MOVIE) "movie" else "series"
            XtreamUrlFactory.buildPlaybackUrl(account.serverUrl, account.username, account.password, kind, request.contentId, extension)
        }
        val output = existing?.outputUri?.let { it to existing.outputDisplayPath }
            ?: try {
                createOutput(request.title.replace(Regex("[\\\\/:*?\"<>|]"), "_") + "." + extension, extension)
            } catch (e: Exception) {
                return@withContext Result.error("Cannot write to the download folder", e)
            }
        val entity = (existing ?: DownloadEntity(downloadId = downloadId, createdAt = System.currentTimeMillis())).apply {
            providerId = request.accountId
            contentType = request.contentType.name
            contentId = request.contentId
            contentName = request.title
            this.streamUrl = streamUrl
            containerExtension = extension
            posterUrl = request.posterUrl
            outputUri = output.first
            outputDisplayPath = output.second
            status = DownloadStatus.PENDING.name
            retryCount = 0
            failureReason = null
            seriesId = request.seriesId
            seasonNumber = request.seasonNumber
            episodeNumber = request.episodeNumber
        }
        downloadBox.put(entity)
        publish(entity)
        start(downloadId)
        Result.success(entity.toDomain())
    }

    override fun observeDownloads(): Flow<List<DownloadItem>> = combine(
        downloadBox.query().orderDesc(DownloadEntity_.createdAt).build().flow(),
        liveDownloadedBytes,
        liveTotalBytes,
        DownloadItemMapper()
    )

    override fun observeActiveDownloads(): Flow<List<DownloadItem>> =
        combine(observeDownloads(), liveSpeeds) { items, speeds ->
            items.filter { it.status == DownloadStatus.PENDING || it.status == DownloadStatus.DOWNLOADING }
                .map { it.copy(downloadSpeedBps = speeds[it.id] ?: 0L) }
        }

    override suspend fun removeDownload(id: String) {
        jobs[id]?.cancelAndJoin()
        withContext(Dispatchers.IO) {
            findEntity(id)?.let { entity ->
                entity.outputUri?.let { deleteOutput(Uri.parse(it)) }
                downloadBox.remove(entity)
            }
        }
        liveDownloadedBytes.update { it - id }
        liveTotalBytes.update { it - id }
        liveSpeeds.update { it - id }
    }

    override fun downloadFolder(): Flow<DownloadStorageConfig> = StorageConfigFlow(storagePreferences.downloadTreeUri)

    override suspend fun setDownloadFolder(uri: String?, displayName: String?): Result<DownloadStorageConfig> =
        withContext(Dispatchers.IO, StorageConfigUpdater(uri, this, displayName))

    private fun findEntity(downloadId: String): DownloadEntity? =
        downloadBox.query(DownloadEntity_.downloadId.equal(downloadId, StringOrder.CASE_SENSITIVE)).build().findFirst()

    /** Runs one download at a time per id; DownloadService stays in the foreground meanwhile. */
    private fun start(downloadId: String) {
        val job = scope.launch(start = CoroutineStart.LAZY) { runDownload(downloadId) }
        if (jobs.putIfAbsent(downloadId, job) != null) {
            job.cancel()
            return
        }
        job.invokeOnCompletion { jobs.remove(downloadId, job) }
        job.start()
        ContextCompat.startForegroundService(context, Intent(context, ForegroundDownloadService::class.java))
    }

    private suspend fun runDownload(downloadId: String) {
        val entity = withContext(Dispatchers.IO) { findEntity(downloadId) } ?: return
        // A download that ended or was removed since it was started stays as it is.
        if (entity.status != DownloadStatus.PENDING.name && entity.status != DownloadStatus.DOWNLOADING.name) return
        entity.status = DownloadStatus.DOWNLOADING.name
        while (true) {
            try {
                // The file's length is where the transfer goes on, so bytes on disk are never fetched twice.
                entity.bytesWritten = outputLength(entity)
                withContext(Dispatchers.IO) { downloadBox.put(entity) }
                transfer(entity)
                entity.status = DownloadStatus.COMPLETED.name
                entity.completedAt = System.currentTimeMillis()
                break
            } catch (e: IOException) {
                // A dropped connection is tried again while the server takes byte ranges.
                if (e is HttpStatusException || !entity.supportsResume || entity.retryCount >= MAX_RETRIES) {
                    entity.status = DownloadStatus.FAILED.name
                    entity.failureReason = e.message
                    break
                }
                entity.retryCount++
                withContext(Dispatchers.IO) { downloadBox.put(entity) }
                liveSpeeds.update { it - downloadId }
                delay(RETRY_DELAY_MS * entity.retryCount)
            }
        }
        withContext(Dispatchers.IO) { downloadBox.put(entity) }
        publish(entity)
        liveSpeeds.update { it - downloadId }
    }

    private suspend fun transfer(entity: DownloadEntity) = withContext(Dispatchers.IO) {
        val id = entity.downloadId!!
        val offset = entity.bytesWritten
        val request = Request.Builder().url(entity.streamUrl!!)
            .apply { if (offset > 0) header("Range", "bytes=$offset-") }
            .build()
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw HttpStatusException(response.code)
            val body = response.body ?: throw IOException("Empty response")
            // 206 continues the file; a full answer (200) replaces it.
            val resumed = response.code == 206
            if (!resumed) entity.bytesWritten = 0
            entity.supportsResume = resumed || response.header("Accept-Ranges") == "bytes"
            entity.totalBytes = if (resumed) {
                response.header("Content-Range")?.substringAfterLast('/')?.toLongOrNull()
            } else {
                body.contentLength().takeIf { it >= 0 }
            }
            publish(entity)
            openOutput(entity, append = resumed).use { out ->
                val source = body.byteStream()
                val buffer = ByteArray(BUFFER_SIZE)
                var markNs = System.nanoTime()
                var markBytes = entity.bytesWritten
                while (true) {
                    ensureActive()
                    val n = source.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    entity.bytesWritten += n
                    publish(entity)
                    val now = System.nanoTime()
                    if (now - markNs >= PROGRESS_INTERVAL_NS) {
                        val speed = (entity.bytesWritten - markBytes) * 1_000_000_000L / (now - markNs)
                        liveSpeeds.update { it + (id to speed) }
                        markNs = now
                        markBytes = entity.bytesWritten
                        downloadBox.put(entity)
                    }
                }
            }
        }
    }

    private fun publish(entity: DownloadEntity) {
        val id = entity.downloadId ?: return
        val total = entity.totalBytes
        liveDownloadedBytes.update { it + (id to entity.bytesWritten) }
        liveTotalBytes.update { if (total != null) it + (id to total) else it - id }
    }

    /** A new file in the download folder: its URI and the path shown for it. */
    private fun createOutput(fileName: String, extension: String): Pair<String, String> {
        val tree = storagePreferences.downloadTreeUri.value
        if (tree != null && tree.startsWith(ContentResolver.SCHEME_CONTENT + ":")) {
            val folder = DocumentFile.fromTreeUri(context, Uri.parse(tree)) ?: throw IOException("No folder at $tree")
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
            val document = folder.createFile(mime, fileName) ?: throw IOException("Cannot create $fileName in $tree")
            return document.uri.toString() to "${folder.name ?: tree}/$fileName"
        }
        val folder = if (tree.isNullOrBlank()) {
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "downloads")
        } else {
            File(Uri.parse(tree).path ?: tree)
        }
        if (!folder.isDirectory && !folder.mkdirs()) throw IOException("Cannot create $folder")
        var file = File(folder, fileName)
        var n = 1
        while (!file.createNewFile()) file = File(folder, "${fileName.removeSuffix(".$extension")} (${n++}).$extension")
        return Uri.fromFile(file).toString() to file.absolutePath
    }

    private fun openOutput(entity: DownloadEntity, append: Boolean): OutputStream {
        val uri = Uri.parse(entity.outputUri)
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.openOutputStream(uri, if (append) "wa" else "wt") ?: throw IOException("Cannot open $uri")
        } else {
            FileOutputStream(File(uri.path!!), append)
        }
    }

    private fun outputLength(entity: DownloadEntity): Long {
        val uri = Uri.parse(entity.outputUri ?: return 0)
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            DocumentFile.fromSingleUri(context, uri)?.length() ?: 0
        } else {
            File(uri.path!!).length()
        }
    }

    private fun deleteOutput(uri: Uri) {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            DocumentFile.fromSingleUri(context, uri)?.delete()
        } else {
            File(uri.path!!).delete()
        }
    }

    /** The server refused the download; trying again would not help. */
    private class HttpStatusException(code: Int) : IOException("HTTP $code")

    private companion object {
        const val MAX_RETRIES = 3
        const val RETRY_DELAY_MS = 2_000L
        const val BUFFER_SIZE = 64 * 1024
        const val PROGRESS_INTERVAL_NS = 500_000_000L
    }
}
