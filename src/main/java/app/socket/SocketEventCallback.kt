/*
 * Routes each value a socket callback delivers to one target on the owner, chosen by a fixed
 * handler id: a presence sync job, one of several event flows, the connection state, or the
 * outbound queue. Ids 6 and 7 settle a message in the shared queue, as acknowledged or as to be
 * requeued. Both clear the same sets and maps and then complete the message's waiter. Any id above
 * 7 emits a deleted chat id.
 */
package app.socket

import app.chat.status.ConnectionStatus
import app.config.LogLevel2
import app.config.LogRegistry
import dataModel.ChatJoinAck
import dataModel.GroupOnlinePresenceEvent
import dataModel.UserPresence
import kotlinx.coroutines.launch

class SocketEventCallback(
    val owner: ChatSocketDataSourceImpl,
    val handlerId: Int,
) : (Any?) -> Any? {

    /**
     * The id is fixed at construction, so every call on one instance takes the same branch. A
     * value of the wrong type throws ClassCastException from the cast, and every branch returns
     * Unit.
     */
    override fun invoke(value: Any?): Any {
        when (handlerId) {
            // The sync is launched in the owner's scope, so this call returns before the sync
            // finishes.
            0 -> { val userId = value as String; owner.scope.launch { PresenceSync(userId, owner).handle() } }
            1 -> { val presence = value as UserPresence; owner.groupEvents.tryEmit(presence) }
            2 -> { val ack = value as ChatJoinAck; owner.syncEvents.tryEmit(ack) }
            3 -> { @Suppress("UNCHECKED_CAST") val userIds = value as List<String>; owner.readReceiptEvents.tryEmit(userIds) }
            4 -> { val event = value as GroupOnlinePresenceEvent; owner.deliveryEvents.tryEmit(event) }
            // Unlike the other branches, this overwrites a single current value instead of
            // emitting an event.
            5 -> { val status = value as ConnectionStatus; owner.connectionState.value = status }
            6 -> {
                val clientMessageId = value as String
                val queue = owner.outboundMessageQueue
                // Every trace of the id is dropped from the requeue, in-flight and pending
                // collections, so no worker resends an acknowledged message.
                queue.requeueIds.remove(clientMessageId)
                queue.inFlightIds.remove(clientMessageId)
                queue.pendingMessages.remove(clientMessageId)
                clearMessageState(clientMessageId)
                // The waiter is removed and completed with true. A duplicate ACK finds no waiter
                // and completes nothing.
                queue.ackWaiters.remove(clientMessageId)?.complete(true)
                val message = "OutboundMessageQueue: ACK clientMessageId=$clientMessageId"
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
                    LogRegistry.logger.log(LogLevel2.Info, message)
                }
            }
            7 -> {
                val clientMessageId = value as String
                // Nothing to requeue while the queue has not been set up yet.
                val queue = try {
                    // If the queue property has not been assigned yet, reading it throws, and the
                    // event is dropped as null.
                    owner.outboundMessageQueue
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (queue != null) {
                    // Ids are trimmed before use, so " m1 " and "m1" match the same entry, and a
                    // blank id is ignored.
                    val messageId = clientMessageId.trim()
                    if (!messageId.isBlank()) {
                        // Group fence mismatch: mark the message for requeue, fail its waiter and wake every worker.
                        queue.requeueIds.add(messageId)
                        queue.inFlightIds.remove(messageId)
                        queue.pendingMessages.remove(messageId)
                        clearMessageState(messageId)
                        queue.ackWaiters.remove(messageId)?.complete(false)
                        // All chat workers are woken, not only the one that owns the message, so
                        // whichever one handles it sees the new requeue entry.
                        for (worker in queue.chatWorkers.values) {
                            worker.wake()
                        }
                        val message = "OutboundMessageQueue: group fence mismatch — requeue messageId=$messageId"
                        if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
                            LogRegistry.logger.log(LogLevel2.Info, message)
                        }
                    }
                }
            }
            else -> {
                val deletedChatId = value as String
                // The emit result and the subscriber count are both logged, so a dropped deletion
                // event shows up in the log.
                val tryEmit = owner.callEvents.tryEmit(deletedChatId)
                val message =
                    "ChatSocketDataSourceImpl: onChatDeleted chatId=$deletedChatId emitted=$tryEmit subscribers=${owner.callEvents.subscriptionCount.value}"
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
                    LogRegistry.logger.log(LogLevel2.Info, message)
                }
            }
        }
        return Unit
    }
}
