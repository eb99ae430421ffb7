/*
 * Runs the reconnect step for a socket message sender, optionally after a short pause.
 */
package app.socket

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits 400 ms unless [skipDelay] is set, then runs [ReconnectAction] under NonCancellable
 * so that it is not aborted by cancellation.
 */
suspend fun delayedAction2(skipDelay: Boolean, socketMessageSender: SocketMessageSender) {
    // Callers that need it immediately pass true.
    if (!skipDelay) {
        delay(400)
    }
    withContext(NonCancellable, ReconnectAction(socketMessageSender, null))
}
