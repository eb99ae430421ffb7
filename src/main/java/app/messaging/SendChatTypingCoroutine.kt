/*
 * Encodes chatId, receiverId, senderId and messageType as one ChatTyping JSON string and emits it
 * as the sole data item of a CHAT_TYPING_START event. A new Json is configured on each call.
 */
package app.messaging

import events.SocketEventType
import co.touchlab.kermit.Logger
import dataSource.socket.models.ChatTyping
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun ChatMessageEventEmitter.sendChatTyping(
    chatId: String,
    receiverId: String,
    senderId: String,
    messageType: String,
) {
    emitEvent(
        eventType = SocketEventType.CHAT_TYPING_START,
        data = arrayOf(
            Json(builderAction = JsonBuilderConfig.configure).encodeToString(
                ChatTyping(chatId, receiverId, senderId, messageType)
            )
        )
    )
    // The log leaves out senderId.
    Logger.i("SocketMessageSender: Sending CHAT_TYPING_START - chatId: $chatId, receiverId: $receiverId, messageType: $messageType")
}
