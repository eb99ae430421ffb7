/*
 * Looks up a message row with selectById using the given chatId. If the row exists, it is written
 * back with only two fields replaced: content goes into mediaUrl and timestamp into
 * durationSeconds.
 */
package app.sync

suspend fun SaveMessageRecord(repository: MessageStore, chatId: String, timestamp: Long, content: String) {
    repository.dataBase.withDatabase { database ->
        val message = database.messageTableQueries.selectById(chatId).executeAsOneOrNull()
        // If no row matches, nothing is written.
        if (message != null) {
            // insertOrUpdate takes every column, so each value other than these two is copied from
            // the row that was read.
            database.messageTableQueries.insertOrUpdate(
                id = message.id,
                chatId = message.chatId,
                senderId = message.senderId,
                content = message.content,
                type = message.type,
                status = message.status,
                mediaUrl = content,
                durationSeconds = timestamp,
                createdAtDisplay = message.createdAtDisplay,
                createdAt = message.createdAt,
                replyToId = message.replyToId
            )
        }
    }
}
