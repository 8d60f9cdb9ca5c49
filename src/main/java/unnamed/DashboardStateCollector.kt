/*
 * Copies each built dashboard state into the view model's shared state flow. Only the count,
 * poster, account and history fields are replaced, so the trending fields written elsewhere stay
 * as they are.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class DashboardStateCollector(
    private val viewModel: DashboardViewModel
) : FlowCollector<TrendingUiState> {
    override suspend fun emit(value: TrendingUiState) {
        // update applies the copy atomically against the current value, so a trending write that
        // lands at the same moment is not lost.
        viewModel._uiState.update { it.copy(
            isLoading = false,
            liveCount = value.liveCount,
            movieCount = value.movieCount,
            seriesCount = value.seriesCount,
            downloadCount = value.downloadCount,
            completedCount = value.completedCount,
            posterUrl = value.posterUrl,
            account = value.account,
            history = value.history
        ) }
    }
}
