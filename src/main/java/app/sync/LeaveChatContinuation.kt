/*
 * Runs getOlderOutgoingVisibleCount for a chat, owner id and last message id inside withDatabase,
 * returning its single row as an Int.
 */
package app.sync

internal suspend fun MessageRepositoryImpl.leaveChatContinuation(
    chatId: String,
    lastMessageId: Long,
    inboxOwnerId: String
): Int = dataBase.withDatabase { db ->
    db.messageTableQueries.getOlderOutgoingVisibleCount(
        chatId = chatId,
        id = inboxOwnerId,
        id_ = lastMessageId
    ).executeAsOne().toInt()
}
