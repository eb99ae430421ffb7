/*
 * Keeps pending group queries keyed by chat ID and runs one query for at most 65 seconds,
 * forwarding its batches to a callback.
 */
package app.socket

import dataModel.GroupSocketQueryResult
import dataModel.GroupSyncBatch
import dataModel.GroupSyncDone
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.withTimeoutOrNull

object GroupSocketQueryRunner {

    internal val pendingQueries = ConcurrentHashMap<String, GroupSocketQuery>()

    /**
     * Does nothing for an unknown chat ID, so repeated calls after the first are no-ops.
     */
    internal fun removeAndFail(chatId: String) {
        val query = pendingQueries.remove(chatId) ?: return
        query.events.close()
        query.ready.complete(GroupSocketQueryResult.Failed)
    }

    internal suspend fun queryWithTimeout(
        query: GroupSocketQuery,
        block: suspend (GroupSyncBatch) -> Unit,
    ): GroupSocketQueryResult<GroupSyncDone> {
        return try {
            withTimeoutOrNull(65_000L) {
                GroupSyncBatchForwarder(query, block).forward()
            } ?: GroupSocketQueryResult.TimedOut
        } finally {
            // Runs on success, timeout or exception, so the query always leaves the map with its
            // events closed.
            removeAndFail(query.chatId)
        }
    }
}
