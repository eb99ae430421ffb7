/*
 * Waits two seconds, then asks the TypingController to stop typing for the given chat, user and
 * chat types. Cancelling the calling coroutine during the delay means the stop call never happens.
 */
package app.chat2

import app.chat.status.ChatType
import app.chat.status.TypingMessageType
import kotlinx.coroutines.delay

/**
 * Encapsulates a delayed stop-typing signal.
 *
 * Holds the IDs and chat types as constructor properties and provides a single [run]
 * method.
 */
internal class DelayedTypingStop(
    private val handler: TypingController,
    private val chatId: String,
    private val userId: String,
    private val sender: ChatType,
    private val recipient: TypingMessageType?
) {
    /**
     * Waits 2 seconds, then stops typing through [handler].
     */
    suspend fun run() {
        delay(2_000L)
        handler.stopTyping(chatId, userId, sender, recipient)
    }
}
