/*
 * UI action for a tap on a group sender's avatar, carrying that sender's id.
 */
package app.chat

public data class GroupSenderAvatarPressedAction(val senderId: String) : UiAction {
    override fun toString(): String = "OnGroupSenderAvatarPressed(senderId=$senderId)"
}
