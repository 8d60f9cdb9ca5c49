/*
 * Each collection subscribes to the source again and sends every list through
 * NonLiveHistoryFilter, so collectors never receive entries of type "live".
 */
package unnamed

import com.norrivan.app.data.local.entity.PlaybackHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaybackHistoryFlow(
    private val source: Flow<List<PlaybackHistory>>
) : Flow<List<PlaybackHistory>> {
    override suspend fun collect(collector: FlowCollector<List<PlaybackHistory>>) {
        source.collect(NonLiveHistoryFilter(collector))
    }
}
