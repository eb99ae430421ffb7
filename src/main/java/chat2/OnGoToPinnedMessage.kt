/*
 * Action asking the chat to go to the pinned message with this id.
 */
package chat2

data class OnGoToPinnedMessage(
    val messageId: String,
) : ChatAction
