/*
 * Chat action carrying one message id, compared by value.
 */
package chat2

data class OnPinnedBarClicked(val messageId: String) : ChatAction
