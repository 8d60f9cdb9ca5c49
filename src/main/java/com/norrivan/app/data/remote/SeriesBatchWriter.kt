/*
 * Stores parsed series batches without losing each series' user state. Until the channel is closed
 * and drained, it looks up stored rows with the batch's ids, copies their favorite and
 * last-watched fields onto the new items, and then writes the batch.
 */
package com.norrivan.app.data.remote

import android.util.Log
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.data.local.entity.Series_
import io.objectbox.Box
import kotlinx.coroutines.channels.Channel

internal suspend fun kotlinx.coroutines.CoroutineScope.writeSeriesBatches(
    writeChannel: Channel<List<Series>>,
    seriesBox: Box<Series>,
    parser: XtreamStreamParser
) {
    for (batch in writeChannel) {
        try {
            val ids = batch.map { it.id }.toLongArray()
            val existing = seriesBox.query().`in`(Series_.id, ids).build().use { it.find() }.associateBy { it.id }
            for (item in batch) {
                val old = existing[item.id]
                if (old != null) {
                    item.isFavorite      = old.isFavorite
                    item.lastWatchedAt   = old.lastWatchedAt
                }
            }
            // A failure here drops only this batch. The loop keeps draining, so later batches
            // still go through.
            seriesBox.put(batch)
        } catch (e: Exception) {
            Log.e(parser.TAG, "Error putting batch of series: ${e.message}")
        }
    }
}
