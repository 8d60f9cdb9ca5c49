/*
 * A callback that ignores its series and always returns null.
 */
package unnamed

import com.norrivan.app.data.local.entity.Series

object NullSeriesCallback : (Series) -> Nothing? {
    override fun invoke(item: Series): Nothing? = null
}
