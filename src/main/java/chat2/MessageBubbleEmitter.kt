/*
 * Builds a MessageBubble effect for one message and sends it to the chat page view model. The
 * bubble's time is the message's creation time as hour and minute in the Asia/Tehran zone.
 */
package chat2

import app.chat.ChatPageViewModel
import app.time.DateUtils
import dataModel.Message
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal class MessageBubbleEmitter(
    private val viewModel: ChatPageViewModel,
    private val senderName: String,
    private val senderAvatar: String,
    private val message: Message,
    private val sender: String,
    private val isOutgoing: Boolean
) {
    suspend fun emit() {
        // A null createdAt gives an empty time. Otherwise the raw value goes to epoch millis, then
        // to local time. Hour and minute each pass through DateUtils.twoDigits and are joined by a
        // colon.
        val time = message.createdAt?.let { raw ->
            Instant.fromEpochMilliseconds(DateUtils.toEpochMillis(raw))
                .toLocalDateTime(TimeZone.of("Asia/Tehran"))
                .let { "${DateUtils.twoDigits(it.hour)}:${DateUtils.twoDigits(it.minute)}" }
        } ?: ""

        viewModel.sendEffect(
            ChatEffect.MessageBubble(
                senderName = senderName,
                senderAvatar = senderAvatar,
                time = time,
                messageId = message.id,
                sender = sender,
                isOutgoing = isOutgoing
            )
        )
    }
}
