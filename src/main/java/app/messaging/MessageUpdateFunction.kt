/*
 * Returns a copy with newValue and newTimestamp when the id matches messageId; other messages and
 * the key pass through unchanged.
 */
package app.messaging

import dataModel.Message

class MessageUpdateFunction(
    val messageId: String,
    val newValue: String,
    val newTimestamp: Long,
) : (String, Message) -> Message {
    override fun invoke(key: String, current: Message): Message {
        return if (current.id == messageId) {
            current.copy(content = newValue, updatedAt = newTimestamp)
        } else {
            current
        }
    }
}
