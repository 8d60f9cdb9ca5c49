/*
 * Builds the lazy list content for the channel column, keyed by the caller's streamKey. Each row
 * gets a cached focus requester and three handlers: focus records the stream, play selects or
 * plays it, and menu stores it in the shared menu state. Rows near the end of the loaded list
 * trigger a reload.
 */
package unnamed

import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.focus.FocusRequester
import com.norrivan.app.data.local.entity.LiveStream

fun renderStreamItems(
    viewModel: LiveTvViewModel,
    streams: List<LiveStream>,
    streamKey: (index: Int, stream: LiveStream) -> Any,
    uiState: androidx.compose.runtime.State<LiveTvUiState>,
    selectedStreamState: androidx.compose.runtime.State<LiveStream?>,
    focusRequesterByStreamId: MutableMap<Long, FocusRequester>,
    menuStreamState: androidx.compose.runtime.MutableState<LiveStream?>,
    onPlay: (LiveStream) -> Unit,
): androidx.compose.foundation.lazy.LazyListScope.() -> Unit = {
    itemsIndexed(streams, key = streamKey) { index, stream ->
        // Trigger load more when reaching the end
        if (index >= uiState.value.streams.size - 10) {
            // SideEffect runs after every successful composition of such a row. The threshold uses
            // the UI state's stream count, so with 50 streams, indices 40 to 49 qualify. With
            // fewer than 10 streams, every row qualifies.
            SideEffect(LoadMoreAction(viewModel))
        }

        // One focus requester per stream id, kept across recompositions; this function never
        // removes entries.
        val focusRequester = focusRequesterByStreamId.getOrPut(stream.id) { FocusRequester() }
        val currentSelectedStream = selectedStreamState.value
        // Matched by id, so a null selection marks no row active.
        val isActive = currentSelectedStream?.id == stream.id

        renderChannelRow(
            stream = stream,
            isActive = isActive,
            focusRequester = focusRequester,
            onFocusChanged = StreamFavoriteAction(viewModel, stream),
            onPlay = StreamPlayAction(stream, viewModel, onPlay, selectedStreamState),
            onMenu = StreamMenuAction(stream, menuStreamState),
        )
    }
}
