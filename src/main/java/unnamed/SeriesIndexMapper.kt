/*
 * Maps a list position to the callback's result for the series at that index.
 */
package unnamed

import com.norrivan.app.data.local.entity.Series

class SeriesIndexMapper(
    private val callback: (Series) -> Any?,
    private val series: List<Series>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = callback(series[index])
}
