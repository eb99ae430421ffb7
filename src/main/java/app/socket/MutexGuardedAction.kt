/*
 * Records a delivered acknowledgment while holding the chat's lock from owner; the finally block
 * releases the lock even when the acknowledgment throws.
 */
package app.socket

import kotlinx.coroutines.CoroutineScope

class MutexGuardedAction(
    private val owner: MessageEventHandler,
    private val chatId: String,
    private val text: String
) : suspend (CoroutineScope) -> Unit {
     override suspend fun invoke(scope: CoroutineScope) {
        val chatLock = owner.getChatLock(chatId)
        chatLock.lock()
        try {
            owner.onDeliveredAck(chatId = chatId, messageId = text)
        } finally {
            chatLock.unlock()
        }
    }
}
