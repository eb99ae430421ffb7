/*
 * Applies a send confirmation: the local message with the client id is updated with the server id
 * and SENDING status, and its seen flag is set only when the reply included one.
 */
package app.messaging

import app.chat.status.MessageStatus
import app.logging.Log2

private class SendResponseTask(
    private val clientMessageId: String,
    private val serverMessageId: String,
    private val canSeen: Boolean?,
    private val handler: MessageEventHandler,
) {
    suspend fun run() {
        Log2.i("MsgOrder: SEND_RESPONSE_EVENT clientMessageId=$clientMessageId serverMessageId=$serverMessageId canSeen=$canSeen")
        handler.messageRepository.updateLocalMessageToSent(clientMessageId, serverMessageId, MessageStatus.SENDING)
        if (canSeen != null) {
            handler.messageRepository.setMessageSeen(canSeen, serverMessageId)
        }
    }
}
