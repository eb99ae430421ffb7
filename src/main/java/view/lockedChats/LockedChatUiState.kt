/*
 * Holds the display data for one locked chat row in a list.
 */
package view.lockedChats

data class LockedChatUiState(
    val id: String,
    val title: String,
    val avatar: String?,
    val isGroup: Boolean,
    val lastMessagePreview: String?,
    val updatedAt: Long?,
    val unreadCount: Long,
)
