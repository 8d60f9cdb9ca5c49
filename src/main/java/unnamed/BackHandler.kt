/*
 * Turns back events into a flow handed to onBack, which runs in a coroutine launched in scope at
 * construction. Events are queued in backChannel; closing it ends the flow normally, and
 * cancelBack cancels both channel and collector.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

internal class BackHandler(
    scope: CoroutineScope,
    val enabled: Boolean,
    onBack: suspend (Flow<Unit>) -> Unit
) {
    val backChannel = Channel<Unit>(Channel.BUFFERED, BufferOverflow.SUSPEND)
    fun closeBack() = backChannel.close()
    suspend fun receiveBack() = backChannel.receive()
    fun cancelBack() {
        backChannel.cancel(CancellationException("onBack cancelled"))
        collectorJob.cancel()
    }

    /**
     * Declared after backChannel, so the channel already exists when the launched block reads it.
     */
    private val collectorJob= scope.launch {
        var completed = false
        onBack(backChannel.consumeAsFlow().onCompletion { completed = true })
        // Runs only if onBack returns normally; returning without collecting the flow to its end
        // fails here.
        check(completed) { "You must collect the progress flow" }
    }
}
