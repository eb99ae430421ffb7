/*
 * Formats a message's epoch-millisecond creation time as an HH:mm string in the Asia/Tehran zone,
 * then sends it to the repository in one SendMessageRequest with the chat, sender, message id,
 * text and direction; a missing creation time is sent as an empty timestamp.
 */
package app.chat

import dataModel.Message
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal suspend fun sendMessageAction(
    repository: ChatPageViewModel,
    chatId: String,
    userId: String,
    message: Message,
    text: String,
    isOutgoing: Boolean
) {
    // Creation time as HH:mm in the Asia/Tehran zone, or empty when unknown
    val time: String = message.createdAt?.let {
        val instant = Instant.fromEpochMilliseconds(it)

        // Each field is padded to two digits, so hour 9 and minute 5 become 09:05.
        val localDateTime = instant.toLocalDateTime(
            TimeZone.of("Asia/Tehran")
        )

        "${localDateTime.hour.toString().padStart(2, '0')}:${
            localDateTime.minute.toString().padStart(2, '0')
        }"
    } ?: ""

    // The message id passes through unchanged, and isOutgoing becomes isMe.
    repository.sendMessage(
        SendMessageRequest(
            chatId = chatId,
            senderId = userId,
            timestamp = time,
            id = message.id,
            text = text,
            isMe = isOutgoing,
        ),

        )
}
