package unnamed

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class UriResolver {
    abstract fun fetchAsync(): ListenableFuture<*>
    abstract fun sendUriAsync(uri: Uri): ListenableFuture<Unit>

    class UriResolverImpl(private val source: UriSource) : UriResolver() {
        // Each call runs on Dispatchers.Default in a fresh scope. Cancelling the returned future
        // cancels the underlying coroutine.
        override fun fetchAsync(): ListenableFuture<*> =
            CoroutineScope(Dispatchers.Default).async {
                source.fetch()
            }.asListenableFuture()

        override fun sendUriAsync(uri: Uri): ListenableFuture<Unit> =
            CoroutineScope(Dispatchers.Default).async {
                source.sendUri(uri)
            }.asListenableFuture()

        fun sendOptionsAsync(options: RequestOptions): ListenableFuture<Unit> =
            throw NullPointerException()

        fun sendUriEventAsync(uri: Uri, event: InputEvent): ListenableFuture<Unit> =
            CoroutineScope(Dispatchers.Default).async {
                source.sendUriEvent(uri, event)
            }.asListenableFuture()

        fun sendSourceOptionsAsync(options: SourceOptions): ListenableFuture<Unit> =
            throw NullPointerException()

        fun sendTargetOptionsAsync(options: TargetOptions): ListenableFuture<Unit> =
            throw NullPointerException()
    }

    companion object {
        /**
         * Returns null when UriSource.create finds no source for this context.
         */
        @JvmStatic
        fun create(context: Context): UriResolver? =
            UriSource.create(context)?.let { UriResolverImpl(it) }
    }
}
