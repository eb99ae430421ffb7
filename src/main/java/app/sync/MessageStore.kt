/*
 * Saves and clears message data for the AttachmentDataBase interface, switching each call to the
 * injected IO dispatcher before doing database work through DatabaseManager.
 */
package app.sync

import app.database.DatabaseManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MessageStore(
    private val dataBase: DatabaseManager,
    private val ioDispatcher: CoroutineDispatcher
):AttachmentDataBase {

    /**
     * Saves all messages
     */
    override suspend fun saveAll(messages: List<Message>){
        // Moves the work from the caller's dispatcher onto ioDispatcher.
        withContext(ioDispatcher) {
            SaveMessagesCoroutine(messages)
        }
    }



    /**
     * Clears the messages of the chat with the given id
     */
    override suspend fun clearChat(chatId: String) {
        withContext(ioDispatcher) {
            dataBase.withDatabase { q  ->
                q.messageTableQueries.clearChat(chatId)
            }
        }
    }
}
