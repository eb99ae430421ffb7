/*
 * Waits three seconds, then calls initialize() on the view model.
 */
package app.call

import kotlinx.coroutines.delay

suspend fun CallViewModel.delayedStateUpdateCoroutine() {
        delay(3000)
        initialize()
    }
