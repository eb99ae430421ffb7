/*
 * Toolbar state for a group chat, where avatarRefreshTimestamp defaults to 0 when not given.
 */
package chat2

import app.chat.status.TypingMessageType

internal data class GroupChatToolbarUiState(
    val title: String,
    val groupAvatarUrl: String?,
    val avatarRefreshTimestamp: Long = 0L,
    val isTyping: Boolean,
    val typingMessageType: TypingMessageType?,
    val memberCount: Int,
)
