package app.sync

import app.messages.MessageMapper
import app.messages.MessageRow

/*
 * Fetches the outgoing unsent messages for the given id, groups the rows
 * by message id, maps each group to a message and sorts them by creation time.
 */
suspend fun MessageRepositoryImpl.outgoingMessagesQueryTask(chatId: String) =
    dataBase.withDatabase {  q  ->
        q.messageTableQueries.getOutgoingUnsentMessagesWithAttachments(chatId)
            .executeAsList().map { MessageRow(it) }
            .groupBy { it.groupKey() }
            .map { (_, messageRow) -> MessageMapper.toMessage(messageRow) }
            .sortedBy { it.createdAt }
}
