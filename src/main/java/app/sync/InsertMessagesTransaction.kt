/*
 * Inserts each message in list order through MessageRepositoryImpl.insertMessage, reusing one
 * repository and database; an empty list inserts nothing.
 */
package app.sync

import com.sky.database.Database
import dataModel.Message

class InsertMessagesTransaction(
    private val messages: List<Message>,
    private val repository: MessageRepositoryImpl,
    private val database: Database
){
    suspend operator fun invoke(){
        messages.forEach { message ->
            MessageRepositoryImpl.insertMessage(repository,
                database,
                message
            )   // вставка одного сообщения
        }
    }
}
