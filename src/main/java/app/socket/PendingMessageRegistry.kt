/*
 * Process-wide, thread-safe map of pending messages keyed by message id; removing an absent id
 * does nothing.
 */
package app.socket

import java.util.concurrent.ConcurrentHashMap

object PendingMessageRegistry {
    val pendingMessages = ConcurrentHashMap<String, Any>()
    fun removePending(messageId: String) {
        pendingMessages.remove(messageId)
    }
}
