package unnamed

import com.norrivan.app.data.local.entity.Category

/**
 * Used as the long press of a reorder row, so a long press moves the category down.
 */
class CategoryLongPressAction(
    private val viewModel: LiveTvViewModel,
    private val category: Category,
) : () -> Unit {
    override fun invoke() {
        viewModel.moveCategoryDown(category)
    }
}
