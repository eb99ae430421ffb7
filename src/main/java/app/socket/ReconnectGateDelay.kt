/*
 * Optionally pauses 200 ms, then decides whether to drain the owner's message queue.
 */
package app.socket

import kotlinx.coroutines.delay

/**
 * Waits 200 ms when the gate state is not 2 and the last recorded socket event is unknown
 * or at least 5001 ms old, then drains the message queue unless the gate state is 1.
 */
internal class ReconnectGateDelay(
    private val owner: MessageEventHandler
) {
    suspend fun run() {
        // Read before the pause, so a state of 2 at entry still allows a drain afterwards.
        val waitedForConnectingExit = owner.pendingCount.get() == 2
        val needReconnectSynchronizationDelay = owner.pendingCount.get() != 2 &&
            app.files.ClockUtil.timestamp.let { last ->
                val lateness = if (last > 0) System.currentTimeMillis() - last else Long.MAX_VALUE
                // A non-positive ClockUtil.timestamp counts as infinitely late, and a future one gives
                // negative lateness; both cause the pause, while 3000 ms ago does not.
                lateness < 0 || lateness >= 5_001
            }
        if (needReconnectSynchronizationDelay) {
            delay(200L)
        }
        if (owner.pendingCount.get() == 1) return
        if (waitedForConnectingExit || owner.activeCount2.get() <= 0) {
            owner.drainQueue()
        }
    }
}
