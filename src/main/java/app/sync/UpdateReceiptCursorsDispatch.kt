/*
 * Lets CoroutineChatRepository write receipt cursors by running the cursor update action inside
 * withDatabase.
 */
package app.sync

suspend fun CoroutineChatRepository.updateReceiptCursorsDispatch(
    chatId: String,
    lastReadCursor: String,
    lastDeliveredCursor: String,
    lastSeenCursor: String,
    lastSyncCursor: String
) {
    // Named arguments keep the four same-typed cursor strings from being swapped.
    dataBase.withDatabase {
        updateReceiptCursorsAction(
            database = it,
            chatId = chatId,
            lastReadCursor = lastReadCursor,
            lastDeliveredCursor = lastDeliveredCursor,
            lastSeenCursor = lastSeenCursor,
            lastSyncCursor = lastSyncCursor
        )
    }
}
