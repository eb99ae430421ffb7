/*
 * Runs transactionBody for the chat list inside one database.transaction, so its writes commit or
 * roll back together.
 */
package app.chat.sync

import com.sky.database.Database
import dataModel.Chat

class ChatTransactionTask(
    private val chats: List<Chat>,
    private val owner: MessageStore
) {

    suspend fun run(database: Database) {
        database.transaction {
            transactionBody(chats, owner, database)
        }
    }
}
