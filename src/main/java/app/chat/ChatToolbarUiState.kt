/*
 * Immutable toolbar model holding the chat title, the avatar and the presence fields shown beside
 * them.
 */
package app.chat

data class ChatToolbarUiState(
    val title: String,
    val avatar: String?,
    val avatarRefreshTimestamp: Long,
    val isOnline: Boolean,
    val lastSeen: Long?,
    val showPresence: Boolean,
    val isPresenceResolved: Boolean,
)
