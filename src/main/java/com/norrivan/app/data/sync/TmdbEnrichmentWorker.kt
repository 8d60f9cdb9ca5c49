/*
 * Fetches TMDB's trending movies and marks the matching local ObjectBox Movie records as trending,
 * with their rank, TMDB id and backdrop URL. doWork makes the API call, then runs
 * applyTrendingUpdates inside one ObjectBox transaction. Any exception, from the network call or
 * from the database, still ends the run with success, so WorkManager never retries it.
 */
package com.norrivan.app.data.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Movie_
import com.norrivan.app.data.remote.TmdbApiService
import com.norrivan.app.data.remote.TmdbTrendingResponse
import com.norrivan.app.data.remote.util.HostOverride
import io.objectbox.BoxStore

class TmdbEnrichmentWorker(
    context: Context,
    params: WorkerParameters,
    private val apiService: TmdbApiService,
    private val boxStore: BoxStore
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            val apiKey = "YOUR_TMDB_API_KEY"
            val response = apiService.getTrendingMovies(apiKey = apiKey)

            val movieBox = boxStore.boxFor(Movie::class.java)
            // Clearing the old flags and writing the new marks happen in this one transaction, so
            // they are committed together.
            boxStore.runInTx {
                applyTrendingUpdates(movieBox, response)
            }
            Result.success()
        } catch (e: Exception) {
            // Non-critical background enrichment — never crash the worker
            Result.success()
        }
    }

    /**
     * Clears the current trending flags and marks the movies matching the TMDB
     * trending results with their rank, TMDB id and backdrop.
     */
    private fun applyTrendingUpdates(
        box: io.objectbox.Box<Movie>,
        response: TmdbTrendingResponse
    ) {
        // Reset all trending flags
        val currentTrending = box.query()
            .equal(Movie_.isTrendingThisWeek, true)
            .build()
            .find()
        // Every movie loses its flag first. Only those matched again below get it back, so titles
        // that dropped off the list stop being trending. Their old trendingRank is left as it was.
        currentTrending.forEach { it.isTrendingThisWeek = false }
        box.put(currentTrending)

        // Match TMDB results to ObjectBox
        response.results.forEachIndexed { index, tmdbItem ->
            val title = tmdbItem.title ?: tmdbItem.name
            // Results with neither a title nor a name are skipped, but they still use up an index.
            if (title != null) {
                // This is a case-insensitive substring match on the stored name. A local name like
                // "Dune (2021)" matches the title "Dune". Only the first hit is updated.
                val match = box.query()
                    .contains(
                        Movie_.name,
                        title,
                        io.objectbox.query.QueryBuilder.StringOrder.CASE_INSENSITIVE
                    )
                    .build()
                    .findFirst()

                if (match != null) {
                    match.isTrendingThisWeek = true
                    // The rank is the zero-based position in the response, so the first result
                    // gets 0. If two results match the same movie, the later one overwrites its
                    // rank.
                    match.trendingRank = index
                    match.tmdbId = tmdbItem.id.toLong()
                    // With no backdrop_path the field is set to null, which replaces any earlier
                    // backdrop.
                    match.backdropUrl = tmdbItem.backdrop_path?.let {
                        HostOverride.resolve("https://image.tmdb.org/t/p/original$it")
                    }
                    box.put(match)
                }
            }
        }
    }
}
