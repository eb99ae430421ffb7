/*
 * Handles a delivered ack while holding that chat's mutex, so acks for one chat run one at a time.
 */
package app.messaging

import kotlinx.coroutines.sync.withLock

internal suspend fun MessageEventHandler.lockedSend(
    chatId: String,
    messageId: String
) {
    getChatMutex(chatId).withLock { handleDeliveredAck(chatId, messageId) }
}
