package app.groupchat

// ------------------------------------------------------------------------
// Sender profile (group)
// ------------------------------------------------------------------------
data class OnGroupSenderAvatarPressed(val senderId: String) : GroupChatEvent
