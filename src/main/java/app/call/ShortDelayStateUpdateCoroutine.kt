/*
 * Waits 1800 milliseconds, then calls initialize() on the view model.
 */
package app.call

import kotlinx.coroutines.delay

suspend fun CallViewModel.shortDelayStateUpdateCoroutine() {
                        delay(1800)
                        initialize()
                    }
