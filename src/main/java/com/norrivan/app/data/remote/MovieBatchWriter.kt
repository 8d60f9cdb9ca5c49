/*
 * Stores parsed movie batches without losing each movie's user state. It reads batches from the
 * channel until the channel is closed and drained, looks up stored rows with the same ids, copies
 * their favorite and playback fields onto the new items, and then writes the batch.
 */
package com.norrivan.app.data.remote

import android.util.Log
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Movie_
import io.objectbox.Box
import kotlinx.coroutines.channels.Channel

internal suspend fun kotlinx.coroutines.CoroutineScope.writeMovieBatches(
    writeChannel: Channel<List<Movie>>,
    movieBox: Box<Movie>,
    parser: XtreamStreamParser
) {
    for (batch in writeChannel) {
        try {
            val ids = batch.map { it.id }.toLongArray()
            val existing = movieBox.query().`in`(Movie_.id, ids).build().use { it.find() }.associateBy { it.id }
            for (item in batch) {
                val old = existing[item.id]
                if (old != null) {
                    item.isFavorite     = old.isFavorite
                    item.watchProgress  = old.watchProgress
                    item.totalDuration  = old.totalDuration
                    item.lastWatchedAt  = old.lastWatchedAt
                }
            }
            // put overwrites stored rows that have matching ids. If any step for this batch
            // throws, the batch is logged and skipped, and later batches are still written.
            movieBox.put(batch)
        } catch (e: Exception) {
            Log.e(parser.TAG, "Error putting batch of movies: ${e.message}")
        }
    }
}
