/*
 * Refreshes VOD movie and series data for the active account through the repository's silent sync,
 * and registers itself as unique periodic work. schedule must be called to set up the job, and
 * repeated calls leave an existing registration untouched. doWork ends with success when no
 * account is found. Otherwise it logs the counts reported by the sync callbacks. On any exception
 * it reports to Crashlytics and either retries or fails, depending on the attempt count.
 */
package com.norrivan.app.data.sync

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.TimeUnit
import unnamed.XtreamRepository

/**
 * VodSyncWorker runs silently in the background every 6 hours to fetch fresh VOD & Series data.
 * It only runs when the device is charging and idle.
 */
class VodSyncWorker(
    appContext: Context,
    params: WorkerParameters,
    private val syncRepository: XtreamRepository
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return try {
            Log.i("VodSyncWorker", "Starting silent VOD background sync...")

            val activeAccount = syncRepository.findAccountAndHost()
            // A missing account counts as a finished run rather than an error, so nothing is
            // reported or retried.
            if (activeAccount == null) {
                Log.d("VodSyncWorker", "No active account, skipping VOD sync.")
                return Result.success()
            }

            // These stay 0 if the repository never calls a callback, and the log then shows 0.
            var movieCount = 0
            var seriesCount = 0

            syncRepository.syncVodSilently(
                onMoviesFetched = { count -> movieCount = count },
                onSeriesFetched = { count -> seriesCount = count }
            )

            Log.i("VodSyncWorker", "Silent VOD sync done — Movies: $movieCount, Series: $seriesCount")
            Result.success()
        } catch (e: Exception) {
            Log.e("VodSyncWorker", "Silent VOD sync failed: ${e.message}", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            // runAttemptCount starts at 0. A failure on attempt 0 or 1 retries, and a failure on
            // attempt 2 returns failure.
            if (runAttemptCount < 2) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    companion object {
        /**
         * Schedules VodSyncWorker every 6 hours.
         * Constraints: idle device, connected to network, charging.
         * Uses KEEP policy to avoid overwriting an already-scheduled job.
         */
        fun schedule(context: Context) {
            // All three constraints must hold at the same time before a run starts.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresCharging(true)
                .setRequiresDeviceIdle(true)
                .build()

            // With a 2-hour flex, each run may start in the last 2 hours of its 6-hour period,
            // between hour 4 and hour 6. No backoff is set, so retries use WorkManager's default
            // backoff criteria.
            val syncRequest = PeriodicWorkRequestBuilder<VodSyncWorker>(
                6, TimeUnit.HOURS,
                2, TimeUnit.HOURS // 2-hour flex window
            )
                .setConstraints(constraints)
                .build()

            // KEEP applies per unique name, so it only protects the job registered as
            // "vod_silent_sync".
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "vod_silent_sync",
                androidx.work.ExistingPeriodicWorkPolicy.KEEP,
                syncRequest
            )
            Log.d("VodSyncWorker", "Silent VOD background sync scheduled (every 6h, idle-only)")
        }
    }
}
