/*
 * Deletes one chat by passing a DeleteChatTask for chatId to the store's database.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

class DeleteChatJob(private val store: ChatRepository2, private val chatId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.database.withDatabase(DeleteChatTask(chatId))
    }
}
