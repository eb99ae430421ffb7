/*
 * Writes a chat's pin flag as 1 when pinned and 0 otherwise, because updatePinStatus takes a Long.
 */
package app.sync

internal suspend fun SetChatPinJob(
    repository: CoroutineChatRepository,
    chatId: String,
    isPinned: Boolean
) {
    repository.dataBase.withDatabase { database ->
        database.chatTableQueries.updatePinStatus(if (isPinned) 1L else 0L, chatId)
    }
}
