/*
 * Immutable snapshot of the message list: the messages and which are selected, paging progress for
 * older history, one-shot scroll targets, display settings and group header details.
 */
package chat2

/**
 * Properties from scrollToHistoryStart on mostly have defaults (1f text scale, empty names, zero
 * members), but isInitialListAnchorReady still has to be passed.
 */
data class ChatMessageListUiState(
    val messages: List<SidebarMessage>,
    val selectedMessageIds: Set<String>,
    val myUserId: String,
    val otherSideUserId: String,
    val hasMoreOlderMessages: Boolean,
    val isLoadingOlderMessages: Boolean,
    val scrollToMessageId: String?,
    val scrollToHistoryStart: Boolean = false,
    val unreadSeparatorBeforeMessageId: String? = null,
    val isInitialListAnchorReady: Boolean,
    val isMultiSelectMode: Boolean = false,
    val messageTextScale: Float = 1f,
    val zalveRio: ZalveRioUiState = ZalveRioUiState(),
    val selfDisplayName: String = "",
    val peerDisplayName: String = "",
    val avatarRefreshTimestamp: Long = 0L,
    val showGroupCreateBanner: Boolean = false,
    val groupAvatarUrl: String? = null,
    val memberCount: Int = 0,
    val hasGroupDescription: Boolean = false,
)
