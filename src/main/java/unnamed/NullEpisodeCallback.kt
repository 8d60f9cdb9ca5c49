/*
 * A callback that ignores its episode and always returns null.
 */
package unnamed

import com.norrivan.app.data.local.entity.Episode

object NullEpisodeCallback : (Episode) -> Nothing? {
    override fun invoke(item: Episode): Nothing? = null
}
