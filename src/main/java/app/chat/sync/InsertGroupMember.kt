/*
 * Writes one group member's chat id, user id, cached display name and username, and role through
 * insertOrReplace.
 */
package app.chat.sync

import com.sky.database.Database
import dataModel.GroupMember

internal class InsertGroupMember(
    private val member: GroupMember
) : WriteJob<Unit> {
    override suspend fun execute(database: Database) {
        // joinedAt is stored as its toString text, and stays null when the member has none.
        database.groupMemberTableQueries.insertOrReplace(
            chatId = member.groupId,
            userId = member.userId,
            displayNameCache = member.displayName,
            usernameCache = member.username,
            role = member.role,
            joinedAt = member.joinedAt?.toString()
        )
    }
}
