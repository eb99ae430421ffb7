/*
 * Tracks processed messages as "chatId|messageId" keys in a concurrent set; removal rejects blank
 * ids and reports whether the key was present.
 */
package app.socket

import java.util.concurrent.ConcurrentHashMap

internal object ProcessedMessageTracker {

    internal val processedKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    internal fun removeMessageKey(chatId: String, messageId: String): Boolean {
        if (chatId.isBlank() || messageId.isBlank()) return false
        val key = "$chatId|$messageId"
        return processedKeys.remove(key)
    }
}
