/*
 * Long-press handler for a category tab that stores the pressed category in the shared menu state,
 * which the caller observes.
 */
package unnamed

import com.norrivan.app.data.local.entity.Category

class CategoryMenuAction(
    private val category: Category,
    private val menuCategoryState: androidx.compose.runtime.MutableState<Category?>,
) : () -> Unit {
    override fun invoke() {
        menuCategoryState.value = category
    }
}
