/*
 * Chat action carrying only the id of a pinned message.
 */
package chat2

data class OnUnpinPinnedMessage(
    val messageId: String
) : ChatAction
