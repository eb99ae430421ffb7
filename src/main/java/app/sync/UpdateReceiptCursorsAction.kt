/*
 * Sets a chat's read, delivered, seen and sync cursors with one updateReceiptCursors query,
 * passing the four cursors first and chatId last.
 */
package app.sync

import com.sky.database.Database

suspend fun updateReceiptCursorsAction(
    database: Database,
    chatId: String,
    lastReadCursor: String,
    lastDeliveredCursor: String,
    lastSeenCursor: String,
    lastSyncCursor: String
) {
    database.chatTableQueries.updateReceiptCursors(
        lastReadCursor,
        lastDeliveredCursor,
        lastSeenCursor,
        lastSyncCursor,
        chatId
    )
}
