/*
 * Runs one chat-table query for a single chat id inside the store's database block and returns
 * nothing.
 */
package app.chat.sync

/**
 * Clears chat-level preview fields while keeping the chat's list order.
 */
internal class ChatPreviewClearLauncher(
    private val store: ChatRepository2,
    private val chatId: String,
) {

    suspend operator fun invoke() {
        // Any ordering logic is left to the query, and this wrapper only passes the id.
        store.database.withDatabase {
            it.chatTableQueries.clearChatListPreviewPreservingOrder(chatId)
        }
    }
}
