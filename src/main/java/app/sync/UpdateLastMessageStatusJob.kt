/*
 * A database statement that stores a chat's last-message status by its value, and writes null when
 * no status is given.
 */
package app.sync

import app.chat.status.MessageStatus
import com.sky.database.Database

class UpdateLastMessageStatusJob(
    private val chatId: String,
    private val chatStatus: MessageStatus?
) : suspend (Database) -> Unit {
    override suspend operator fun invoke(database: Database) {
        database.chatTableQueries.updateLastMessageStatus(
            status = chatStatus?.value,
            chatId = chatId
        )
    }
}
