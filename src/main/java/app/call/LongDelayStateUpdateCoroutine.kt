/*
 * Waits 7080 milliseconds, then calls initialize() on the view model.
 */
package app.call

import kotlinx.coroutines.delay

suspend fun CallViewModel.longDelayStateUpdateCoroutine() {
                    delay(7080)
                    initialize()
                }
