package chat2

import model.ContactEntry

/**
 * Group toolbar state; avatarRefreshTimestamp defaults to 0 when not supplied.
 */
internal data class GroupChatToolbarUiState(
    val title: String,
    val groupAvatarUrl: String?,
    val avatarRefreshTimestamp: Long = 0L,
    val isTyping: Boolean,
    val typingMessageType: ContactEntry?,
    val memberCount: Int,
)
