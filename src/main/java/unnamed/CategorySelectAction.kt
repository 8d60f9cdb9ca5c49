package unnamed

import com.norrivan.app.data.local.entity.Category

/**
 * Used as the click of a reorder row, so a click moves the category up.
 */
class CategorySelectAction(
    private val viewModel: LiveTvViewModel,
    private val category: Category,
) : () -> Unit {
    override fun invoke() {
        viewModel.moveCategoryUp(category)
    }
}
