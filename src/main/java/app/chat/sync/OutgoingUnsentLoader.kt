/*
 * Reads a chat's unsent outgoing rows with their attachments and turns them into a sorted list of
 * messages, one per message id.
 */
package app.chat.sync

import app.messages.MessageIdProvider
import app.messages.MessageRowMapper
import com.sky.database.Database
import app.messaging.SortComparator
import dataModel.Message

/**
 * Loads the unsent outgoing messages of a chat, grouped per message and sorted.
 */
class OutgoingUnsentLoader(
    private val chatId: String
) {
    /**
     * Rows that share a message id, such as one row per attachment, are merged: rows A, A, B
     * become the groups [A, A] and [B]. groupBy keeps first-seen order, and SortComparator then
     * sets the final order.
     */
    suspend operator fun invoke(db: Database): List<Message> =
        db.messageTableQueries
            .getOutgoingUnsentMessagesWithAttachments(chatId)
            .executeAsList()
            .map { MessageIdProvider(it, 1) }
            .groupBy { it.messageId }
            .values
            .map { MessageRowMapper.toMessage(it) }
            .sortedWith(SortComparator(0))

}
