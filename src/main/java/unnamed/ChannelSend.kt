/*
 * Sends an element to a channel by trying trySend first and, if that fails, blocking the calling
 * thread in runBlocking until send completes; a thrown exception becomes a closed result.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

@OptIn(InternalCoroutinesApi::class)
fun <E> SendChannel<E>.sendOrSuspend(element: E): ChannelResult<Unit> {
    val result = trySend(element)
    if (result.isSuccess) return ChannelResult.success(Unit)
    return runBlocking {
        try {
            send(element)
            ChannelResult.success(Unit)
        } catch (e: Throwable) {
            ChannelResult.closed(e)
        }
    }
}
