package com.norrivan.app.data.sync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.norrivan.app.data.remote.TmdbApiService
import io.objectbox.BoxStore
import unnamed.AppPreferences
import unnamed.XtreamRepository

/**
 * Builds the sync workers with their dependencies; the application hands it to WorkManager's
 * Configuration. Other worker classes are left to WorkManager's default factory.
 */
class SyncWorkerFactory(
    private val repository: XtreamRepository,
    private val preferences: AppPreferences,
    private val tmdbApi: TmdbApiService,
    private val boxStore: BoxStore
) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        when (workerClassName) {
            CatalogSyncWorker::class.java.name -> CatalogSyncWorker(appContext, workerParameters, repository, preferences)
            VodSyncWorker::class.java.name -> VodSyncWorker(appContext, workerParameters, repository)
            TmdbEnrichmentWorker::class.java.name -> TmdbEnrichmentWorker(appContext, workerParameters, tmdbApi, boxStore)
            else -> null
        }
}
