/*
 * Immutable value pairing a chat id with a message id for an unpin event.
 */
package dataModel

data class UnpinnedDirectMessageEvent(
    val chatId: String,
    val messageId: String,
)
