/*
 * Database job that runs the markSeenSyncedUntil query for one conversation and a timestamp
 * string.
 */
package app.chat.sync

import com.sky.database.Database

internal class MarkSeenSyncedUntilJob(
    private val conversationId: String,
    private val untilTimestamp: String
) : suspend (Database) -> Unit {
    override suspend fun invoke(db: Database) {
        db.messageTableQueries.markSeenSyncedUntil(conversationId, untilTimestamp)
    }
}
