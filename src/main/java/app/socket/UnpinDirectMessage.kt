/*
 * Unpins a direct message by rejecting blank chat or message ids and serializing an
 * UnpinDirectMessageRequest. It registers the pair in PendingDirectMessageKeys before sending,
 * then awaits sendAndAwaitResult. The key is removed again for any result other than CONFIRMED, so
 * only confirmed unpins leave a key behind.
 */
package app.socket

import app.chat.status.SendResult
import app.common.buildMessageKey
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings as MutableLogConfig
import dataSource.socket.models.UnpinDirectMessageRequest
import events.SocketEventType

/**
 * Sends a DIRECT_CHAT_UNPIN_MESSAGE (unpin) socket frame and returns the send
 * result. The pending key is dropped again unless the send is confirmed.
 */
suspend fun SocketMessageSender.sendUnpinDirectMessage(
    chatId: String,
    messageId: String,
    receiverUserId: String? = null,
): SendResult {
    // The receiver is optional here and may be null, so only the chat and message ids are checked.
    if (chatId.isBlank() || messageId.isBlank()) {
        if ((LogRegistry.logger.config as MutableLogConfig).minSeverity <= LogLevel2.Warn) {
            LogRegistry.logger.log(LogLevel2.Warn, "SocketMessageSender: sendUnpinDirectMessage skipped — chatId/messageId blank")
        }
        return SendResult.NOT_SENT
    }

    val body = UnpinDirectMessageRequest(
        chatId = chatId,
        messageId = messageId,
        receiverUserId = receiverUserId.orEmpty(),
    )
    val payload = json.encodeToString(UnpinDirectMessageRequest.serializer(), body)

    // Key registered before the send.
    PendingDirectMessageKeys.addMessageKey(chatId, messageId)

    val result = sendAndAwaitResult(
        SocketEventType.DIRECT_CHAT_UNPIN_MESSAGE,
        payload,
        PendingOperationType.UNPIN_MESSAGE,
        buildMessageKey(chatId, messageId),
    )
    // NOT_SENT and every other unconfirmed result roll the key back; the boolean from
    // removeMessageKey is ignored.
    if (result != SendResult.CONFIRMED) {
        PendingDirectMessageKeys.removeMessageKey(chatId, messageId)
    }
    return result
}
