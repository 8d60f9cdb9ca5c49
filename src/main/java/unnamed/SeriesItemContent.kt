/*
 * Draws a related-series entry for each list position and forwards clicks on it to onSeriesClick
 * with that series.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norrivan.app.data.local.entity.Series

class SeriesItemContent(
    private val series: List<Series>,
    private val onSeriesClick: (Series) -> Unit
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        val item = series[index]
        drawRelatedSeriesDirect(item) {
            onSeriesClick(item)
        }
    }
}
