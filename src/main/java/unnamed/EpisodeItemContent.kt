/*
 * Draws one episode card per list position, using the series cover, or the backdrop URL when the
 * cover is null. A click passes the episode and the series name to onEpisodeClick.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norrivan.app.data.local.entity.Episode
import com.norrivan.app.data.local.entity.Series

class EpisodeItemContent(
    private val episodes: List<Episode>,
    private val series: Series,
    private val onEpisodeClick: (Episode, String) -> Unit,
    private val episodeState: CategoryListState
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        val episode = episodes[index]
        drawEpisodeCardDirect(
            episode,
            series.cover ?: series.backdropUrl,
            getEpisodeOrNull(episodeState)?.id == episode.id
        ) {
            onEpisodeClick(episode, series.name)
        }
    }
}
