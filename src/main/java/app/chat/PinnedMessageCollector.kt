/*
 * Suspends for as long as the repository flow is collected, with one collector instance created
 * per run.
 */
package app.chat

/**
 * Collects pinned direct-message events from the repository and hands each one to
 * [PinnedEventCollector].
 */
public class PinnedMessageCollector(private val owner: SocketMessageSender) {

    public suspend fun run() {
        owner.chatRepository.observePinnedDirectMessage().collect(PinnedEventCollector(owner, 0))
    }
}
