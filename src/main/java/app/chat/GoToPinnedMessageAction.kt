/*
 * UI action asking to move to the pinned message with this id.
 */
package app.chat

public data class GoToPinnedMessageAction(val messageId: String) : UiAction {
    override fun toString(): String = "OnGoToPinnedMessage(messageId=$messageId)"
}
