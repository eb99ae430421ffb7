/*
 * A database statement that runs ReplacePinnedMessagesJob inside one transaction, so the delete
 * and the reinserts commit or roll back together.
 */
package app.sync

import com.sky.database.Database

class ReplacePinnedTransactionJob(
    private val chatId: String,
    private val messageIds: List<String>
) : suspend (Database) -> Unit {
    override suspend operator fun invoke(database: Database) {
        database.transaction {
            ReplacePinnedMessagesJob(database, chatId, messageIds).invoke()
        }
    }
}
