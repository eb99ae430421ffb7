package view.archivedChats

/** UI state of an archived chat shown in the archived chats list. */
data class ArchivedChatUiState(
    val id: String,
    val title: String,
    val avatar: String?,
    val isGroup: Boolean,
    val lastMessagePreview: String?,
    val updatedAt: Long?,
    val unreadCount: Long,
)
