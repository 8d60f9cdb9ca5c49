/*
 * Provides catch and retry operators for flows, both built on collectCatching. collectCatching
 * wraps the collector in Emitter, which records any downstream exception in a shared Ref before
 * rethrowing it. After a failure, that record decides whether the error counts as upstream and is
 * returned, or is rethrown. catch hands a returned upstream error to its action once. retry
 * collects the whole upstream again while the predicate accepts.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object FlowOperators {
    fun <T> Flow<T>.catch(action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> =
        object : Flow<T> {
            override suspend fun collect(collector: FlowCollector<T>) {
                val e = this@catch.collectCatching(collector)

                if (e != null) {
                    action(collector, e)
                }
            }
        }

    fun <T> Flow<T>.retry(predicate: suspend FlowCollector<T>.(Throwable, Long) -> Boolean): Flow<T> =
        object : Flow<T> {
            override suspend fun collect(collector: FlowCollector<T>) {
                var attempt = 0L
                do {
                    val e = this@retry.collectCatching(collector) ?: break
                    // Attempts count from zero. Example: the upstream fails twice and then
                    // completes, so the predicate sees attempts 0 and 1, and a false from either
                    // call rethrows that error.
                    if (!predicate.invoke(collector, e, attempt++)) {
                        throw e
                    }
                } while (true)
            }
        }

    // Remembers any exception thrown by the downstream collector before rethrowing it.
    private class Emitter<T>(
        private val downstream: FlowCollector<T>,
        private val downstreamError: Ref.ObjectRef<Throwable?>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            try {
                downstream.emit(value)
            } catch (e: Throwable) {
                downstreamError.element = e
                throw e
            }
        }
    }

    // Returns the exception raised upstream, or null on normal completion;
    // exceptions coming from the downstream collector or from cancellation are rethrown.
    suspend fun <T> Flow<T>.collectCatching(collector: FlowCollector<T>): Throwable? {
        val downstreamError = Ref.ObjectRef<Throwable?>()
        return try {
            collect(Emitter(collector, downstreamError))
            null
        } catch (e: Throwable) {
            val fromDownstream = downstreamError.element
            when {
                // A failure raised by the downstream collector, or this coroutine's own
                // cancellation, is not an upstream error, so it is rethrown unchanged.
                isCausedBy(e, fromDownstream) || isCancellationOf(
                    e,
                    currentCoroutineContext()
                ) -> {
                    throw e
                }
                fromDownstream == null -> {
                    e
                }
                // The upstream threw a cancellation after a downstream failure was recorded, so
                // the downstream error is thrown with the cancellation attached as suppressed.
                e is CancellationException -> {
                    fromDownstream.addSuppressed(e)
                    throw fromDownstream
                }
                else -> {
                    // Both sides failed with different exceptions, so the upstream one is thrown
                    // with the downstream error attached as suppressed.
                    e.addSuppressed(fromDownstream)
                    throw e
                }
            }
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    fun isCancellationOf(e: Throwable, ctx: CoroutineContext): Boolean {
        val job = ctx.get(Job)
        return job != null && job.isCancelled && isCausedBy(
                e,
                job.getCancellationException()
            )
    }

    /**
     * A null other never matches; otherwise the two exceptions are compared with equals.
     */
    fun isCausedBy(e: Throwable, other: Throwable?): Boolean =
        other != null && other == e
}
