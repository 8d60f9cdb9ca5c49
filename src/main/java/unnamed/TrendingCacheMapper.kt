/*
 * Rebuilds dashboard trending items from cached rows without any network call. It decodes the
 * stored genre JSON and links each row to a local catalog entry by lowercased title. Movie rows
 * and series rows get the same treatment against their own maps and come back as a pair.
 */
package unnamed

import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.data.local.entity.TrendingCache
import com.google.gson.Gson

object TrendingCacheMapper {
    fun map(
        movieCaches: List<TrendingCache>,
        seriesCaches: List<TrendingCache>,
        gson: Gson,
        movieMap: Map<String, Movie>,
        seriesMap: Map<String, Series>
    ): Pair<List<TrendingItem>, List<TrendingItem>> {
        // Both reflected types are created once per call and reused for every row.
        val listType = IntListTypeToken().type
        val stringListType = StringListTypeToken().type

        // A null result from Gson becomes an empty list, so items always carry non-null genre
        // lists.
        val movies = movieCaches.map { cache ->
            val genreIds: List<Int> = gson.fromJson(cache.genreIdsJson, listType) ?: emptyList()
            val genreNames: List<String> = gson.fromJson(cache.genreNamesJson, stringListType) ?: emptyList()
            // The lookup is an exact match on the lowercased title. A row whose builder match came
            // only from the original-title contains search finds no entry here.
            val match = movieMap[cache.title.lowercase()]
            
            TrendingItem(
                id = cache.tmdbId,
                title = cache.title,
                overview = cache.overview,
                posterUrl = cache.posterUrl,
                backdropUrl = cache.backdropUrl,
                releaseDate = cache.releaseDate,
                voteAverage = cache.voteAverage,
                genreIds = genreIds,
                genreNames = genreNames,
                matchedContent = match
            )
        }

        val series = seriesCaches.map { cache ->
            val genreIds: List<Int> = gson.fromJson(cache.genreIdsJson, listType) ?: emptyList()
            val genreNames: List<String> = gson.fromJson(cache.genreNamesJson, stringListType) ?: emptyList()
            // Series rows are looked up only in seriesMap, so a movie with the same title never
            // links to a series.
            val match = seriesMap[cache.title.lowercase()]

            TrendingItem(
                id = cache.tmdbId,
                title = cache.title,
                overview = cache.overview,
                posterUrl = cache.posterUrl,
                backdropUrl = cache.backdropUrl,
                releaseDate = cache.releaseDate,
                voteAverage = cache.voteAverage,
                genreIds = genreIds,
                genreNames = genreNames,
                matchedContent = match
            )
        }

        // Each list keeps the order in which its cache rows were passed in.
        return movies to series
    }
}
