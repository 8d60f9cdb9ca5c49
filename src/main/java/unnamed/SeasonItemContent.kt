/*
 * Draws one season tab per list position and marks it selected when its season id matches the one
 * from categoryState. Clicking the tab selects that season in the view model. It then launches an
 * animated scroll to the index held in seasonIndexState.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SeasonItemContent(
    private val seasons: List<Episodes>,
    private val viewModel: SeriesDetailViewModel,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val categoryState: CategoryListState,
    private val seasonIndexState: MutableState<Int>
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        val season = seasons[index]
        val isSelected = getSeasonsOrNull(categoryState)
            ?.season?.id == season.season.id
        drawSeasonTabDirect(
            season.season.name,
            isSelected
        ) {
            viewModel.selectSeason(season)
            // getSeasonIndex is called inside the launched coroutine, after selectSeason has
            // already run.
            coroutineScope.launch {
                listState.animateScrollToItem(getSeasonIndex(seasonIndexState))
            }
        }
    }
}
