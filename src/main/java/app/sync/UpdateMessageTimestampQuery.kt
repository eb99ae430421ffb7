/*
 * Sets a message's updated_at to the timestamp as text, then re-reads and returns the row as a
 * domain Message.
 */
package app.sync

import com.sky.database.Database
import dataModel.Message
import app.util.AppHelpers

suspend fun Database.updateMessageTimestampQuery(timestamp: Long, messageId: String): Message? =
    let { db ->
    db.messageTableQueries.updateMessageUpdatedAt(
        _updated_at = timestamp.toString(),
        id = messageId
    )
    // Null when no message has this id.
    db.messageTableQueries.getMessageById(messageId).executeAsOneOrNull()?.let { AppHelpers.toDomainMessage(it) }
}
