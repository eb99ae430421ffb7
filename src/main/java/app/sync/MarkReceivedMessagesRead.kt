/*
 * Runs the single markReceivedMessagesAsReadUpTo query with the chat, cursor message and sender
 * ids, in that order.
 */
package app.sync

import com.sky.database.Database

suspend fun markReceivedMessagesRead(
    db: Database,
    chatId: String,
    lastSeenMessageId: String,
    senderId: String
) {
    db.messageTableQueries.markReceivedMessagesAsReadUpTo(chatId, lastSeenMessageId, senderId)
}
