/*
 * Builds a MessageActionEvent for one message and emits it through the view model. The message's
 * creation time is turned into an hour and minute string first, and left empty when the message
 * has none.
 */
package app.chat

import app.util.toMillis
import app.time.DateUtils.twoDigits
import dataModel.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class EmitMessageEventCoroutine(
    private val viewModel: ChatPageViewModel,
    private val chatId: String,
    private val senderName: String,
    private val message: Message,
    private val text: String,
    private val isOwn: Boolean,
    private val isPinned: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        val createdAt = message.createdAt
        // Time of the message as HH:mm, empty when unknown
        val time = if (createdAt == null) {
            ""
        } else {
            // createdAt is converted to epoch milliseconds by toMillis before it becomes an
            // Instant.
            val instant = Instant.fromEpochMilliseconds(toMillis(createdAt))
            // A fixed zone is used, so the shown time does not follow the device's zone.
            val dateTime = instant.toLocalDateTime(TimeZone.of("Asia/Tehran"))
            twoDigits(dateTime.hour) + ":" + twoDigits(dateTime.minute)
        }
        val event = MessageActionEvent(chatId, senderName, time, message.id, text, isOwn, isPinned)
        viewModel.emitEvent(event)
    }
}
