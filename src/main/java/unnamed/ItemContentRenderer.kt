/*
 * Builds the lazy list content for the category column, with one row per category. The shared UI
 * state decides each row's kind: in reordering mode a row's click moves its category up and its
 * long press moves it down. Otherwise a normal tab's click selects the category and scrolls the
 * channels back to the top, and its long press opens the menu.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import com.norrivan.app.data.local.entity.Category

fun renderCategoryItems(
    scope: kotlinx.coroutines.CoroutineScope,
    viewModel: LiveTvViewModel,
    streamListState: LazyListState,
    categories: List<Category>,
    uiState: androidx.compose.runtime.State<LiveTvUiState>,
    menuCategoryState: androidx.compose.runtime.MutableState<Category?>,
): androidx.compose.foundation.lazy.LazyListScope.() -> Unit = {
    items(categories) { category ->
        if (uiState.value.isReordering) {
            renderReorderCategoryRow(
                category = category,
                onClick = CategorySelectAction(viewModel, category),
                onLongPress = CategoryLongPressAction(viewModel, category),
            )
        } else {
            // The selection is matched by id, so a null selection highlights no tab.
            val selectedCategory = uiState.value.selectedCategory
            renderCategoryTab(
                category = category,
                isSelected = selectedCategory?.id == category.id,
                onClick = CategoryPlayAction(viewModel, category, scope, streamListState),
                onLongPress = CategoryMenuAction(category, menuCategoryState),
            )
        }
    }
}
