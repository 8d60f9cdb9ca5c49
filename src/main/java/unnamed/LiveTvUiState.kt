package unnamed

import com.norrivan.app.data.local.entity.Category
import com.norrivan.app.data.local.entity.LiveStream

/**
 * The live TV screen's state built by LiveTvViewModel: the categories shown (the reorder draft
 * while categories are reordered), channel counts by category id, the selected category, the loaded
 * channels and the two reorder modes.
 */
data class LiveTvUiState(
    val categories: List<Category> = emptyList(),
    val counts: Map<Long, Int> = emptyMap(),
    val selectedCategory: Category? = null,
    val streams: List<LiveStream> = emptyList(),
    val isLoading: Boolean = false,
    val isReordering: Boolean = false,
    val isStreamReordering: Boolean = false
)
