/*
 * Runs a RunInTransactionTask through the store's database, so its work happens inside a
 * transaction.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

class RunTransactionJob(private val store: ChatRepository4) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        return store.database.withDatabase(RunInTransactionTask())
    }
}
