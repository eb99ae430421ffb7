/*
 * Pins a direct message over the socket by checking that all three ids are non-blank, serializing
 * a PinDirectMessageRequest and marking the "chatId|messageId" pair in ProcessedMessageTracker. It
 * then waits on sendAndAwaitResult and unmarks the pair unless the result is CONFIRMED. The mark
 * goes in before the send, so it is already present while the frame is in flight.
 */
package app.socket

import app.chat.status.SendResult
import app.common.buildMessageKey
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings as MutableLogConfig
import dataSource.socket.models.PinDirectMessageRequest
import events.SocketEventType

/**
 * Sends a DIRECT_CHAT_PIN_MESSAGE (pin) socket frame and returns the send result.
 * The (chatId, messageId) key stays tracked only when the send is confirmed.
 */
suspend fun SocketMessageSender.sendPinDirectMessage(
    chatId: String,
    messageId: String,
    receiverUserId: String,
): SendResult {
    // A blank receiver also blocks the pin, which makes it stricter than unpin.
    if (chatId.isBlank() || messageId.isBlank() || receiverUserId.isBlank()) {
        if ((LogRegistry.logger.config as MutableLogConfig).minSeverity <= LogLevel2.Warn) {
            LogRegistry.logger.log(LogLevel2.Warn, "SocketMessageSender: sendPinDirectMessage skipped — chatId/messageId/receiverUserId blank")
        }
        return SendResult.NOT_SENT
    }

    val body = PinDirectMessageRequest(
        chatId = chatId,
        messageId = messageId,
        receiverUserId = receiverUserId,
    )
    val payload = json.encodeToString(PinDirectMessageRequest.serializer(), body)

    if (!chatId.isBlank() && !messageId.isBlank()) {
        ProcessedMessageTracker.processedKeys.add("$chatId|$messageId")
    }

    val result = sendAndAwaitResult(
        SocketEventType.DIRECT_CHAT_PIN_MESSAGE,
        payload,
        PendingOperationType.PIN_MESSAGE,
        buildMessageKey(chatId, messageId),
    )
    // Every non-CONFIRMED outcome rolls the mark back, so only confirmed pins stay tracked.
    if (result != SendResult.CONFIRMED) {
        ProcessedMessageTracker.removeMessageKey(chatId, messageId)
    }
    return result
}
