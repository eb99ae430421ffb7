/*
 * Holds only callId, and the database is supplied on each invoke, so one instance can run against
 * any database the caller holds.
 */
package app.chat.sync

import com.sky.database.Database

/**
 * Deletes the call row with [callId] from the given [Database].
 */
internal class DeleteCallSuspend(
    private val callId: String,
) {
    suspend operator fun invoke(database: Database) {
        database.callTableQueries.delete(callId)
    }
}
