/*
 * Immutable toolbar model holding the chat title, the avatar and the presence and typing fields shown
 * beside them.
 */
package app.chat

import app.chat.status.TypingMessageType

data class ChatToolbarUiState(
    val title: String,
    val avatar: String?,
    val avatarRefreshTimestamp: Long,
    val isOnline: Boolean,
    val lastSeen: Long?,
    val showPresence: Boolean,
    val isPresenceResolved: Boolean,
    val isTyping: Boolean = false,
    val typingMessageType: TypingMessageType? = null,
)
