/*
 * Runs the query that advances the chat's own seen message id, on a database the caller supplies.
 */
package app.chat.sync

import com.sky.database.Database

class AdvanceSeenMsgIdJob(
    private val chatId: String,
    private val messageId: String
) {
    suspend operator fun invoke(db: Database) =
        db.chatTableQueries.advanceMySeenMsgId(chatId, messageId)
}
