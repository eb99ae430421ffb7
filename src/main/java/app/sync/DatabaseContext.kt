/*
 * Pairs a database manager with a coroutine dispatcher and meets the DataContext contract by
 * handing group-info cleanup to a cleanup coroutine.
 */
package app.sync

import app.database.DatabaseManager
import repository.DataContext
import kotlinx.coroutines.CoroutineDispatcher

class DatabaseContext(
    val dataBase: DatabaseManager,
    val ioDispatcher: CoroutineDispatcher
): DataContext {
    /**
     * Each call builds a new GroupInfoCleanupCoroutine bound to this context and runs it at once.
     */
    override suspend fun cleanupGroupInfo() = GroupInfoCleanupCoroutine(this)()
}
