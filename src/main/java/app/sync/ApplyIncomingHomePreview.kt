/*
 * Forwards an incoming chat-list preview to the chat table query, passing the status as its raw
 * value and clamping a negative sort id to zero.
 */
package app.sync

import app.chat.status.MessageStatus
import com.sky.database.Database

internal suspend fun Database.applyIncomingHomePreview(
    chatId: String,
    status: MessageStatus?,
    previewText: String,
    previewMessageId: String,
    previewSortId: Int,
    previewSender: String,
) {
    chatTableQueries.applyIncomingHomePreview(
        chatId,
        status?.value,
        previewText,
        previewMessageId,
        previewSortId.toLong().coerceAtLeast(0L),
        previewSender,
    )
}
