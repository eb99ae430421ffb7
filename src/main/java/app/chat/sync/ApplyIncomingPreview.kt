/*
 * Applies an incoming message to a chat row by setting the last-message sender, delivery status,
 * suffix and updatedAt and adding to the unread count. The whole update is skipped when the
 * incoming updatedAt orders before the stored one.
 */
package app.chat.sync

import com.sky.database.Database
import app.chat.status.MessageStatus

internal class ApplyIncomingPreview(
    private val unreadDelta: Int,
    private val previewText: String?,
    private val chatId: String,
    private val helper: ChatRepository2,
    private val senderId: String,
    private val sender: MessageStatus?,
    private val previewSuffix: String
) : WriteJob<Unit> {
    override suspend fun execute(database: Database) {
        // Negative deltas clamp to zero, so -3 becomes 0 and the unread count never drops here.
        val incomingIncrement = unreadDelta.coerceAtLeast(0).toLong()
        if (previewText != null) {
            // A missing chat, or a null or blank stored value, falls through to the full update.
            val existingUpdatedAt = database.chatTableQueries.getChatById(chatId).executeAsOneOrNull()?.updatedAt
            // An older preview only bumps the unread count and leaves the stored preview untouched.
            if (existingUpdatedAt != null && !existingUpdatedAt.isBlank() &&
                (previewText.length < existingUpdatedAt.length ||
                    previewText.length <= existingUpdatedAt.length && previewText < existingUpdatedAt)
            ) {
                // A zero increment skips the write entirely.
                if (incomingIncrement > 0L) {
                    database.chatTableQueries.incrementUnreadCountBy(incomingIncrement, chatId)
                }
                return
            }
        }
        // Reached when previewText is null or not older; equal values also land here.
        database.chatTableQueries.applyIncomingHomePreview(
            lastMessageId = senderId,
            lastMessageStatus = sender?.value,
            lastMessageContent = previewSuffix,
            updatedAt = previewText,
            unreadDelta = incomingIncrement,
            chatId = chatId
        )
    }
}
