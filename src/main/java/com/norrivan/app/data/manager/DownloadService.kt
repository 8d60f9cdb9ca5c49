/*
 * Keeps a foreground notification showing the progress of the leading active download, and removes
 * it once none remain. onCreate registers the channel. onStartCommand promotes the service with a
 * placeholder notification and starts collecting the download manager's stream. Each emission
 * rebuilds the notification and reposts it under the same id. The coroutine scope lives until
 * onDestroy cancels it.
 */
package com.norrivan.app.data.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.norrivan.app.MainActivity
import com.norrivan.app.domain.model.DownloadStatus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.norrivan.app.R.drawable as AppDrawables
import unnamed.DownloadManager

/**
 * DownloadService — foreground service that:
 * 1. Starts a persistent notification when any download is active
 * 2. Updates notification progress from DownloadManager.observeActiveDownloads()
 * 3. Stops itself when all downloads complete or fail
 */
@AndroidEntryPoint
class DownloadService : Hilt_DownloadService() {

    @Inject lateinit var downloadManager: DownloadManager

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the rest of the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Reusing this id makes each startForeground call replace the shown notification instead of
     * adding a new one.
     */
    private val notificationId = 1001
    private val channelId = "downloads_channel"

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Posted at once, before the first emission; a speed of 0 renders as "Downloading • 0 B/s"
        // with an indeterminate bar.
        startForeground(notificationId, buildNotification("Download starting\u2026", 0, 0, true))
        startObservingDownloads()
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY
    }

    private fun startObservingDownloads() {
        scope.launch {
            downloadManager.observeActiveDownloads().collect { items ->
                val active = items.filter { 
                    // Only DOWNLOADING and PENDING items count; every other status is treated as
                    // finished.
                    it.status == DownloadStatus.DOWNLOADING || it.status == DownloadStatus.PENDING 
                }
                
                // An empty list, including an empty first emission, removes the notification and
                // ends the service.
                if (active.isEmpty()) {
                    // No active downloads — stop the foreground service
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                    return@collect
                }
                
                // Prefers an item that is actually transferring and otherwise falls back to the
                // first pending one.
                val primary = active.firstOrNull { it.status == DownloadStatus.DOWNLOADING } ?: active.first()
                // With 25 MiB done of 100 MiB this gives 25; an unknown total gives 0 and an
                // indeterminate bar.
                val progress = primary.totalBytes?.let {
                    ((primary.downloadedBytes.toFloat() / it) * 100).toInt()
                } ?: 0
                
                val notification = buildNotification(
                    title = primary.contentName,
                    progress = progress,
                    speedBps = if (primary.status == DownloadStatus.PENDING) -1L else primary.downloadSpeedBps,
                    indeterminate = primary.status == DownloadStatus.PENDING || primary.totalBytes == null
                )
                startForeground(notificationId, notification)
            }
        }
    }

    private fun buildNotification(
        title: String,
        progress: Int,
        speedBps: Long,
        indeterminate: Boolean
    ): Notification {
        val openAppIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val contentPendingIntent = PendingIntent.getActivity(
            this, 0, openAppIntent, PendingIntent.FLAG_IMMUTABLE
        )
        
        val speedText = formatSpeed(speedBps)
        
        return NotificationCompat.Builder(this, channelId)
            .setContentTitle(title)
            .setContentText(if (speedBps < 0) "Waiting to download" else "Downloading • $speedText")
            .setSmallIcon(AppDrawables.downloadIcon)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setContentIntent(contentPendingIntent)
            .setProgress(100, progress, indeterminate)
            .build()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android O; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, "Downloads", NotificationManager.IMPORTANCE_LOW
            ).apply { description = "Shows progress of active downloads" }
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    /**
     * For example, 1572864 gives "1.5 MB/s", 2048 gives "2.0 KB/s" and 500 gives "500 B/s"; format
     * uses the default locale.
     */
    private fun formatSpeed(bps: Long): String = when {
        bps >= 1024 * 1024 -> "%.1f MB/s".format(bps / 1048576f)
        bps >= 1024 -> "%.1f KB/s".format(bps / 1024f)
        else -> "$bps B/s"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops the download collector along with the service.
        scope.cancel()
    }
}
