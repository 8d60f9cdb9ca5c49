package unnamed

import com.norrivan.app.data.local.entity.LiveStream

class StreamFavoriteAction(
    private val viewModel: LiveTvViewModel,
    private val stream: LiveStream,
) : (DialogEvent) -> Unit {
    override fun invoke(event: DialogEvent) {
        // Unconfirmed dialog events do nothing; confirming only moves focus to this stream.
        if (event.isConfirmed) {
            viewModel.setFocusedItem(stream.id)
        }
    }
}
