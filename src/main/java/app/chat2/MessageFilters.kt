/*
 * Classifies chat messages as incoming from the peer so they can be counted or used as an anchor.
 * isDeliverableIncoming is the base test: an active status, a sender other than me and, when
 * peerUserId is non-blank, the peer as sender. isVisibleMessage additionally drops SYSTEM messages
 * and calls that CallHelper rejects.
 */
package app.chat2

import app.chat.call.CallHelper
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import dataModel.Message

internal object MessageFilters {
    /**
     * Statuses that still count; any status outside this set makes a message non-deliverable.
     */
    internal val activeStatuses = setOf(MessageStatus.SENT, MessageStatus.DELIVERED, MessageStatus.PENDING)

    internal fun countVisibleMessages(myUserId: String, peerUserId: String, messages: List<Message>): Int {
        if (messages.isEmpty()) return 0
        var count = 0
        for (msg in messages) if (isVisibleMessage(msg, myUserId, peerUserId)) count++
        return count
    }

    internal fun isIncomingFromPeer(message: Message, myUserId: String, peerUserId: String): Boolean {
        // A message with no sender never counts as incoming.
        val sid = message.senderId ?: return false
        if (sid == myUserId) return false
        // A blank peerUserId accepts any sender other than me.
        if (!peerUserId.isBlank() && sid != peerUserId) return false
        return message.type != MessageType.SYSTEM
    }

    internal fun isDeliverableIncoming(message: Message, myUserId: String, peerUserId: String): Boolean {
        if (message.status == MessageStatus.DELETED) return false
        if (message.status !in activeStatuses) return false
        val sid = message.senderId ?: return false
        if (sid == myUserId) return false
        if (!peerUserId.isBlank() && sid != peerUserId) return false
        return true
    }

    internal fun isVisibleMessage(message: Message, myUserId: String, peerUserId: String): Boolean {
        if (message.type == MessageType.SYSTEM) return false
        if (message.type == MessageType.CALL && !CallHelper.isValid(message)) return false
        return isDeliverableIncoming(message, myUserId, peerUserId)
    }

    /**
     * Returns the id of the deliverable message with the smallest sortId. If that yields no id and
     * limit is positive, it takes the newest limit deliverable messages and returns the oldest
     * among them; with sortIds 5, 9, 12, 20 and limit 3 it keeps 20, 12 and 9 and returns 9's id.
     */
    internal fun findAnchorMessageId(limit: Long, myUserId: String, peerUserId: String, messages: List<Message>): String? {
        val oldest = messages.asSequence()
            .filter { isDeliverableIncoming(it, myUserId, peerUserId) }
            .minByOrNull { it.sortId }
        oldest?.id?.let { return it }
        if (limit <= 0) return null
        val offset = limit.toInt().coerceAtLeast(1)
        return messages.asSequence()
            .filter { isDeliverableIncoming(it, myUserId, peerUserId) }
            .sortedByDescending { it.sortId }
            .take(offset)
            .minByOrNull { it.sortId }?.id
    }
}
