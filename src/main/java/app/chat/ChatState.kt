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
import app.chat.status.MessageType2
import app.util.StringUtils
import dataModel.CallType
import dataModel.Message

/**
 * Only isBlockedByContact and chatId have defaults, so every other value must be given at
 * construction; equals, hashCode, toString, copy and the component functions cover these
 * constructor parameters alone.
 */
data class ChatState(
    val isLoading: Boolean,
    val myUserId: String,
    val otherSideUserId: String,
    val chatTitle: String?,
    val myDisplayName: String,
    val isOnline: Boolean,
    val lastSeen: Long?,
    val isPresenceResolved: Boolean,
    val isTyping: Boolean,
    val typingMessageType: MessageType2?,
    val typingSenderId: String?,
    val typingSenderIds: List<String>,
    val isMuted: Boolean,
    val messages: List<Message>,
    val selectedMessages: Set<Message>,
    val pendingDeleteMessageIds: Set<String>,
    val pendingDeleteForAll: Boolean,
    val hasMoreOlderMessages: Boolean,
    val isLoadingOlderMessages: Boolean,
    val inputText: String,
    val isContactBlocked: Boolean,
    val isBlockedByContact: Boolean = false,
    val isContactSynced: Boolean,
    val editingMessage: Message?,
    val replyingToMessage: Message?,
    val replyingToAttachmentId: String?,
    val scrollToMessageId: String?,
    val highlightScrollTarget: Boolean,
    val scrollToHistoryStart: Boolean,
    val unreadSeparatorBeforeMessageId: String?,
    val isInitialListAnchorReady: Boolean,
    val isRecordingVoice: Boolean,
    val recordedVoicePath: String?,
    val recordedVoiceDurationSec: Int,
    val isRecordedVoicePlaying: Boolean,
    val isUserAtEndOfList: Boolean,
    val newMessageCount: Int,
    val isChatListScrollable: Boolean,
    val avatarRefreshTimestamp: Long,
    val downloadingMessageId: String?,
    val showBlockUserConfirmation: Boolean,
    val showReportUserConfirmation: Boolean,
    val showUnblockToCallDialog: Boolean,
    val showCallConfirmation: Boolean,
    val pendingCallType: CallType?,
    val isBlockActionInProgress: Boolean,
    val contactMobileNumber: String?,
    val fullScreenImageUrl: String?,
    val isFullScreenImageVisible: Boolean,
    val amplitudes: List<Float>,
    val zalveRioMessageId: String?,
    val zalveRioIsPlaying: Boolean,
    val zalveRioPositionSec: Float,
    val zalveRioDurationSec: Float,
    val zalveRioProgress: Float,
    val zalveRioSpeed: Float,
    val messageTextScale: Float,
    val chatId: String? = null,
    val showNoInternetDialog: Boolean,
    val isNetworkAvailable: Boolean,
    val isSearchMode: Boolean,
    val searchQuery: String,
    val searchMatchIds: List<String>,
    val searchMatchIndex: Int,
    val isHashtagBrowseMode: Boolean,
    val pinnedMessages: List<Message>,
    val activePinnedIndex: Int,
    val showReplaceOldestPinDialog: Boolean,
    val pendingPinMessageIds: List<String>,
    val isChatLocked: Boolean,
    val chatLockAccessGranted: Boolean,
    val pendingChatLockAccessPrompt: Boolean,
    val showSecretCodeUnlockSheet: Boolean,
    val secretCodeUnlockInput: String,
    val secretCodeUnlockVisible: Boolean,
    val secretCodeUnlockIncorrect: Boolean,
    val secretCodeUnlockSubmitting: Boolean,
    val showNoDeviceLockDialog: Boolean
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
