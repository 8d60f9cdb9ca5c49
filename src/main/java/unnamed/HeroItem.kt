package unnamed

import androidx.annotation.StringRes

/**
 * What the TV home's hero panel shows for the focused card: a trending title or a history entry,
 * with the label of its type.
 */
data class HeroItem(
    val title: String,
    val overview: String?,
    val backdropUrl: String?,
    val posterUrl: String?,
    val rating: Double?,
    val year: String?,
    val genre: String?,
    @StringRes val typeLabelRes: Int
)
