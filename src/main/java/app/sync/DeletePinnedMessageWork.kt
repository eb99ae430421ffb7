/*
 * Deletes pinned-message rows that match one message id, passed as the named messageId argument.
 */
package app.sync

import com.sky.database.Database

class DeletePinnedMessageWork(
    private val messageId: String
){
    suspend operator fun invoke(database: Database){
        database.pinnedMessageTableQueries.deleteByMessageId(
            messageId = messageId
        )
    }
}
