/*
 * Stores the seen flag for a message through updateSeenSynced, turning true into 1L and false into
 * 0L.
 */
package app.sync

import com.sky.database.Database

internal class UpdateSeenSyncedBlock(
    private val messageId: String,
    private val seen: Boolean
) : suspend (Database) -> Unit {
    override suspend operator fun invoke(database: Database) {
        database.messageTableQueries.updateSeenSynced(
            isSeenSynced = if (seen) 1L else 0L,
            messageId = messageId
        )
    }
}
