/*
 * Collapses a map of who is typing, keyed by sender id, into one immutable status value.
 */
package dataModel

import app.chat.status.TypingMessageType

data class TypingStatus(
    val isTyping: Boolean,
    val messageType: TypingMessageType? = null,
    val senderId: String? = null,
    val senderIds: List<String> = emptyList(),
) {
    companion object {
        /**
         * An empty map yields isTyping false with a null type and sender, and an empty list.
         */
        fun fromSenders(senders: Map<String, TypingMessageType>): TypingStatus {
            if (senders.isEmpty()) {
                return TypingStatus(isTyping = false)
            }
            val senderIds = senders.keys.toList()
            // The first key in the map's iteration order picks senderId and messageType. For an
            // insertion-ordered map {a→X, b→Y}, this gives a, X and [a, b].
            val firstSenderId = senderIds.first()
            return TypingStatus(
                isTyping = true,
                messageType = senders[firstSenderId],
                senderId = firstSenderId,
                senderIds = senderIds,
            )
        }
    }
}
