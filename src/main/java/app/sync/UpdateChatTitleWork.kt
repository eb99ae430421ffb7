/*
 * Writes a new title for one chat id into the chat table.
 */
package app.sync

import com.sky.database.Database

class UpdateChatTitleWork(
    private val chatId: String,
    private val title: String
) {
    suspend operator fun invoke(
        database: Database
    ) {
        database.chatTableQueries.updateChatTitle(chatId, title)
    }
}
