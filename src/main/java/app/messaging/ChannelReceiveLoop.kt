package app.messaging

/**
 * Waits for one signal on the queue's wake channel.
 */
internal class ChannelReceiveLoop(
    private val owner: OutboundMessageQueue
) {
    suspend operator fun invoke() {
        // Suspends for exactly one element and throws if the channel is closed.
        owner.wakeChannel.receive()
    }
}
