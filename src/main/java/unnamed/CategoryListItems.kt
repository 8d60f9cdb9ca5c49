/*
 * Renders one row of the category list, tying its focus, arrow keys and clicks to the shared
 * CategoryStore. Each row reuses a FocusRequester cached by category id in the caller's map and
 * starts loading that category's series once per id. A divider is drawn where a virtual category
 * is followed by a regular one. Gaining focus updates the shared selected id and the store's
 * focused category unless the boolean state is true. The forward arrow key calls onSelect with
 * null. A click selects the category in the store and scrolls the grid back to its first item.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import com.norrivan.app.data.local.entity.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoryListItems(
    private val categories: List<Category>,
    private val caches: MutableMap<Long, FocusRequester>,
    private val store: CategoryStore,
    private val state: State<Boolean>,
    private val reverseKeys: Boolean,
    private val onSelect: (Category?) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val gridState: LazyGridState,
    private val itemState: State<CategoryState>,
    private val selected: MutableState<Long?>,
) {
    @Composable
    fun CategoryItem(scope: LazyItemScope, index: Int) {
        val category = categories[index]
        val id = category.id
        // getOrPut keeps one requester per id across recompositions, and because the map comes
        // from the caller, anything else holding it can reach this row's requester.
        val m = caches.getOrPut(id) { FocusRequester() }

        // Keyed on id, so the load runs again only when this slot shows a different category, not
        // on every recomposition.
        LaunchedEffect(id) { store.loadCategorySeries(category) }

        // Index 0 has no predecessor, so the first row never gets a divider.
        if (index > 0) {
            val prev = itemState.value.categories[index - 1]
            if (prev.isVirtual && !category.isVirtual) {
                HorizontalDivider(
                    Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    color = Color.White.copy(alpha = 0.15f)
                )
            }
        }

        // Only ids -3, -1 and -2 get an icon; every other id, including positive ones, gets none.
        val icon = when (id) {
            -3L -> Icons.Default.Favorite
            -1L -> Icons.Default.LiveTv
            -2L -> Icons.Default.History
            else -> null
        }

        // Strips a fixed prefix string from the shown name; names without it are left unchanged.
        val title = category.categoryName.replace("\uD83D\uDD52 ", "")
        // Null when the counts map has no entry for this id.
        val count = itemState.value.counts[id]
        val isSelected = itemState.value.selectedCategory?.id == id

        val rw = Modifier.focusRequester(m)
            .onFocusChanged {
                // While the boolean state is true, focus changes leave both the selected id and
                // the store untouched.
                if (it.isFocused && !state.value) {
                    selected.value = id
                    store.setFocusedCategory(id)
                }
            }.onKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown) {
                    // With reverseKeys set, the left arrow takes the role of the forward key.
                    val direction = if (reverseKeys) Key.DirectionLeft else Key.DirectionRight
                    if (event.key == direction) {
                        onSelect(null)
                        return@onKeyEvent true
                    }
                }
                // Key-up events and all other keys are not consumed, so default focus handling
                // still applies.
                false
            }


        renderCategoryItem(
            title = title,
            count = count,
            isSelected = isSelected,
            icon = icon,
            modifier = rw,
            onClick = {
                store.selectCategory(category)
                store.setFocusedCategory(id)
                selected.value = id
                store.hideLoading()
                coroutineScope.launch {
                    // scrollToItem suspends and onClick does not, so the scroll runs in the outer
                    // scope.
                    gridState.scrollToItem(0)
                }
            },
        )
    }
}
