/*
 * Passes each history list on to the wrapped collector after removing entries whose type is
 * "live". A list that is all live arrives as an empty list.
 */
package unnamed

import com.norrivan.app.data.local.entity.PlaybackHistory
import kotlinx.coroutines.flow.FlowCollector

class NonLiveHistoryFilter(
    private val collector: FlowCollector<List<PlaybackHistory>>
) : FlowCollector<List<PlaybackHistory>> {
    override suspend fun emit(value: List<PlaybackHistory>) {
        collector.emit(value.filter { it.type != "live" })
    }
}
