/*
 * Collects unpinned direct-message socket events, passing each to a collector built with kind 1.
 */
package chat2

class ObserveUnpinnedDirectMessagesJob(private val owner: PinnedDirectMessageRemoteObserver) {
    suspend fun execute() {
        owner.socketRepository.observeUnpinnedDirectMessage().collect(
            PinnedMessageEventCollector(owner, 1),
        )
    }
}
