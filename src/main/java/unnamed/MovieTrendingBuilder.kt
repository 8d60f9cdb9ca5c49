/*
 * Turns one page of Arabic trending movie results into at most 20 dashboard items. Each result is
 * merged with its English counterpart by id and linked to a local Movie when a name matches. A
 * match can also get a new backdrop URL written back into the movie box, so building the list has
 * a side effect on stored data.
 */
package unnamed

import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Movie_
import com.norrivan.app.data.remote.TmdbTrendingResponse
import com.norrivan.app.data.remote.TmdbTrendingResult
import com.norrivan.app.data.remote.util.HostOverride
import io.objectbox.Box
import io.objectbox.query.QueryBuilder.StringOrder

object MovieTrendingBuilder {
    fun build(
        arResponse: TmdbTrendingResponse,
        enMap: Map<Int, TmdbTrendingResult>,
        movieBox: Box<Movie>,
        movieGenres: Map<Int, String>
    ): List<TrendingItem> {
        val trendingMovies = arResponse.results.map { arMovie ->
            val enMovie = enMap[arMovie.id]
            // The title prefers the English result, then the Arabic one, then an empty string.
            val title = enMovie?.title ?: arMovie.title ?: ""
            val originalTitle = arMovie.original_title ?: ""
            
            // Matching tries three steps in order: an exact case-insensitive match on the chosen
            // title, then on the Arabic title, then a contains search on the lowercased original
            // title. For example, if neither title matches exactly, an original title "Dune"
            // matches a local name such as "Dune Part Two".
            var match = movieBox.query().equal(Movie_.name, title, StringOrder.CASE_INSENSITIVE).build().findFirst()
            if (match == null && arMovie.title != null) {
                match = movieBox.query().equal(Movie_.name, arMovie.title, StringOrder.CASE_INSENSITIVE).build().findFirst()
            }
            if (match == null && originalTitle.isNotBlank()) {
                match = movieBox.query().contains(Movie_.name, originalTitle.lowercase(), StringOrder.CASE_INSENSITIVE).build().findFirst()
            }

            // Store the English backdrop on the matched local movie if it differs
            val enBackdrop = enMovie?.backdrop_path
            // The entity is put only when the URL actually differs, so repeated refreshes do not
            // rewrite unchanged rows.
            if (match != null && enBackdrop != null) {
                val newBackdropUrl = HostOverride.resolve("https://image.tmdb.org/t/p/w1280$enBackdrop")
                if (match.backdropUrl != newBackdropUrl) {
                    match.backdropUrl = newBackdropUrl
                    movieBox.put(match)
                }
            }
            
            // The overview is the Arabic one unless it is blank, then the local plot, then an
            // empty string.
            val overview = arMovie.overview?.takeIf { it.isNotBlank() } 
                ?: match?.plot 
                ?: ""
            
            // Images prefer the English result's paths. w500 and w1280 select the poster and
            // backdrop sizes in the image URL.
            val posterPath = enMovie?.poster_path ?: arMovie.poster_path
            val posterUrl = posterPath?.let { HostOverride.resolve("https://image.tmdb.org/t/p/w500$it") }
            val backdropPath = enMovie?.backdrop_path ?: arMovie.backdrop_path
            val backdropUrl = backdropPath?.let { HostOverride.resolve("https://image.tmdb.org/t/p/w1280$it") }

            // Ids missing from the genre map are dropped from the names but kept in genreIds.
            val genreNames = arMovie.genre_ids.mapNotNull { movieGenres[it] }

            TrendingItem(
                id = arMovie.id,
                title = title,
                overview = overview,
                posterUrl = posterUrl,
                backdropUrl = backdropUrl,
                releaseDate = arMovie.release_date,
                voteAverage = arMovie.vote_average,
                genreIds = arMovie.genre_ids,
                genreNames = genreNames,
                matchedContent = match
            )
        }
        // Duplicate ids are removed, keeping the first, and the list is then capped at 20.
        return trendingMovies.distinctBy { it.id }.take(20)
    }
}
