/*
 * Adapts pin events to SocketEventHandler callbacks and serves as a (Any?) -> Unit listener. kind
 * is fixed at construction and selects which event type the value must be. A value of any other
 * type, or null, makes the cast throw before any callback runs.
 */
package app.socket

import socket.SocketEventHandler

import dataModel.ChatPinnedMessagesSyncEvent
import dataModel.PinnedDirectMessageEvent
import dataModel.UnpinnedDirectMessageEvent

/**
 * Real-time pin / unpin / pin-sync events, forwarded to [SocketEventHandler] by [kind]:
 *  - 0: a single message was pinned — [SocketEventHandler.onPresenceEvent] with chat and message id.
 *  - 1: a single message was unpinned — [SocketEventHandler.onContactEvent] with chat and message id.
 *  - otherwise: the full set of pinned messages of a chat — [SocketEventHandler.onCallEvent]
 *    with chat id and message ids.
 */
class PinEventForwarder(private val hub: SocketEventHandler, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val it = value as PinnedDirectMessageEvent
                hub.onPresenceEvent(it.chatId,
                    it.messageId)
            }

            1 -> {
                val it = value as UnpinnedDirectMessageEvent
                hub.onContactEvent(it.chatId,
                    it.messageId)
            }

            else -> {
                // Any kind other than 0 or 1, negatives included, lands here, and the whole list
                // of message ids goes out in one call.
                val it = value as ChatPinnedMessagesSyncEvent
                hub.onCallEvent(it.chatId,
                    it.messageIds)
            }
        }
    }
}
