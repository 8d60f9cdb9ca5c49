package unnamed

import androidx.compose.foundation.lazy.LazyListState
import com.norrivan.app.data.local.entity.Category
import kotlinx.coroutines.launch

class CategoryPlayAction(
    private val viewModel: LiveTvViewModel,
    private val category: Category,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val streamListState: LazyListState,
) : () -> Unit {
    /**
     * Selects and focuses the category, then scrolls the channel list back to its first row in
     * scope so the click returns without waiting.
     */
    override fun invoke() {
        viewModel.selectCategory(category)
        viewModel.setFocusedCategory(category.id)
        scope.launch {
            streamListState.scrollToItem(0)
        }
    }
}
