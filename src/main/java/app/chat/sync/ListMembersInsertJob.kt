/*
 * Stores a list's members by deleting its existing rows, then inserting one row per id, each with
 * addedAt 0.
 */
package app.chat.sync

/** Replaces the stored members of [listId]. */
suspend fun ChatRepository4.replaceMembers(listId: Long, memberIds: List<String>) {
    database.withDatabase {
        // The queries take the list id in string form, so it is converted on each call.
        chatListMemberTableQueries.deleteByListId(listId.toString())
        memberIds.forEach { userId ->
            chatListMemberTableQueries.insertMember(
                listId = listId.toString(),
                userId = userId,
                addedAt = 0L,
            )
        }
    }
}
