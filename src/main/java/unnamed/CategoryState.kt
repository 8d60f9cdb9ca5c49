package unnamed

import com.norrivan.app.data.local.entity.Category
import com.norrivan.app.data.local.entity.Movie

/**
 * The movie browser's state built by MovieCategoryViewModel: categories (the built-in ones first),
 * movie counts by category id, the selected category and the loaded movies.
 */
data class CategoryState(
    val categories: List<Category> = emptyList(),
    val categoryCounts: Map<Long, Int> = emptyMap(),
    val selectedCategory: Category? = null,
    val movies: List<Movie> = emptyList(),
    val isLoading: Boolean = false
)
