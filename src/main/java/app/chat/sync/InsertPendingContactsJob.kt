/*
 * Rebuilds a list's pending contacts: every existing row for listId is deleted, then each given
 * contact is inserted in list order.
 */
package app.chat.sync

import com.sky.database.Database
import dataModel.ChatFolderPendingContact

class InsertPendingContactsJob(
    private val database: Database,
    private val listId: String,
    private val contacts: ArrayList<ChatFolderPendingContact>
) {
    suspend operator fun invoke(){
        // Deleting first means rows from an earlier call never remain. With an empty list, the
        // list ends up with no pending rows.
        database.chatListPendingContactTableQueries.deleteByListId(listId)
        contacts.forEach { contact ->
            database.chatListPendingContactTableQueries.insertPending(
                listId,
                contact.contactUserId,
                if (contact.isVisible) 1L else 0L
            )
        }

    }
}
