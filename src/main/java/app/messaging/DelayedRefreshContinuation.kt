/*
 * Waits 200 milliseconds, then calls the handler's onCatchUpEnd.
 */
package app.messaging

import kotlinx.coroutines.delay

internal suspend fun MessageEventHandler.delayedRefresh() {
    delay(200L)
    onCatchUpEnd()
}
