/*
 * Adapts a per-episode callback into a function of list position by passing it the episode stored
 * at that index.
 */
package unnamed

import com.norrivan.app.data.local.entity.Episode

class EpisodeIndexMapper(
    private val callback: (Episode) -> Any?,
    private val episodes: List<Episode>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = callback(episodes[index])
}
