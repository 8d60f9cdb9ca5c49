/*
 * Imports live streams, movies and series from a streamed JSON array into ObjectBox, reading one
 * element at a time. Each parse method maps an element with Gson and skips id 0 and repeated ids.
 * It tags each item with its position and collects items of the requested category into batches.
 * Full batches go through a bounded channel to a writer coroutine on the IO dispatcher, which
 * carries over user state from stored rows before it puts them. In finally, the channel is closed
 * and the writer joined, so every sent batch is processed before the method returns or rethrows.
 */
package com.norrivan.app.data.remote

import android.util.Log
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.LiveStream_
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Series
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import io.objectbox.BoxStore
import java.io.BufferedInputStream
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

class XtreamStreamParser(private val boxStore: BoxStore, private val gson: Gson) {

    /**
     * It is internal so the batch writer functions can log under the same tag.
     */
    internal val TAG = "XtreamStreamParser"
    private val BATCH_SIZE = 5000 // Items collected before a batch is handed to the writer

    /**
     * A null categoryId keeps every item. Otherwise only items whose remoteCategoryId equals it
     * are stored, but every unique item still advances count and order. onProgress gets the number
     * of unique items read, after each sent batch and once more at the end.
     */
    suspend fun parseLiveStreams(inputStream: InputStream, categoryId: String?, onProgress: (Int) -> Unit) = coroutineScope {
        val trace = FirebasePerformance.getInstance().newTrace("parse_live_streams")
        trace.start()
        // The 256 KB buffer reduces small reads from the underlying stream, and the reader decodes
        // the bytes as UTF-8.
        val bufferedStream = BufferedInputStream(inputStream, 256 * 1024)
        val reader = JsonReader(InputStreamReader(bufferedStream, "UTF-8"))
        // Lenient mode also lets the loop read several top-level values in a row when the body is
        // not wrapped in an array.
        reader.setLenient(true)
        val liveBox = boxStore.boxFor(LiveStream::class.java)

        // Background Writer with Channel for backpressure
        val writeChannel = Channel<List<LiveStream>>(50)
        // A capacity of 50 makes send suspend once 50 batches are waiting, so at most about 50 ×
        // 5000 parsed items sit in memory ahead of the database.
        val writerJob = launch(Dispatchers.IO) {
            for (batch in writeChannel) {
                try {
                    val ids = batch.map { it.id }.toLongArray()
                    // One query per batch loads the stored rows with these ids. Only the favorite
                    // and last-watched fields are carried over, and put replaces everything else.
                    val existing = liveBox.query().`in`(LiveStream_.id, ids).build().use { it.find() }.associateBy { it.id }
                    
                    for (item in batch) {
                        val old = existing[item.id]
                        if (old != null) {
                            item.isFavorite = old.isFavorite
                            item.lastWatchedAt = old.lastWatchedAt
                        }
                    }
                    liveBox.put(batch)
                } catch (e: Exception) {
                    // A failed put loses only this batch. The writer keeps draining, so the parser
                    // is not left suspended on a full channel.
                    Log.e(TAG, "Error putting batch of live streams: ${e.message}")
                }
            }
        }

        // Holds every id seen in this parse across all categories, so a repeated id is counted and
        // stored once. It grows with the size of the stream.
        val seenIds = LinkedHashSet<Long>()
        // Counts the unique, non-zero ids read so far, whether or not they match the category.
        var count = 0
        val batch = mutableListOf<LiveStream>()
        
        try {
            // Steps into a top-level array. Otherwise hasNext walks the top-level values directly.
            if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                reader.beginArray()
            }

            while (reader.hasNext()) {
                val element = try {
                    // Each element is read as a tree first, so a mapping failure skips only that
                    // element. A syntax error ends the loop, since the reader's position is no
                    // longer reliable. Batches sent before it are still written. A failed read
                    // fails the import.
                    JsonParser.parseReader(reader)
                } catch (e: JsonIOException) {
                    // This catch must stay before the general one, or a read failure would be
                    // taken for a syntax error and quietly end parsing.
                    throw e
                } catch (e: Exception) {
                    val msg = "Syntax error in live stream array at count $count. Error: ${e.message}"
                    Log.e(TAG, msg)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    break 
                }
                
                try {
                    if (element.isJsonObject) {
                        val item = gson.fromJson(element, LiveStream::class.java)
                        // Items that map to null or have id 0 are skipped and do not advance
                        // count.
                        if (item != null && item.id != 0L) {
                            if (!seenIds.contains(item.id)) {
                                seenIds.add(item.id)
                                // Example with categoryId "5" and items A (5), B (7), C (5): the
                                // orders are 0, 1 and 2, only A and C are batched, and count ends
                                // at 3. The stored orders therefore keep gaps where other
                                // categories were.
                                item.order = count
                                // Only add if it matches the requested category
                                if (categoryId == null || item.remoteCategoryId == categoryId) {
                                    batch.add(item)
                                }
                                count++
                            } else if (count % 1000 == 0) {
                                Log.w(TAG, "Duplicate live stream ID: ${item.id}")
                            }
                        }
                    } else if (element.isJsonPrimitive) {
                        // Primitives are logged, while arrays and nulls fall through silently. In
                        // every case the batch check below still runs.
                        Log.w(TAG, "Skipping non-object element at count $count: $element")
                    }

                    if (batch.size >= BATCH_SIZE) {
                        // Sends a copy because batch is cleared right after, while the writer may
                        // still be reading the sent list.
                        writeChannel.send(batch.toList())
                        batch.clear()
                        onProgress(count)
                        
                        // Without a category filter, a batch fills exactly when count reaches a
                        // multiple of 5000, so every send logs. With a filter, count runs ahead of
                        // the batch size and this rarely matches.
                        if (count % 5000 == 0) {
                            Log.i(TAG, "Live Streams Progress: Captured $count channels so far...")
                        }
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation while send is suspended stops the parse
                    // instead of being logged as a mapping error.
                    throw e
                } catch (e: Exception) {
                    Log.e(TAG, "Mapping error for live stream at count $count: ${e.message}")
                }
            }
            
            if (batch.isNotEmpty()) {
                // The last partial batch is sent without a copy, since nothing touches batch
                // afterwards.
                writeChannel.send(batch)
            }

            Log.i(TAG, "Finished parsing live streams. Total count: $count")
            // The count attribute is set only when parsing gets this far. The trace is stopped in
            // finally either way.
            trace.putAttribute("count", count.toString())

        } catch (e: Exception) {
            // Reports the error, then rethrows it once finally has flushed the writer.
            Log.e(TAG, "Critical error in parseLiveStreams: ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        } finally {
            // Closing ends the writer's for loop after the queued batches are drained. join then
            // waits for the last put, so the final onProgress comes after all writes are done.
            writeChannel.close()
            writerJob.join()
            onProgress(count)
            // Close errors are ignored so they cannot replace an exception that is already
            // propagating.
            try { reader.close() } catch (e: Exception) {}
            trace.stop()
        }
    }

    /**
     * Same flow as parseLiveStreams, but it uses the shared movie writer and skips non-object
     * elements without a log. It also logs no duplicates, sends nothing to Crashlytics and records
     * no performance trace.
     */
    suspend fun parseMovies(inputStream: InputStream, categoryId: String?, onProgress: (Int) -> Unit): Unit = coroutineScope {
        val reader = JsonReader(InputStreamReader(BufferedInputStream(inputStream, 256 * 1024), "UTF-8"))
        reader.setLenient(true)
        val movieBox = boxStore.boxFor(Movie::class.java)

        // Background Writer with Channel for backpressure
        val writeChannel = Channel<List<Movie>>(50)
        val writerJob = launch(Dispatchers.IO) {
            // Passes the parser so the writer can log under TAG.
            writeMovieBatches(writeChannel, movieBox, this@XtreamStreamParser)
        }

        val seenIds = LinkedHashSet<Long>()
        var count = 0
        val batch = mutableListOf<Movie>()

        try {
            if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                reader.beginArray()
            }

            while (reader.hasNext()) {
                val element = try {
                    JsonParser.parseReader(reader)
                } catch (e: JsonIOException) {
                    throw e
                } catch (e: Exception) {
                    Log.e(TAG, "Syntax error in movie array at count $count. Error: ${e.message}")
                    break
                }

                try {
                    if (element.isJsonObject) {
                        val item = gson.fromJson(element, Movie::class.java)
                        // Repeated ids are skipped here without a warning and do not advance
                        // count.
                        if (item != null && item.id != 0L && !seenIds.contains(item.id)) {
                            seenIds.add(item.id)
                            item.order = count
                            // Only add if it matches the requested category
                            if (categoryId == null || item.remoteCategoryId == categoryId) {
                                batch.add(item)
                            }
                            count++
                        }
                    }

                    if (batch.size >= BATCH_SIZE) {
                        writeChannel.send(batch.toList())
                        batch.clear()
                        onProgress(count)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.e(TAG, "Mapping error for movie at count $count: ${e.message}")
                }
            }

            if (batch.isNotEmpty()) {
                writeChannel.send(batch)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Critical error in parseMovies: ${e.message}")
            throw e
        } finally {
            writeChannel.close()
            writerJob.join()
            onProgress(count)
            try { reader.close() } catch (e: Exception) {}
        }
    }

    /**
     * Mirrors parseMovies for series, except that the series writer carries over only the favorite
     * and last-watched fields.
     */
    suspend fun parseSeries(inputStream: InputStream, categoryId: String?, onProgress: (Int) -> Unit): Unit = coroutineScope {
        val reader = JsonReader(InputStreamReader(BufferedInputStream(inputStream, 256 * 1024), "UTF-8"))
        reader.setLenient(true)
        val seriesBox = boxStore.boxFor(Series::class.java)

        // Background Writer with Channel for backpressure
        val writeChannel = Channel<List<Series>>(50)
        val writerJob = launch(Dispatchers.IO) {
            writeSeriesBatches(writeChannel, seriesBox, this@XtreamStreamParser)
        }

        val seenIds = LinkedHashSet<Long>()
        var count = 0
        val batch = mutableListOf<Series>()

        try {
            if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                reader.beginArray()
            }

            while (reader.hasNext()) {
                val element = try {
                    JsonParser.parseReader(reader)
                } catch (e: JsonIOException) {
                    throw e
                } catch (e: Exception) {
                    Log.e(TAG, "Syntax error in series array at count $count. Error: ${e.message}")
                    break
                }

                try {
                    if (element.isJsonObject) {
                        val item = gson.fromJson(element, Series::class.java)
                        if (item != null && item.id != 0L && !seenIds.contains(item.id)) {
                            seenIds.add(item.id)
                            item.order = count
                            // Only add if it matches the requested category
                            if (categoryId == null || item.remoteCategoryId == categoryId) {
                                batch.add(item)
                            }
                            count++
                        }
                    }

                    if (batch.size >= BATCH_SIZE) {
                        writeChannel.send(batch.toList())
                        batch.clear()
                        onProgress(count)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.e(TAG, "Mapping error for series at count $count: ${e.message}")
                }
            }

            if (batch.isNotEmpty()) {
                writeChannel.send(batch)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Critical error in parseSeries: ${e.message}")
            throw e
        } finally {
            // Same shutdown order as the other parsers: close the channel, join the writer, report
            // final progress, then close the reader.
            writeChannel.close()
            writerJob.join()
            onProgress(count)
            try { reader.close() } catch (e: Exception) {}
        }
    }
}
