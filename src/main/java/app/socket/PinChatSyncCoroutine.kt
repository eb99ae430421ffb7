/*
 * Sends a pin or unpin request for one chat over the socket and suspends until the server confirms
 * or rejects it, or the wait ends some other way.
 */
package app.socket

import events.SocketEventType
import app.chat.status.SendResult
import app.common.buildChatKey
import dto.socket.PinChatSyncRequest

/**
 * Sends a PIN_CHAT_SYNC request for the given chat and waits for the
 * server's result. A blank chat id is not sent.
 */
internal suspend fun SocketMessageSender.pinChatSyncCoroutine(
    pinChatId: String,
    isPin: Boolean,
): SendResult {
    if (pinChatId.isBlank()) {
        logSocketWarn("SocketMessageSender: sendPinChatSync skipped — blank chatId")
        return SendResult.NOT_SENT
    }
    val payload = json.encodeToString(
        PinChatSyncRequest.serializer(),
        PinChatSyncRequest(chatId = pinChatId, pinned = isPin),
    )
    // The key combines the chat id and the pin flag, so a pin and an unpin of the same chat wait
    // as separate operations.
    return sendAndAwaitResult(
        SocketEventType.PIN_CHAT_SYNC,
        payload,
        PendingOperationType.PIN_CHAT,
        buildChatKey(pinChatId, isPin),
    )
}
