/*
 * Immutable snapshot of what a chat toolbar shows: title, avatar, typing indicator, and online or
 * last-seen presence.
 */
package chat2

import app.chat.status.TypingMessageType

internal data class ChatToolbarUiState(
    val title: String,
    val avatar: String?,
    val avatarRefreshTimestamp: Long,
    val isTyping: Boolean,
    val typingMessageType: TypingMessageType?,
    val isOnline: Boolean,
    val lastSeen: Long?,
    val showPresence: Boolean,
    val isPresenceResolved: Boolean,
)
