package app.sync

import app.messages.MessageMapper
import app.messages.MessageRow

/**
 * Fetches all outgoing unsent messages
 */
suspend fun MessageRepositoryImpl.fetchAllSuspend(): List<Message> =
    dataBase.withDatabase { q  ->
        q.messageTableQueries.getOutgoingUnsentMessagesWithAttachments()
            .executeAsList().map { MessageRow(it) }
            .groupBy { it.groupKey() }
            .map { (_, messageRow) -> MessageMapper.toMessage(messageRow) }
            .sortedBy { it.createdAt }
    }
