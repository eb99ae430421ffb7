/*
 * Writes a list of group members into the group member table, one query call per member, inside a
 * transaction the caller has already opened.
 */
package app.chat.sync

import app.cash.sqldelight.SuspendingTransactionWithoutReturn
import com.sky.database.Database
import dataModel.GroupMember

private class GroupMemberInsert(
    private val members: List<GroupMember>,
    private val database: Database,
) {
    /**
     * Because it extends the transaction, every row is written within that transaction, and an
     * empty list writes nothing.
     */
    suspend fun SuspendingTransactionWithoutReturn.invoke() {
        // joinedAt is stored as its toString text, and a null value stays null.
        members.forEach { member ->
            database.groupMemberTableQueries.insertOrReplace(
                groupId = member.groupId,
                userId = member.userId,
                displayName = member.displayName,
                username = member.username,
                role = member.role,
                joinedAt = member.joinedAt?.toString(),
            )
        }
    }
}
