package chat2

import app.chat.status.MessageType2

/**
 * Toolbar state for a single-contact chat, including typing and presence flags.
 */
internal data class ChatToolbarUiState(
    val title: String,
    val avatar: String?,
    val avatarRefreshTimestamp: Long,
    val isTyping: Boolean,
    val typingMessageType: MessageType2?,
    val isOnline: Boolean,
    val lastSeen: Long?,
    val showPresence: Boolean,
    val isPresenceResolved: Boolean,
)
