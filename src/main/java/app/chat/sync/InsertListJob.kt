/*
 * Runs ChatListMemberReplace for one folder, using the contact ids and timestamp the caller
 * supplies.
 */
package app.chat.sync

class InsertListJob(private val repository: ChatRepository4, private val folderId: String, private val contactIds: List<Long>, private val nowMs:  Long){
    suspend operator fun invoke() {
        // Wrapping the body in db.transaction means an exception rolls back every write, so no
        // partial member list is left.
        repository.database.withDatabase { db ->
            db.transaction(
                body = ChatListMemberReplace(
                    db,
                    folderId,
                    contactIds,
                    nowMs
                )
            )
        }
    }
}
