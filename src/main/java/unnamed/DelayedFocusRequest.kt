/*
 * Waits 270 ms, then asks the wrapped FocusRequester for focus, swallowing any exception the
 * request throws.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class DelayedFocusRequest(private val focusRequester: FocusRequester) {
    suspend operator fun invoke() {
        delay(270)
        try {
            focusRequester.requestFocus()
        } catch (_: Exception) {
        }
    }
}
