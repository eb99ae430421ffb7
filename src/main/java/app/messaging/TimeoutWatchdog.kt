/*
 * After 10 seconds, ends the home sync for requestId with reason "timeout", unless cancelled
 * first.
 */
package app.messaging

import app.socket.MessageEventHandler
import kotlinx.coroutines.delay

class TimeoutWatchdog(
    private val owner: MessageEventHandler,
    private val requestId: Int,
) {
    suspend fun run() {
        delay(10_000L)
        owner.finishHomeSync(requestId, "timeout")
    }
}
