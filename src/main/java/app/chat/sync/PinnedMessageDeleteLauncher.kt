/*
 * Deletes every pinned-message row of one chat with a single query inside the store's database
 * block.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

/**
 * Clears all pinned-message rows for a chat.
 */
internal class PinnedMessageDeleteLauncher(
    private val store: DispatcherBoundRepositoryJ,
    private val chatId: String,
) {

    suspend fun CoroutineScope.invoke() {
        // If the chat has no pins, the query simply deletes no rows.
        store.database.withDatabase {
            it.pinnedMessageTableQueries.deleteByChatId(chatId)
        }
    }
}
