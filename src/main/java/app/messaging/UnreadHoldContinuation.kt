package app.messaging

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Log2 as AppLogger

/**
 * Releases the server unread hold once message processing has gone idle,
 * checking every 2 seconds and rescheduling itself until then.
 *
 * No-op when no ACKed ids are held.
 */
internal suspend fun unreadHoldContinuation(handler: MessageEventHandler) {
    delay(2000)
    if (handler.ackedMessageIds.isEmpty()) return

    // Drained means nothing accumulated and no processing leg in flight,
    // with no sync job still running.
    if (handler.activeCount.get() == 0 && handler.activeSyncs.get() <= 0) {
        val job = handler.syncJob
        if (job == null || !job.isActive) {
            handler.ackedMessageIds.clear()
            AppLogger.i("MessageEventHandler: server unread hold released")
            return
        }
    }

    // The check reschedules itself as a new coroutine. It stops only once no ids are held or the
    // hold is released.
    handler.scope.launch { unreadHoldContinuation(handler) }
}
