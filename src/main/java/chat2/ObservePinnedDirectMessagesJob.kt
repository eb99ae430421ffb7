/*
 * Collects pinned direct-message socket events, passing each to a collector built with kind 0.
 */
package chat2

class ObservePinnedDirectMessagesJob(private val owner: PinnedDirectMessageRemoteObserver) {
    suspend fun execute() {
        owner.socketRepository.observePinnedDirectMessage().collect(
            PinnedMessageEventCollector(owner, 0),
        )
    }
}
