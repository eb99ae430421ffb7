/*
 * Deletes a chat list in one transaction, removing its pending contacts and members before the
 * list row itself, so no child rows outlive it.
 */
package app.chat.sync

import com.sky.database.Database

class ChatListDeleteTransactionJob(
    private val listId: String,
) {
    suspend operator fun invoke(database: Database) {
        database.transaction(noEnclosing = false) {
            database.chatListPendingContactTableQueries.deleteByListId(listId)
            database.chatListMemberTableQueries.deleteByListId(listId)
            database.chatListTableQueries.deleteById(listId)
        }
    }
}
