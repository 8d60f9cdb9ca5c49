/*
 * Menu handler for a channel row that stores the stream in the shared menu state, which the caller
 * observes.
 */
package unnamed

import com.norrivan.app.data.local.entity.LiveStream

class StreamMenuAction(
    private val stream: LiveStream,
    private val menuStreamState: androidx.compose.runtime.MutableState<LiveStream?>,
) : () -> Unit {
    override fun invoke() {
        menuStreamState.value = stream
    }
}
