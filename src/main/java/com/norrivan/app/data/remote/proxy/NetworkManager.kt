package com.norrivan.app.data.remote.proxy

import android.content.Context
import android.util.Log
import com.norrivan.app.domain.model.ProxyConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AppPreferences
import unnamed.ConfigRepository

/**
 * High-level manager that coordinates Secure Streaming engine with app preferences and remote config.
 */
class NetworkManager(
    @ApplicationContext private val context: Context,
    private val preferenceRepository: AppPreferences,
    private val configRepository: ConfigRepository,
    private val secureStreamingManager: SecureStreamingManager
) {
    private val TAG = "NetworkManager"
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun init() {
        Log.i(TAG, "Initializing NetworkManager (Proxy Effective State Controller)")
        
        // Combine remote config and user preference states
        combine(
            configRepository.byedpiAvailableFlow,
            preferenceRepository.byedpiEnabled
        ) { remoteAvailable, userEnabled ->
            val isEffective = remoteAvailable && userEnabled
            val log = "ByeDPI check: remote=$remoteAvailable, user=$userEnabled, effective=$isEffective"
            Log.i(TAG, log)
            FirebaseCrashlytics.getInstance().log(log)
            isEffective
        }.onEach { isEffective ->
            Log.i(TAG, "Applying Proxy Effective State: $isEffective")
            
            // Update global toggle status
            ProxyConfig.INSTANCE.isEnabled = isEffective

            // Start or stop service accordingly
            if (isEffective) {
                secureStreamingManager.startProxy()
            } else {
                secureStreamingManager.stopProxy()
            }
        }.launchIn(scope)
    }

    /**
     * Restarts the engine if the proxy is currently enabled.
     */
    fun onConfigUpdated() {
        if (ProxyConfig.INSTANCE.isEnabled) {
            secureStreamingManager.restartProxy()
        }
    }
}
