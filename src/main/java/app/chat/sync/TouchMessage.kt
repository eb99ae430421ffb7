/*
 * Sets a message's updatedAt, stored as the Long's decimal string, then rereads it, returning null
 * if no row matches.
 */
package app.chat.sync

import app.util.toDomainMessage
import com.sky.database.Database
import dataModel.Message

suspend fun Database.touchMessage(updatedAt: Long, messageId: String): Message? {
    messageTableQueries.updateMessageUpdatedAt(
        updatedAt = updatedAt.toString(),
        messageId = messageId
    )
    return messageTableQueries.getMessageById(messageId).executeAsOneOrNull()?.toDomainMessage()
}
