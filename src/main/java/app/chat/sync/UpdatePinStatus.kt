/*
 * Writes a chat's pinned flag, stored as 1 when pinned and 0 when not.
 */
package app.chat.sync

import com.sky.database.Database

internal class UpdatePinStatus(
    private val pinned: Boolean,
    private val chatId: String
) : WriteJob<Unit> {
    override suspend fun execute(database: Database) {
        database.chatTableQueries.updatePinStatus(if (pinned) 1L else 0L, chatId)
    }
}
