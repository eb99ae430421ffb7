/*
 * Turns a message into a report-message navigation effect. It first formats the message's creation
 * time as hour and minute in a fixed zone. It then sends the effect through the view model
 * together with the chat, sender and message details.
 */
package chat2

import app.chat.ChatPageViewModel
import app.time.DateUtils
import dataModel.Message
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class SendMessageAction(
    private val viewModel: ChatPageViewModel,
    private val chatId: String,
    private val senderId: String,
    private val message: Message,
    private val messageText: String,
    private val isGif: Boolean,
    private val isVoice: Boolean,
) {
    suspend fun run() {
        val createdAt = message.createdAt
        // A message with no createdAt gets an empty time string.
        val time = if (createdAt == null) {
            ""
        } else {
            val instant = Instant.fromEpochMilliseconds(DateUtils.toEpochMillis(createdAt))
            // The zone is fixed rather than taken from the device, so the same message shows the
            // same time everywhere.
            val localTime = instant.toLocalDateTime(TimeZone.of("Asia/Tehran"))
            DateUtils.padZero(localTime.hour) + ":" + DateUtils.padZero(localTime.minute)
        }
        // The arguments are positional, so their order must match NavigateToReportMessage's
        // constructor.
        viewModel.sendEffect(
            ChatEffect.NavigateToReportMessage(
                chatId,
                senderId,
                time,
                message.id,
                messageText,
                isGif,
                isVoice
            )
        )
    }
}
