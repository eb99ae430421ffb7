/*
 * Runs the getLatestPendingSeenMessagePerChat query (LatestPendingSeenMessagesQuery's body) on the repository database and
 * returns its rows as messages.
 */
package app.chat.sync

import app.util.toDomainMessage

class ResetJob(private val repository: MessageRepository) {
    suspend operator fun invoke() = repository.database.withDatabase {
        it.messageTableQueries.getLatestPendingSeenMessagePerChat().executeAsList().map { row -> row.toDomainMessage() }
    }
}
