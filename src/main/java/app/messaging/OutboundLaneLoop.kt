/*
 * Runs one chat's outbound lane. It keeps sending the next ready item from the queue, or waits
 * briefly when none is ready, until the scope stops being active.
 */
package app.messaging

import app.logging.Log2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

class OutboundLaneLoop(
    private val scope: CoroutineScope,
    private val queue: OutboundMessageQueue,
) {
    suspend fun run() {
        Log2.i("OutboundMessageQueue: lane start chatId=${this.queue.chatId}")
        if (!this.scope.isActive) return
        while (true) {
            val item = this.queue.takeNextReady()
            if (item != null) {
                this.queue.sendMessage(item)
            } else {
                // With nothing ready, it waits at most 250 ms in the receive loop, then loops back
                // to check readiness and the scope again.
                withTimeoutOrNull(250L) {
                    ChannelReceiveLoop(this@OutboundLaneLoop.queue, null).invoke(this)
                }
            }
            if (!this.scope.isActive) {
                return
            }
        }
    }
}
