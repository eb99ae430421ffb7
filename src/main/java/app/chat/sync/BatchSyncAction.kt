/*
 * Suspend function object that passes the whole item list to one ReplaceDevicesJob, run through
 * the syncer's database manager.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

internal class BatchSyncAction(
    private val syncer: DispatcherBoundRepositoryI,
    private val items: List<Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        syncer.databaseManager.withDatabase(ReplaceDevicesJob(items))
    }
}
