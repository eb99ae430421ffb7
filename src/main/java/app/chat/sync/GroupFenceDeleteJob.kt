/*
 * Deletes every group fence row for the stored group id whenever run is called.
 */
package app.chat.sync

import com.sky.database.Database

/**
 * Job for clearing all group fence data for a specific group.
 */
class GroupFenceDeleteJob(
    private val groupId: String
) {
    suspend fun run(database: Database) {
        database.groupFenceTableQueries.deleteByGroupId(groupId)
    }
}
