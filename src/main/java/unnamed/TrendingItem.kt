package unnamed

/**
 * One TMDB trending movie or series as the dashboard shows it; matchedContent is the local Movie
 * or Series of the same title, or null when the catalogue has none.
 */
data class TrendingItem(
    val id: Int,
    val title: String,
    val overview: String,
    val posterUrl: String?,
    val backdropUrl: String?,
    val releaseDate: String?,
    val voteAverage: Double,
    val genreIds: List<Int>,
    val genreNames: List<String>,
    val matchedContent: Any?
)
