/*
 * Waits for a sent message's ack while watching its stored status. An already completed ack is
 * read at once: true gives ACKED and false gives DISCONNECT_ABORT. Otherwise it polls every 150
 * ms. A missing message, or one whose status is neither SENDING nor PENDING, gives TERMINAL.
 */
package app.messaging

import app.sync.MessageRepositoryImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

/**
 * Polls the message status until the ack is completed or the message leaves SENDING/PENDING.
 */
internal class MessageAckPoller(
    private val ackDeferred: CompletableDeferred<Boolean>,
    private val serviceHolder: ChatSnapshot,
    private val messageId: String
) {
    suspend operator fun invoke(): AckResult {
        if (ackDeferred.isCompleted) {
            return if (ackDeferred.await()) AckResult.ACKED else AckResult.DISCONNECT_ABORT
        }

        var messageLoop = serviceHolder.messageRepository as MessageRepositoryImpl
        var message = messageLoop.loadChat(messageId)
        var currentMessage = message

        while (true) {
             val result = when {
                // The status is checked before the first delay, so a message that is already
                // delivered or failed returns TERMINAL without waiting.
                currentMessage == null -> AckResult.TERMINAL
                currentMessage.status != MessageStatus.SENDING
                    && currentMessage.status != MessageStatus.PENDING -> AckResult.TERMINAL
                else -> null
            }
            if (result != null) return result

            delay(150L)

            // The ack is checked after each delay, and once it completes the final await returns
            // without suspending.
            if (ackDeferred.isCompleted) break

            // The repository is read from the holder again on each pass, so a replaced repository
            // is used on the next poll.
            messageLoop = serviceHolder.messageRepository as MessageRepositoryImpl
            currentMessage = messageLoop.loadChat(messageId)
        }

        return if (ackDeferred.await()) AckResult.ACKED else AckResult.DISCONNECT_ABORT
    }
}
