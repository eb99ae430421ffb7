/*
 * Repository whose suspend methods move message and presence updates onto the injected I/O
 * dispatcher, handing the real work to ApplyChatFlags and UpdatePresenceTask built around this
 * repository.
 */
package app.sync

import app.database.DatabaseManager
import dataModel.Message
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChatRepository2(
    val dataBase: DatabaseManager,
    private val ioDispatcher: CoroutineDispatcher
): ContactDataBase {
    //суспендный метод для обновления данных
    suspend fun insertMessages(messages:List<Message>, updateMessageStatus: Boolean) {
        // Suspends the caller until ApplyChatFlags finishes on ioDispatcher.
        withContext(ioDispatcher){ApplyChatFlags(this@ChatRepository2, messages, updateMessageStatus).invoke()}
    }
    //суспендный метод контактов
    suspend fun updateContact(contactId:String, presence:String, status:String?){
        withContext(ioDispatcher){
            UpdatePresenceTask(this@ChatRepository2, presence, status, contactId).invoke()
        }
    }
}
