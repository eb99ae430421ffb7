/*
 * Stores the current user's last received and last read message ids for one chat in a single
 * query.
 */
package app.chat.sync

import com.sky.database.Database

suspend fun Database.setReceiptCursors(chatId: String, receivedCursor: String, readCursor: String) {
    chatTableQueries.setMyReceiptCursors(
        chatId = chatId,
        myLastReceivedMessageId = receivedCursor,
        myLastReadMessageId = readCursor
    )
}
