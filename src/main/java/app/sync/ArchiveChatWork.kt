/*
 * Writes a chat's archive flag into the chat table as a number.
 */
package app.sync

import com.sky.database.Database

class ArchiveChatWork(
    private val chatId: String,
    private val archived: Boolean
) {
    suspend operator fun invoke(
        database: Database
    ) {
        database.chatTableQueries.updateArchiveStatus(
            if (archived) 1L else 0L,
            chatId
        )
    }
}
