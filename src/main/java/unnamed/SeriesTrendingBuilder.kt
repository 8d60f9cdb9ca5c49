/*
 * Turns one page of Arabic trending TV results into at most 20 dashboard items. Each result is
 * merged with its English counterpart by id and linked to a local Series when a name matches. A
 * matched series can get a new backdrop URL written back into the series box while the list is
 * built.
 */
package unnamed

import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.data.local.entity.Series_
import com.norrivan.app.data.remote.TmdbTrendingResponse
import com.norrivan.app.data.remote.TmdbTrendingResult
import com.norrivan.app.data.remote.util.HostOverride
import io.objectbox.Box
import io.objectbox.query.QueryBuilder.StringOrder

object SeriesTrendingBuilder {
    fun build(
        arResponse: TmdbTrendingResponse,
        enMap: Map<Int, TmdbTrendingResult>,
        seriesBox: Box<Series>,
        tvGenres: Map<Int, String>
    ): List<TrendingItem> {
        val trendingSeries = arResponse.results.map { arSeries ->
            val enSeries = enMap[arSeries.id]
            // TV results carry name rather than title. The English name comes first, then the
            // Arabic one, then an empty string.
            val name = enSeries?.name ?: arSeries.name ?: ""
            val originalName = arSeries.original_name ?: ""
            
            // Matching tries three steps in order: an exact case-insensitive match on the chosen
            // name, then on the Arabic name, then a contains search on the lowercased original
            // name. Only the first hit is used, even if the contains search finds several.
            var match = seriesBox.query().equal(Series_.name, name, StringOrder.CASE_INSENSITIVE).build().findFirst()
            if (match == null && arSeries.name != null) {
                match = seriesBox.query().equal(Series_.name, arSeries.name, StringOrder.CASE_INSENSITIVE).build().findFirst()
            }
            if (match == null && originalName.isNotBlank()) {
                match = seriesBox.query().contains(Series_.name, originalName.lowercase(), StringOrder.CASE_INSENSITIVE).build().findFirst()
            }

            // Store the English backdrop on the matched local series if it differs
            val enBackdrop = enSeries?.backdrop_path
            // The series is put only when the URL changed, so unchanged rows are not rewritten on
            // every refresh.
            if (match != null && enBackdrop != null) {
                val newBackdropUrl = HostOverride.resolve("https://image.tmdb.org/t/p/w1280$enBackdrop")
                if (match.backdropUrl != newBackdropUrl) {
                    match.backdropUrl = newBackdropUrl
                    seriesBox.put(match)
                }
            }
            
            // The overview is the Arabic one unless it is blank, then the local plot, then an
            // empty string.
            val overview = arSeries.overview?.takeIf { it.isNotBlank() }
                ?: match?.plot
                ?: ""
            
            // English image paths win over Arabic ones. The release date comes from
            // first_air_date, not release_date.
            val posterPath = enSeries?.poster_path ?: arSeries.poster_path
            val posterUrl = posterPath?.let { HostOverride.resolve("https://image.tmdb.org/t/p/w500$it") }
            val backdropPath = enSeries?.backdrop_path ?: arSeries.backdrop_path
            val backdropUrl = backdropPath?.let { HostOverride.resolve("https://image.tmdb.org/t/p/w1280$it") }

            // Ids missing from tvGenres produce no name but stay in genreIds.
            val genreNames = arSeries.genre_ids.mapNotNull { tvGenres[it] }

            TrendingItem(
                id = arSeries.id,
                title = name,
                overview = overview,
                posterUrl = posterUrl,
                backdropUrl = backdropUrl,
                releaseDate = arSeries.first_air_date,
                voteAverage = arSeries.vote_average,
                genreIds = arSeries.genre_ids,
                genreNames = genreNames,
                matchedContent = match
            )
        }
        // Duplicate ids are removed, keeping the first occurrence, and the list is then capped at
        // 20.
        return trendingSeries.distinctBy { it.id }.take(20)
    }
}
