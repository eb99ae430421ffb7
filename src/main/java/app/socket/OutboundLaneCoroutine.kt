/*
 * Drains one chat's outbound queue on a single lane, taking the oldest entry from the owner and
 * processing it before taking the next. When the queue is empty it waits up to 250 ms for a wake
 * signal. New entries are therefore picked up soon after they are signalled, without busy polling,
 * and the loop runs until the scope is no longer active.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

private class OutboundLaneCoroutine(
    private val owner: BackgroundImage,
    private val scope: CoroutineScope,
) {

     suspend fun run() {
            socketAckLog(LogLevel2.Info, "OutboundMessageQueue: lane start chatId=${owner.chatId}")
            if (!scope.isActive) {
                return
            }
            while (true) {
                val entry = owner.takeOldest()
                if (entry != null) {
                    owner.processEntry(entry)
                } else {
                    // Idle: wait briefly for a wake-up signal before polling again.
                    withTimeoutOrNull(250) {
                        // withTimeoutOrNull returns null on timeout instead of throwing, so an
                        // idle wait with no signal simply loops back to poll again.
                        ChannelReceiveCoroutine(owner).run()
                    }
                }
                // Checked after every entry or idle wait, so cancellation ends the lane within one
                // step.
                if (!scope.isActive) {
                    return
                }
            }
        }
}

private fun socketAckLog(level: LogLevel2, message: String) {
    val logger = LogRegistry.logger
    if (logger.config.minSeverity <= level) {
        logger.log(level, message)
    }
}
