package app.messaging

import app.media4.MediaUtils
import kotlinx.coroutines.delay

/**
 * Waits before flushing pending messages: 2 s while activeCount is 2,
 * no wait within 5 s of the last sync, 200 ms otherwise.
 */
suspend fun MessageEventHandler.retryDelay() {
    // Read before the delay, so the flush check uses the count as it was on entry.
    val longWait = activeCount.get() == 2
    val delayMs = when {
        activeCount.get() == 2 -> 2_000L
        else -> {
            val lastSync = MediaUtils.lastSyncMillis
            // A lastSync of 0 or less means no sync yet, which gives the 200 ms wait; a negative
            // elapsed time does too.
            val ms = if (lastSync > 0L) System.currentTimeMillis() - lastSync else Long.MAX_VALUE
            if (ms in 0L..5_000L) 0L else 200L
        }
    }
    if (delayMs > 0) delay(delayMs)
    // After the 2 s wait the flush happens whatever the pending count; otherwise only when
    // pendingCount is 0 or less.
    if (activeCount.get() != 1 && (longWait || pendingCount.get() <= 0)) flushPending()
}
