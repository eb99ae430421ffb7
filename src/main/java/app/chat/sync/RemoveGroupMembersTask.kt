/*
 * Calls removeAllMembers for groupId on the database that the caller passes to run.
 */
package app.chat.sync

import com.sky.database.Database

class RemoveGroupMembersTask(
    private val groupId: String
) {

    suspend fun run(database: Database) {
        database.groupMemberTableQueries.removeAllMembers(groupId)
    }
}
