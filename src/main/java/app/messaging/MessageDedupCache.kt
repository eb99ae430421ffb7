package app.messaging

import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe set of chat/message key pairs.
 */
object MessageDedupCache {

    /**
     * Backing set, created by [ConcurrentHashMap.newKeySet].
     */
    val seenKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Consumes a dedup token. Returns `true` if the key was present and removed;
     * `false` if it was absent or either id is blank.
     */
    fun consume(chatId: String, messageId: String): Boolean {
        if (chatId.isBlank() || messageId.isBlank()) return false
        val key = "$chatId|$messageId"
        // remove returns true for only one caller, so a token is consumed at most once even under
        // concurrent calls.
        return seenKeys.remove(key)
    }

    /**
     * Records that a given (chatId, messageId) pair has been observed
     */
    fun markSeen(chatId: String, messageId: String) {
        // Blank ids are never stored, matching consume, which rejects them.
        if (chatId.isBlank() || messageId.isBlank()) return
        val key = "$chatId|$messageId"
        seenKeys.add(key)
    }
}
