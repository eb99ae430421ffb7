/*
 * Deletes the chat table row for chatId when run against a Database.
 */
package app.chat.sync

import com.sky.database.Database

class DeleteChatTask(private val chatId: String): suspend (Database) -> Unit {
    override suspend fun invoke(database: Database) {
        database.chatTableQueries.delete(chatId)
    }
}
