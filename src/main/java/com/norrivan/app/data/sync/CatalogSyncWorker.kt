package com.norrivan.app.data.sync

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.TimeUnit
import unnamed.AppPreferences
import unnamed.XtreamRepository

/**
 * CatalogSyncWorker periodically runs in the background every 12 hours.
 * It syncs the categories and the full catalog of the active account and
 * records the time of the last successful sync.
 */
class CatalogSyncWorker(
    appContext: Context,
    params: WorkerParameters,
    private val syncRepository: XtreamRepository,
    private val preferences: AppPreferences
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        try {
            Log.i("CatalogSyncWorker", "Starting scheduled background catalog sync...")

            // Ensure we are logged in and have an active account
            val activeAccount = syncRepository.findAccountAndHost()
            // Returning success rather than retry means no backoff; the next periodic run checks
            // for an account again.
            if (activeAccount == null) {
                Log.d("CatalogSyncWorker", "No active account, skipping sync.")
                return Result.success()
            }

            // 1. Sync Categories
            syncRepository.syncCategories()

            // 2. Sync Catalog (progress counts are ignored here)
            syncRepository.syncFullCatalog(
                onMovieCount = { count ->
                },
                onSeriesCount = { count ->
                },
                onLiveCount = { count ->
                }
            )

            // 3. Update Sync Timestamp
            preferences.setLastSyncTimestamp(System.currentTimeMillis())
            Log.i("CatalogSyncWorker", "Background catalog sync completed successfully.")

            // The timestamp is only written when both syncs return without throwing.
            return Result.success()
        } catch (e: Exception) {
            Log.e("CatalogSyncWorker", "Background catalog sync failed: ${e.message}", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            // runAttemptCount starts at 0, so this allows three retries (four attempts) before
            // giving up. A failure ends only this period's run; the periodic schedule still fires
            // next period.
            if (runAttemptCount < 3) {
                return Result.retry()
            } else {
                return Result.failure()
            }
        }
    }

    companion object {
        /**
         * Schedules the CatalogSyncWorker to run periodically every 12 hours.
         */
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Runs once per 12-hour period, inside its last hour (between hour 11 and hour 12).
            // Retries wait 15 minutes, then twice as long each time: 15, 30, 60.
            val syncRequest = PeriodicWorkRequestBuilder<CatalogSyncWorker>(
                12, TimeUnit.HOURS,
                1, TimeUnit.HOURS // Flex interval of 1 hour
            )
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    15, TimeUnit.MINUTES
                )
                .build()

            // KEEP leaves an existing schedule untouched, so calling this on every launch does not
            // restart the 12-hour period.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "catalog_daily_sync_work",
                ExistingPeriodicWorkPolicy.KEEP, // Keep existing registration
                syncRequest
            )
            Log.d("CatalogSyncWorker", "Periodic background sync scheduled (every 12 hours)")
        }
    }
}
