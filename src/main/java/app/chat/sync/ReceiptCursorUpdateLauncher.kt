/*
 * Passes one chat's delivered and read cursors, along with their times, to a single update query
 * in the store's database.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

/**
 * Updates the receipt cursors stored for a chat.
 */
internal class ReceiptCursorUpdateLauncher(
    private val store: ChatRepository2,
    private val chatId: String,
    private val deliveredCursor: String,
    private val readCursor: String,
    private val deliveredTime: String,
    private val readTime: String,
) {

    suspend fun CoroutineScope.invoke() {
        // Named arguments map each constructor value straight to its query parameter. The times
        // arrive as strings and are not parsed or checked here.
        store.database.withDatabase {
            it.chatTableQueries.updateReceiptCursors(
                chatId = chatId,
                deliveredCursor = deliveredCursor,
                readCursor = readCursor,
                deliveredTime = deliveredTime,
                readTime = readTime,
            )
        }
    }
}
