/*
 * Holds everything the group chat screen shows as one immutable snapshot implementing UiState, so
 * any change means building a new instance. The fields cover the header (title, member count,
 * avatar, description, creator and mute flags), loaded messages with selection and older-page
 * loading, the composer with its edit and reply targets, scroll anchors and the unread separator,
 * voice recording, the zalveRio fields, full-screen image, leave confirmation and search. Only
 * avatarRefreshTimestamp has a default (0L); every other field must be passed in.
 */
package app.chat4

import app.base.UiState
import app.chat.status.TypingMessageType
import dataModel.Message

/**
 * Immutable UI state for the group chat screen.
 */
data class GroupChatState(
    val isLoading: Boolean,
    val chatTitle: String?,
    val memberCount: Int,
    val groupAvatarUrl: String?,
    val groupDescription: String?,
    val avatarRefreshTimestamp: Long = 0L,
    val isGroupCreator: Boolean,
    val myUserId: String,
    val myDisplayName: String,
    val isTyping: Boolean,
    val typingMessageType: TypingMessageType?,
    val isMuted: Boolean,

    val messages: List<Message>,
    val selectedMessages: Set<Message>,
    val hasMoreOlderMessages: Boolean,
    val isLoadingOlderMessages: Boolean,

    val inputText: String,
    val editingMessage: Message?,
    val replyingToMessage: Message?,
    val replyingToAttachmentId: String?,

    val scrollToMessageId: String?,
    val unreadSeparatorBeforeMessageId: String?,
    val isInitialListAnchorReady: Boolean,

    val isRecordingVoice: Boolean,
    val recordedVoicePath: String?,
    val recordedVoiceDurationSec: Int,
    val isRecordedVoicePlaying: Boolean,

    val isUserAtEndOfList: Boolean,
    val newMessageCount: Int,
    val isChatListScrollable: Boolean,

    val downloadingMessageId: String?,
    val fullScreenImageUrl: String?,
    val isFullScreenImageVisible: Boolean,
    val amplitudes: List<Float>,

    val zalveRioMessageId: String?,
    val zalveRioIsPlaying: Boolean,
    val zalveRioPositionSec: Float,
    val zalveRioDurationSec: Float,
    val zalveRioProgress: Float,
    val zalveRioSpeed: Float,

    val showLeaveGroupConfirmation: Boolean,

    val isSearchMode: Boolean,
    val searchQuery: String,
    val searchMatchIds: List<String>,
    val searchMatchIndex: Int,
) : UiState {
    // Derived flags; not part of equals/hashCode/toString.
    val hasSelectedMessages: Boolean = selectedMessages.isNotEmpty()
    // These body properties are computed once per instance from constructor values, and copy()
    // goes through the constructor, so each copy re-derives them and they always match
    // selectedMessages, editingMessage and replyingToMessage.
    val hasEditingMessage: Boolean = editingMessage != null
    // True whenever a reply target is set, whether or not replyingToAttachmentId is null.
    val hasReplyingMessage: Boolean = replyingToMessage != null
}
