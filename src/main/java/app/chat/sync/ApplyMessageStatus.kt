/*
 * Writes a new status to a stored message, rereads it as a domain Message, and passes that to
 * deleteMessageIfLast; any null result skips that last call.
 */
package app.chat.sync

import app.chat.status.MessageStatus
import app.util.toDomainMessage

suspend fun MessageRepository.applyMessageStatus(messageId: String, status: MessageStatus) = database.withDatabase { db -> db.run {
    val currentRow = messageTableQueries.getMessageById(messageId).executeAsOneOrNull()
    // A deleted message only accepts another DELETED status
    if (currentRow != null && currentRow.status?.let(MessageStatus::parse) == MessageStatus.DELETED && status != MessageStatus.DELETED) {
        // Returning null here also skips deleteMessageIfLast, so the whole call yields null.
        return@withDatabase null
    }
    // The enum's value is stored in lowercase form.
    messageTableQueries.updateStatus(status.value.lowercase(), messageId)
    // The reread gives null when no row exists for messageId.
    messageTableQueries.getMessageById(messageId).executeAsOneOrNull()?.toDomainMessage()
} }?.let { message ->
    deleteMessageIfLast(message, messageId, status)
}
