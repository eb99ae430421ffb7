/*
 * Implements chat deletion and clearing by building a one-shot task, handing it this repository
 * for database access, and running it on the injected IO dispatcher.
 */
package app.chat.sync

import app.chat.data.ActionStore
import app.database.DatabaseManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChatRepository3(
    val dataBase: DatabaseManager,
    val ioDispatcher: CoroutineDispatcher
) : ActionStore {

    override suspend fun deleteChats(chats: List<String>) {
        withContext(ioDispatcher) { SaveChatsTask(this@ChatRepository3, chats)() }
    }

    override suspend fun clearChat(uuid: String) {
        withContext(ioDispatcher) { GroupIntent(this@ChatRepository3, uuid)() }
    }

}
