package unnamed

import com.norrivan.app.data.local.entity.Category
import kotlinx.coroutines.launch

class CategoryPlayAction(
    private val viewModel: LiveTvViewModel,
    private val category: Category,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val downloadManager: SequentialDownloadManager,
) : () -> Unit {
    /**
     * Selects and focuses the category, then prefetches from 0 in scope so the click returns
     * without waiting.
     */
    override fun invoke() {
        viewModel.selectCategory(category)
        viewModel.setFocusedCategory(category.id)
        scope.launch {
            downloadManager.prefetch(0)
        }
    }
}
