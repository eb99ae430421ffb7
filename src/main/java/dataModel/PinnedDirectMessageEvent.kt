/*
 * Identifies a pinned direct message by its chat ID and message ID.
 */
package dataModel

data class PinnedDirectMessageEvent(
    val chatId: String,
    val messageId: String
)
