/*
 * Wraps the insertion of a whole message list in one database transaction block, leaving the
 * per-message loop to InsertMessagesTransaction with the same database.
 */
package app.sync

import com.sky.database.Database
import dataModel.Message

class InsertMessagesWork(
    private val messages: List<Message>,
    private val repository: MessageRepositoryImpl
) {
    suspend operator fun invoke(database: Database){
        database.transaction{  // работа с БД
            InsertMessagesTransaction(
                messages,
                repository,
                database
            ).invoke()      // вставка всех сообщений
        }
    }
}
