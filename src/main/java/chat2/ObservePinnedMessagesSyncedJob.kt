/*
 * Collects pinned-messages-synced socket events, passing each to a collector built with kind 2.
 */
package chat2

class ObservePinnedMessagesSyncedJob(private val owner: PinnedDirectMessageRemoteObserver) {
    suspend fun execute() {
        owner.socketRepository.observeChatPinnedMessagesSynced().collect(
            PinnedMessageEventCollector(owner, 2),
        )
    }
}
