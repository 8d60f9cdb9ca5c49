/*
 * Requests focus on the requester for the selected tab 15 times, 30 ms apart (about 450 ms in
 * all), ignoring any exception, such as one from a requester not yet attached to a focus target.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun retryLoop(navFocusRequester: FocusRequester, trendingFocusRequester: FocusRequester, continueFocusRequester: FocusRequester, downloadsFocusRequester: FocusRequester, selectedBottomNavigationTab: MutableState<NavTab>) {
    repeat(15) {
        try {
            // The tab is read on every pass, so a tab change during the loop redirects later
            // attempts.
            when (selectedBottomNavigationTab.value) {
                NavTab.NAV -> navFocusRequester.requestFocus()
                NavTab.TRENDING -> trendingFocusRequester.requestFocus()
                NavTab.CONTINUE -> continueFocusRequester.requestFocus()
                NavTab.DOWNLOADS -> downloadsFocusRequester.requestFocus()
            }
        } catch (e: Exception) {
            // ignore, continue
        }
        delay(30)
    }
}
