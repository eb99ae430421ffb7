/*
 * Calls the message table's markSeenSyncedUntil query, passing the message id first and the chat
 * id second.
 */
package app.sync

import com.sky.database.Database

private suspend fun MarkSeenSyncedWork(
    database: Database,
    messageId: String,
    chatId: String
) {
    val messState =
        database.messageTableQueries
    messState.markSeenSyncedUntil(
        messageId,
        chatId
    )
}
