/*
 * Replaces every stored member of one group with the given list, working on a Database that the
 * caller passes in.
 */
package app.chat.sync

import com.sky.database.Database
import dataModel.GroupMember

class GroupMembersSaveJob(
    private val groupId: String,
    private val members: ArrayList<GroupMember>,
) {
    suspend operator fun invoke(database: Database) {
        // The delete and the inserts share one transaction, so a failing insert also rolls back
        // the delete. An empty list leaves the group with no members.
        database.transaction(noEnclosing = false) {
            database.groupMemberTableQueries.removeAllMembers(groupId)
            members.forEach { entity ->
                database.groupMemberTableQueries.insertOrReplace(
                    groupId = entity.groupId,
                    userId = entity.userId,
                    displayName = entity.displayName,
                    username = entity.username,
                    role = entity.role,
                    joinedAt = entity.joinedAt?.toString(),
                )
            }
        }
    }
}
