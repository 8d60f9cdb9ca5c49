/*
 * Waits 400 milliseconds, then sets the overlay flag; a cancelled wait leaves it unchanged.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun showAfterDelay(overlayState: androidx.compose.runtime.MutableState<Boolean>) {
                        delay(400)
                        overlayState.value = true
                    }
