/*
 * Hands each batch from a pending group query's events to a callback, then awaits the query's
 * ready result.
 */
package app.socket

import dataModel.GroupSyncBatch
import dataModel.GroupSyncDone
import dataModel.GroupSocketQueryResult

internal class GroupSyncBatchForwarder(val request: GroupSocketQuery, val block: suspend (GroupSyncBatch) -> Unit) {

    suspend fun forward(): GroupSocketQueryResult<GroupSyncDone> {
        for (batch in request.events) {
            block(batch)
        }
        return request.ready.await()
    }
}
