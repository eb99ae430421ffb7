/*
 * Suspends while the message sender drains its pending seen acknowledgements.
 */
package app.messaging

internal suspend fun flushMessageSender(sender: SocketMessageSender) {
    sender.drainPendingSeenAcks()
}
