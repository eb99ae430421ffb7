/*
 * Runs FlushContinuation over the chat list inside one database transaction, so the replacement
 * commits or rolls back whole.
 */
package app.chat.sync

import com.sky.database.Database
import dataModel.ChatList

class ReplaceChatsTransaction(
    private val repository: app.chat.sync.ChatRepository2,
    private val items: List<ChatList>
)
 {
    suspend operator fun invoke(db:Database) =
        db.transaction { FlushContinuation(items, db, repository).invoke()  }
}
