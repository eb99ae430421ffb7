package app.messaging

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Cancellation during the 400 ms wait skips the flush; bypassDelay flushes at once.
 */
internal suspend fun delayedFlush(sender: SocketMessageSender, bypassDelay: Boolean) {
    if (!bypassDelay) delay(400L)
    // Flush pending seen acks even if the enclosing coroutine is cancelled.
    withContext(NonCancellable) {
        flushMessageSender(sender)
    }
}
