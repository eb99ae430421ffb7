/*
 * Holds the values the group chat toolbar displays, including member and online counts.
 */
package app.chat

data class GroupChatToolbarUiState(
    val title: String,
    val groupAvatarUrl: String?,
    val avatarRefreshTimestamp: Long,
    val memberCount: Int,
    val onlineCount: Int,
    val memberPreview: String,
)
