/*
 * Holds a process-wide set of "chatId|messageId" keys for direct messages. Blank ids are never
 * stored, and removing them returns false.
 */
package app.socket

/**
 * Direct-message pending-key set, keyed by "chatId|messageId".
 */
internal object PendingDirectMessageKeys {
    fun addMessageKey(chatId: String, messageId: String) {
        if (chatId.isBlank() || messageId.isBlank()) return
        pendingKeys.add("$chatId|$messageId")
    }

    /**
     * A concurrent key set lets coroutines on different threads add and remove keys without
     * external locking.
     */
    val pendingKeys: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /**
     * Erases a pending-message key; returns whether it was present.
     */
    fun removeMessageKey(chatId: String, messageId: String): Boolean {
        if (chatId.isBlank() || messageId.isBlank()) return false
        val key = "$chatId|$messageId"
        return pendingKeys.remove(key)
    }
}
