/*
 * Swaps a chat list's members for a new set by deleting the list's rows and inserting one row per
 * id, stamped with updatedAt.
 */
package app.chat.sync

import com.sky.database.Database

/**
 * Replaces all members of a chat list in one transaction.
 */
suspend fun Database.replaceListMembers(
    listId: String,
    memberIds: List<String>,
    updatedAt: Long,
) {
    // Both the delete and the inserts run in one transaction, and an empty memberIds leaves the
    // list with no members.
    transaction {
        chatListMemberTableQueries.deleteByListId(listId)
        memberIds.forEach { userId ->
            chatListMemberTableQueries.insertMember(
                listId = listId,
                userId = userId,
                addedAt = updatedAt,
            )
        }
    }
}
