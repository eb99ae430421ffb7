/*
 * Runs a BlockedUserIdsQuery through the store's databaseManager and returns the list of ids.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

class InitialLoadTask(private val store: ChatStore) : suspend CoroutineScope.() -> List<String> {

    override suspend fun invoke(p1: CoroutineScope): List<String> {

        return store.databaseManager.withDatabase(BlockedUserIdsQuery())
    }

}
