/*
 * Launches the synced-pins collector in the caller's scope, then yields once so it may start
 * first. It then replaces each chat's pinned ids from every entry in the current snapshot.
 */
package chat2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class SyncPinnedMessagesJob(private val owner: PinnedDirectMessageRemoteObserver) {
    suspend fun CoroutineScope.execute() {
        launch { ObservePinnedMessagesSyncedJob(owner).execute() }
        yield()
        owner.socketRepository.snapshotChatPinnedMessagesSynced().forEach { synced ->
            PinnedDirectMessageRemoteObserver.replaceSyncedPins(owner, synced.chatId, synced.messageIds)
        }
    }
}
