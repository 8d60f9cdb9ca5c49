package unnamed

import com.norrivan.app.data.local.entity.Category
import com.norrivan.app.data.local.entity.Series

/**
 * The series browser's state built by SeriesViewModel: categories (the built-in ones first), series
 * counts by category id, the selected category and the loaded series.
 */
data class SeriesUiState(
    val categories: List<Category> = emptyList(),
    val counts: Map<Long, Int> = emptyMap(),
    val selectedCategory: Category? = null,
    val series: List<Series> = emptyList(),
    val isLoading: Boolean = false
)
