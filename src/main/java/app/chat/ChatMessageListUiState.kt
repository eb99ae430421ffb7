/*
 * Holds one immutable snapshot of what the chat message list shows: messages, selection,
 * pagination flags, scroll and highlight targets, group details, pins and typing indicators. As a
 * data class it is changed through copy and compared field by field, so any changed value, even
 * avatarRefreshTimestamp alone, gives an unequal state.
 */
package app.chat

import app.chat.status.TypingMessageType
import chat2.ZalveRioUiState
import dataModel.Message

/**
 * Only the messages, selection, user ids, pagination flags, scrollToMessageId and
 * isInitialListAnchorReady must be passed. Every other field defaults to a list with no group,
 * pins, typing or multi-select, a text scale of 1, and canAddGroupMembers and canEditGroup set to
 * true.
 */
data class ChatMessageListUiState(
    val messages: List<Message>,
    val selectedMessageIds: Set<String>,
    val myUserId: String,
    val otherSideUserId: String,
    val hasMoreOlderMessages: Boolean,
    val isLoadingOlderMessages: Boolean,
    val scrollToMessageId: String?,
    val highlightScrollTarget: Boolean = false,
    val scrollToHistoryStart: Boolean = false,
    val unreadSeparatorBeforeMessageId: String? = null,
    val isInitialListAnchorReady: Boolean,
    val isMultiSelectMode: Boolean = false,
    val messageTextScale: Float = 1f,
    val zalveRio: ZalveRioUiState = ZalveRioUiState(null, false, 0f, 0f, 0f, 1f),
    val selfDisplayName: String = "",
    val peerDisplayName: String = "",
    val avatarRefreshTimestamp: Long = 0L,
    val showGroupCreateBanner: Boolean = false,
    val isCreatedByMe: Boolean = false,
    val groupCreatorName: String = "",
    val isGroupManager: Boolean = false,
    val groupAvatarUrl: String? = null,
    val groupChatId: String? = null,
    val memberCount: Int = 0,
    val hasGroupDescription: Boolean = false,
    val pinnedMessageIds: Set<String> = emptySet(),
    val canAddGroupMembers: Boolean = true,
    val canEditGroup: Boolean = true,
    val isRemovedFromGroup: Boolean = false,
    val isGroupDeleted: Boolean = false,
    val persistentHighlightMessageId: String? = null,
    val isTyping: Boolean = false,
    val typingMessageType: TypingMessageType? = null,
    val typingSenderId: String? = null,
    val typingSenderIds: List<String> = emptyList(),
)
