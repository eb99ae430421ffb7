/*
 * Writes a message status and returns the re-read row as a domain Message, or null when rejected
 * or missing.
 */
package app.sync

import com.sky.database.Database
import dataModel.Message
import app.util.AppHelpers
import mapper.MediaAlbumsState
import app.chat.status.MessageStatus

suspend fun Database.updateMessageStatusQuery(id: String, status: MessageStatus): Message? =
    let { db ->
    // A locally deleted message only accepts another DELETED status
    val locallyDeleted = db.messageTableQueries.getMessageById(id).executeAsOneOrNull()
        ?.let { MediaAlbumsState.fromString(it.status) == MessageStatus.DELETED } == true
    // For example, a stored DELETED row receiving any other status returns null unchanged; a
    // missing row counts as not deleted.
    if (locallyDeleted && status != MessageStatus.DELETED) return@let null
    // The status is stored lowercased, and a missing id makes the following re-read return null.
    db.messageTableQueries.updateStatus(status.value.lowercase(), id)
    db.messageTableQueries.getMessageById(id).executeAsOneOrNull()
        ?.let { AppHelpers.toDomainMessage(it) }
}
