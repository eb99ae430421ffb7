/*
 * Returns the ids from a PinnedMessageIdsQuery for chatId, run through the store's
 * databaseManager.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

class ClearChatCacheTask(private val store: DispatcherBoundRepositoryJ, private val chatId: String) : suspend CoroutineScope.() -> List<String> {
    override suspend fun invoke(p1: CoroutineScope): List<String> = store.databaseManager.withDatabase(PinnedMessageIdsQuery(chatId))
}
