/*
 * Writes a chat's archived flag to the chat table, storing true as 1 and false as 0.
 */
package app.chat.sync

/**
 * Sets the archive flag of a chat.
 *
 * @param archived `true` to archive, `false` to unarchive
 */
suspend fun ChatRepository2.setChatArchived(chatId: String, archived: Boolean) {
    database.withDatabase {
        it.chatTableQueries.updateArchiveStatus(
            isArchived = if (archived) 1L else 0L,
            chatId = chatId,
        )
    }
}
