/*
 * Emits DIRECT_CHAT_PIN_MESSAGE for one message in a direct chat. Blank ids skip the send with a
 * warning. Before emitting, it adds a "chatId|messageId" key to MessageKeyRegistry's pending keys,
 * so chat "c1" and message "m9" give "c1|m9". The send result decides whether that key stays or is
 * consumed.
 */
package app.messaging

import events.SocketEventType
import dataSource.socket.models.PinDirectMessageRequest

/**
 * Sends a DIRECT_CHAT_PIN_MESSAGE emit event to the server.
 */
private class PinDirectMessageSender(
    private val chatId: String,
    private val messageId: String,
    private val receiverUserId: String,
    private val sender: SocketMessageSender
) {
    suspend operator fun invoke() {
        if (chatId.isBlank() || messageId.isBlank() || receiverUserId.isBlank()) {
            logW {
                "SocketMessageSender: sendPinDirectMessage skipped — " +
                    "chatId/messageId/receiverUserId blank"
            }
            return
        }

        val request = PinDirectMessageRequest(
            chatId = chatId,
            messageId = messageId,
            receiverUserId = receiverUserId
        )
        // The sender's own json instance and the request's explicit serializer build the payload
        // string.
        val payload = sender.json.encodeToString(PinDirectMessageRequest.serializer(), request)

        // Register the chat/message key before emitting; it is removed again if the emit fails
        if (chatId.isNotBlank() && messageId.isNotBlank()) {
            MessageKeyRegistry.pendingKeys.add("$chatId|$messageId")
        }

        // emitEvent reports through its Boolean result whether the event left; this does not show
        // that the server has acted on it.
        val sent = sender.emitEvent(SocketEventType.DIRECT_CHAT_PIN_MESSAGE, payload)
        if (sent) {
            logI {
                "SocketMessageSender: DIRECT_CHAT_PIN_MESSAGE sent " +
                    "chatId=$chatId messageId=$messageId receiverUserId=$receiverUserId"
            }
        } else {
            // consumeKey gets the two ids separately and not the joined key string.
            MessageKeyRegistry.consumeKey(chatId, messageId)
            logW {
                "SocketMessageSender: DIRECT_CHAT_PIN_MESSAGE not emitted " +
                    "chatId=$chatId messageId=$messageId"
            }
        }
    }
}
