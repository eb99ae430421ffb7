/*
 * One pending group sync query: its batches arrive on events, and ready completes with the final
 * result (done, error, or Failed when the socket drops).
 */
package app.socket

import dataModel.GroupSocketQueryResult
import dataModel.GroupSyncBatch
import dataModel.GroupSyncDone
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel

internal class GroupSocketQuery(val chatId: String) {
    val events = Channel<GroupSyncBatch>(Channel.UNLIMITED)
    val ready = CompletableDeferred<GroupSocketQueryResult<GroupSyncDone>>()
}
