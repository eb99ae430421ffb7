/*
 * Polls the stored message every 150 ms until the deferred completes. If the message is missing or
 * has left SENDING/PENDING, it returns TERMINAL at once; otherwise the deferred's value picks
 * ACKED or DISCONNECT_ABORT.
 */
package app.socket

import app.chat.status.MessageStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

private suspend fun OutboundMessageQueue.awaitMessageAck(
    deferred: CompletableDeferred<Boolean>,
    messageId: String
): SendResult {
    while (!deferred.isCompleted) {
        val storedMessage = messageRepository.getMessageById(messageId)
        val stillPending = storedMessage != null && (
            storedMessage.status == MessageStatus.SENDING ||
                storedMessage.status == MessageStatus.PENDING
            )
        if (!stillPending) {
            return SendResult.TERMINAL
        }
        delay(150L)
    }
    return if (deferred.await()) SendResult.ACKED else SendResult.DISCONNECT_ABORT
}
