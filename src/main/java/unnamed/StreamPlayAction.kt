/*
 * Play handler that selects on the first press and plays on the second: a press on an unselected
 * channel only selects it, and a press on the already selected channel records a watch and then
 * plays it.
 */
package unnamed

import com.norrivan.app.data.local.entity.LiveStream

class StreamPlayAction(
    private val stream: LiveStream,
    private val viewModel: LiveTvViewModel,
    private val onPlay: (LiveStream) -> Unit,
    private val selectedStreamState: androidx.compose.runtime.State<LiveStream?>,
) : () -> Unit {
    override fun invoke() {
        val selected = selectedStreamState.value
        if (selected?.id == stream.id) {
            viewModel.recordWatch(stream)
            onPlay(stream)
        } else {
            viewModel.selectStream(stream)
        }
    }
}
