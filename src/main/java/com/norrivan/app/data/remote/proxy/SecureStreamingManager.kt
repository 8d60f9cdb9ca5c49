package com.norrivan.app.data.remote.proxy

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Secure Streaming Engine JNI Wrapper.
 */
class SecureStreamingManager {
    companion object {
        init {
            try {
                System.loadLibrary("securestreaming")
            } catch (e: Exception) {
                Log.e("SecureStreaming", "Failed to load native library", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private val TAG = "SecureStreamingManager"
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var proxyJob: Job? = null

    // Native methods
    private external fun jniStartProxy(args: Array<String>): Int
    private external fun jniStopProxy(): Int
    private external fun jniForceClose(): Int

    val isRunning: Boolean
        get() = proxyJob?.isActive == true

    fun restartProxy() {
        scope.launch {
            stopProxy()
            // Short pause before starting again
            delay(500)
            startProxy()
        }
    }

    fun startProxy() {
        if (proxyJob?.isActive == true) {
            Log.d(TAG, "Secure Streaming engine is already running.")
            return
        }

        // Command-line arguments for the native engine
        val args = arrayOf(
            "securestreaming",
            "-i", "127.0.0.1",
            "-p", "1080",
            "-b", "524288",
            "-o", "1",
            "-e", "a",
            "-Kh,u",
            "-a", "1",
            "-g", "0",
            "--dns", "8.8.8.8,1.1.1.1",
            "-An",
            "-x", "0"
        )

        proxyJob = scope.launch {
            try {
                Log.i(TAG, "Starting Secure Streaming engine with args: ${args.joinToString(" ")}")
                val exitCode = jniStartProxy(args)
                Log.i(TAG, "Secure Streaming engine stopped with code: $exitCode")
            } catch (e: Exception) {
                Log.e(TAG, "Error running Secure Streaming engine", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun stopProxy() {
        Log.i(TAG, "Stopping Secure Streaming engine...")
        jniStopProxy()
        val stoppingJob = proxyJob
        
        // Wait a second for graceful loop exit, then force close if still alive
        scope.launch {
            delay(1000)
            if (stoppingJob?.isActive == true) {
                Log.w(TAG, "Secure Streaming engine didn't stop gracefully, forcing close.")
                jniForceClose()
                stoppingJob.cancel()
            }
            if (proxyJob === stoppingJob) {
                proxyJob = null
            }
        }
    }
}
