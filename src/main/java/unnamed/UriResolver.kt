/*
 * Wraps the MeasurementManager suspend API in ListenableFuture methods for callers outside
 * coroutines. create yields an implementation only when MeasurementManager.obtain returns one for
 * the context. Each implemented call starts an async job on Dispatchers.Default in a fresh
 * CoroutineScope and converts the Deferred to a future, which completes with the call's result or
 * exception.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class UriResolver {
    abstract fun fetchAsync(): ListenableFuture<*>
    abstract fun sendUriAsync(uri: Uri): ListenableFuture<Unit>

    class UriResolverImpl(private val source: MeasurementManager) : UriResolver() {
        // A fresh scope per call means the job is not bound to any caller's lifecycle.
        override fun fetchAsync(): ListenableFuture<*> =
            CoroutineScope(Dispatchers.Default).async {
                source.getMeasurementApiStatus()
            }.asListenableFuture()

        override fun sendUriAsync(uri: Uri): ListenableFuture<Unit> =
            CoroutineScope(Dispatchers.Default).async {
                // Registers the URI as a trigger.
                source.registerTrigger(uri)
            }.asListenableFuture()

        fun sendOptionsAsync(options: DeletionRequest): ListenableFuture<Unit> =
            throw NullPointerException()

        fun sendUriEventAsync(uri: Uri, event: InputEvent): ListenableFuture<Unit> =
            CoroutineScope(Dispatchers.Default).async {
                // Registers the URI as a source together with the input event that led to it.
                source.registerSource(uri, event)
            }.asListenableFuture()

        fun sendSourceOptionsAsync(options: WebSourceRegistrationRequest): ListenableFuture<Unit> =
            throw NullPointerException()

        fun sendTargetOptionsAsync(options: WebTriggerRegistrationRequest): ListenableFuture<Unit> =
            throw NullPointerException()
    }

    companion object {
        /**
         * Returns null when MeasurementManager.obtain finds no source for this context.
         */
        @JvmStatic
        fun create(context: Context): UriResolver? =
            MeasurementManager.obtain(context)?.let { UriResolverImpl(it) }
    }
}
