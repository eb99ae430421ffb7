/*
 * Holds one immutable snapshot of everything the chat screen shows: the message list and
 * selection, typing and presence, draft input, voice recording and playback, search, pinned
 * messages, lock and unlock prompts, and which dialogs are open. It implements UiState, so it can
 * stand wherever that base type is expected. Every property is a val, so any change means building
 * a new instance, typically with the data class copy(). A few boolean flags are derived in the
 * class body from the stored values rather than passed in.
 */
package app.chat

import app.base.UiState
import app.chat.status.TypingMessageType
import app.chat2.PaginationState
import app.util.StringUtils
import dataModel.CallType
import dataModel.Message

/**
 * Every value has a default (an empty chat); equals, hashCode, toString, copy and the component functions cover these
 * constructor parameters alone.
 */
data class ChatState(
    val isLoading: Boolean = false,
    val myUserId: String = "",
    val otherSideUserId: String = "",
    val chatTitle: String? = null,
    val myDisplayName: String = "",
    val isOnline: Boolean = false,
    val lastSeen: Long? = null,
    val isPresenceResolved: Boolean = false,
    val isTyping: Boolean = false,
    val typingMessageType: TypingMessageType? = null,
    val typingSenderId: String? = null,
    val typingSenderIds: List<String> = emptyList(),
    val isMuted: Boolean = false,
    val messages: List<Message> = emptyList(),
    val selectedMessages: Set<String> = emptySet(),
    val pendingDeleteMessageIds: Set<String> = emptySet(),
    val pendingDeleteForAll: Boolean = false,
    val hasMoreOlderMessages: Boolean = false,
    val isLoadingOlderMessages: Boolean = false,
    val inputText: String = "",
    val isContactBlocked: Boolean = false,
    val isBlockedByContact: Boolean = false,
    val isContactSynced: Boolean = false,
    val editingMessage: Message? = null,
    val replyingToMessage: Message? = null,
    val replyingToAttachmentId: String? = null,
    val scrollToMessageId: String? = null,
    val highlightScrollTarget: Boolean = false,
    val scrollToHistoryStart: Boolean = false,
    val unreadSeparatorBeforeMessageId: String? = null,
    val isInitialListAnchorReady: Boolean = false,
    val isRecordingVoice: Boolean = false,
    val recordedVoicePath: String? = null,
    val recordedVoiceDurationSec: Int = 0,
    val isRecordedVoicePlaying: Boolean = false,
    val isUserAtEndOfList: Boolean = false,
    val newMessageCount: Int = 0,
    val isChatListScrollable: Boolean = false,
    val avatarRefreshTimestamp: Long = 0L,
    val downloadingMessageId: String? = null,
    val showBlockUserConfirmation: Boolean = false,
    val showReportUserConfirmation: Boolean = false,
    val showUnblockToCallDialog: Boolean = false,
    val showCallConfirmation: Boolean = false,
    val pendingCallType: CallType? = null,
    val isBlockActionInProgress: Boolean = false,
    val contactMobileNumber: String? = null,
    val fullScreenImageUrl: String? = null,
    val isFullScreenImageVisible: Boolean = false,
    val amplitudes: List<Float> = emptyList(),
    val zalveRioMessageId: String? = null,
    val zalveRioIsPlaying: Boolean = false,
    val zalveRioPositionSec: Float = 0f,
    val zalveRioDurationSec: Float = 0f,
    val zalveRioProgress: Float = 0f,
    val zalveRioSpeed: Float = 1f,
    val messageTextScale: Float = 1f,
    val chatId: String? = null,
    val showNoInternetDialog: Boolean = false,
    val isNetworkAvailable: Boolean = false,
    val isSearchMode: Boolean = false,
    val searchQuery: String = "",
    val searchMatchIds: List<String> = emptyList(),
    val searchMatchIndex: Int = 0,
    val isHashtagBrowseMode: Boolean = false,
    val pinnedMessages: List<PinnedChatMessage> = emptyList(),
    val activePinnedIndex: Int = 0,
    val showReplaceOldestPinDialog: Boolean = false,
    val pendingPinMessageIds: List<String> = emptyList(),
    val isChatLocked: Boolean = false,
    val chatLockAccessGranted: Boolean = false,
    val pendingChatLockAccessPrompt: Boolean = false,
    val showSecretCodeUnlockSheet: Boolean = false,
    val secretCodeUnlockInput: String = "",
    val secretCodeUnlockVisible: Boolean = false,
    val secretCodeUnlockIncorrect: Boolean = false,
    val secretCodeUnlockSubmitting: Boolean = false,
    val showNoDeviceLockDialog: Boolean = false,
    // The other user's last-seen setting, as the server reports it
    val otherLastSeenVisibility: String? = null,
    // Search stepping stops at the first and last result instead of wrapping around
    val stopsAtSearchEnds: Boolean = false,
    val isGroup: Boolean = false,
    val typingDisabled: Boolean = false,
    // Messages whose file is being fetched before it opens
    val preparingFileMessageIds: Set<String> = emptySet(),
    val chatAvatarUrl: String? = null,
    val clickedMessageId: String? = null,
    val isPendingJobActive: Boolean = false,
    // The screen is resumed, or the user is away picking media or in a call
    val isResumed: Boolean = false,
    val isPickingMedia: Boolean = false,
    val isInCall: Boolean = false,
    val paginationState: PaginationState? = null,
    // Opened at an unread anchor, or scrolled to the bottom when there is none
    val hasUnreadAnchor: Boolean = false,
    val scrollToBottomOnOpen: Boolean = true,
    val dialog: ChatDialog? = null,
    val messageListHandler: MessageListHandler? = null,
    // Page overlays that the page's dismiss events close
    val showEmojiPicker: Boolean = false,
    val showContactPicker: Boolean = false,
    val viewerMessageId: String? = null,
    val showFeedbackPrompt: Boolean = false,
    val showCallSetup: Boolean = false
) : UiState {
    // Body properties are computed once per instance and take no part in equals or copy
    // parameters; because copy runs the constructor, they stay in step with the stored fields,
    // e.g. copying with an empty selectedMessages yields hasSelectedMessages false.
    val hasSelectedMessages: Boolean = selectedMessages.isNotEmpty()
    // Both flags are plain null checks; nothing here prevents editingMessage and replyingToMessage
    // from being set together.
    val hasEditingMessage: Boolean = editingMessage != null
    val hasReplyingToMessage: Boolean = replyingToMessage != null

    // A chat with oneself: the own id is known and equals the other side's id
    val isSelfChat: Boolean = !StringUtils.isBlank(myUserId) && otherSideUserId == myUserId
}
