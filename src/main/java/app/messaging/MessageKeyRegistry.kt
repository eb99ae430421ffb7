package app.messaging

import java.util.concurrent.ConcurrentHashMap

/**
 * Set of "chatId|messageId" keys; each key can be consumed once.
 */
object MessageKeyRegistry {
    val recentKeys = ConcurrentHashMap.newKeySet<String>() // "chatId|messageId"

    /**
     * True only for the call that actually removes a present key; repeats and blank ids return
     * false.
     */
    fun consumeKey(chatId: String, messageId: String): Boolean {
        if (chatId.isBlank() || messageId.isBlank()) return false
        val compositeKey = "$chatId|$messageId"
        return recentKeys.remove(compositeKey)
    }
}
