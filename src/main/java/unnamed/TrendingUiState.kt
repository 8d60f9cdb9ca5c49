package unnamed

import com.norrivan.app.data.local.entity.PlaybackHistory

/**
 * The dashboard's state: the counts, account and history built by DashboardStateBuilder and the
 * trending lists written by DashboardViewModel.
 */
data class TrendingUiState(
    val isLoading: Boolean = true,
    val liveCount: Int = 0,
    val movieCount: Int = 0,
    val seriesCount: Int = 0,
    val downloadCount: Int = 0,
    val completedCount: Int = 0,
    val posterUrl: String? = null,
    val account: AccountInfo? = null,
    val history: List<PlaybackHistory> = emptyList(),
    val isTrendingLoading: Boolean = true,
    val trendingMovies: List<TrendingItem> = emptyList(),
    val trendingSeries: List<TrendingItem> = emptyList()
)
