package unnamed

import androidx.compose.ui.focus.FocusState
import com.norrivan.app.data.local.entity.LiveStream

class StreamFavoriteAction(
    private val viewModel: LiveTvViewModel,
    private val stream: LiveStream,
) : (FocusState) -> Unit {
    override fun invoke(event: FocusState) {
        // The channel row's focus changes: gaining focus records this stream as the focused item
        // (restored when the screen shows again); losing it does nothing.
        if (event.isFocused) {
            viewModel.setFocusedItem(stream.id)
        }
    }
}
