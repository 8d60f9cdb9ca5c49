/*
 * Sets up the whole app process: Hilt injects the fields, and the app supplies Coil's image loader
 * and WorkManager's worker factory. onCreate runs a fixed order: Firebase, the device performance
 * tier from the saved lite-mode preference, language, a remote-config refresh, a refresh on every
 * activity resume, and network setup. A background coroutine then fetches the config and only
 * afterwards schedules the catalog and VOD sync workers. The image loader's cache sizes and
 * crossfade come from the performance tier, so that tier must be set before the first image
 * request.
 */
package com.norrivan.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import coil3.disk.directory
import coil3.memory.MemoryCache
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.CachePolicy
import coil3.request.crossfade
import com.norrivan.app.data.remote.proxy.NetworkManager
import androidx.work.Configuration
import com.norrivan.app.data.sync.CatalogSyncWorker
import com.norrivan.app.data.sync.SyncWorkerFactory
import com.norrivan.app.data.sync.VodSyncWorker
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import unnamed.AppPreferences
import unnamed.ConfigRepository
import unnamed.DevicePerformance
import unnamed.PerformanceTier
import javax.inject.Inject

@HiltAndroidApp
class NorriVanApp : Hilt_NorriVanApp(), SingletonImageLoader.Factory, Configuration.Provider {

    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var preferenceRepository: AppPreferences

    @Inject
    lateinit var workerFactory: SyncWorkerFactory

    /** WorkManager builds the sync workers with the program's factory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    /**
     * SupervisorJob keeps one failed child from cancelling the others. Nothing cancels this scope,
     * so it lasts as long as the process.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun newImageLoader(context: Context): ImageLoader {
        // The profile is set by DevicePerformance.init in onCreate. Coil's singleton keeps the
        // first loader built, so later lite-mode changes don't resize these caches.
        val renderLevel = DevicePerformance.tier
        // Only the LITE tier counts as low end. Every other tier gets the larger memory cache and
        // crossfade.
        val isLowEnd = renderLevel == PerformanceTier.LITE
        // Fração da RAM disponível que o Coil vai reservar para o cache de bitmaps decodificados:
        // 6% em aparelhos com perfil REDUCED, 12% nos demais.
        val memoryPercent = if (isLowEnd) 0.06 else 0.12

        return ImageLoader.Builder(context)
            .components {
                // Network image fetches go through the injected OkHttpClient, so they share its
                // configuration.
                add(OkHttpNetworkFetcherFactory(okHttpClient))
            }
            .memoryCache {
                MemoryCache.Builder()
                    .maxSizePercent(context, memoryPercent)
                    .build()
            }
            .diskCache {
                // The disk cache sits under cacheDir, which the system may clear, and Coil evicts
                // entries once they pass the byte limit.
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("image_cache"))
                    .maxSizeBytes(32L * 1024 * 1024) // 32 MB
                    .build()
            }
            .diskCachePolicy(CachePolicy.ENABLED)
            // Crossfade desativado em aparelhos com perfil REDUCED.
            .crossfade(!isLowEnd)
            .build()
    }

    override fun onCreate() {
        // This must come first, because the injected repositories are used just below.
        super.onCreate()

        // Initialize Firebase Crashlytics
        try {
            // Any exception is only logged, and startup continues without Crashlytics collection.
            FirebaseApp.initializeApp(this)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            Log.i("NorriVanApp", "Firebase initialized successfully")
        } catch (e: Exception) {
            Log.e("NorriVanApp", "Firebase initialization failed: ${e.message}")
        }

        // Init DevicePerformance com a preferência do usuário
        val userLiteMode = preferenceRepository.getLiteMode().value
        // This must run before the first image load, because newImageLoader reads
        // DevicePerformance.tier. A failure is recorded and startup continues.
        try {
            DevicePerformance.init(this, userLiteMode)
        } catch (e: Exception) {
            Log.e("NorriVanApp", "DevicePerformance initialization failed", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Initialize Language
        preferenceRepository.syncLanguage()

        // Force initial configuration refresh
        Log.i("NorriVanApp", "Initializing Network and Config...")
        // The first activity's resume also calls this, so a cold start triggers two refreshes
        // close together.
        configRepository.refreshRemoteConfig()

        // Only onActivityResumed does any work. The other callbacks are empty because the
        // interface requires them.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                Log.d("NorriVanApp", "Activity Resumed: ${activity.localClassName}, refreshing remote config")
                configRepository.refreshRemoteConfig()
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        networkManager.init()

        // fetchConfig runs on Dispatchers.Default, off the main thread. Both workers are scheduled
        // only after it returns normally.
        scope.launch {
            configRepository.fetchConfig()
            // The qualified this refers to the Application, because the plain this inside launch
            // is the CoroutineScope.
            CatalogSyncWorker.schedule(this@NorriVanApp)
            VodSyncWorker.schedule(this@NorriVanApp)
        }
    }
}
