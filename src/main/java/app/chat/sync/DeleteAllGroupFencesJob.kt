/*
 * Database job that deletes every row in the group fence table.
 */
package app.chat.sync

import com.sky.database.Database

internal class DeleteAllGroupFencesJob : suspend (Database) -> Unit {
    override suspend fun invoke(db: Database) { db.groupFenceTableQueries.deleteAll() }
}
