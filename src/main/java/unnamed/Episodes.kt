package unnamed

import com.norrivan.app.data.local.entity.Episode
import com.norrivan.app.data.local.entity.Season

/**
 * One season of a series with its episodes in episode order.
 */
data class Episodes(
    val season: Season,
    val episodes: List<Episode>
)
