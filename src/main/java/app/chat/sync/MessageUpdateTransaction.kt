/*
 * Applies a message status update as three writes on one Database: the status row, then the
 * creation time, then the attachment link.
 */
package app.chat.sync

import app.chat.status.MessageStatus
import app.support2.parseIdToMillis
import com.sky.database.Database

class MessageUpdateTransaction (
    val database: Database,
    val messageId: String,
    val status: MessageStatus,
    val chatId: String
) {
    suspend operator fun invoke() {
        database.messageTableQueries.updateMessage(messageId,status.value.lowercase(), chatId)
        // This step is skipped when the id yields no timestamp. Otherwise the millis are stored as
        // a whole-number string.
        parseIdToMillis(messageId)?.let { database.messageTableQueries.updateCreatedAt(it.toLong().toString(), messageId) }
        database.attachmentTableQueries.updateMessageId(messageId, chatId)
    }
}
