/*
 * ChatState holds every value the chat screen renders as one immutable data class that implements
 * UiState, so any change means building a new instance, for example with copy. The constructor
 * carries the raw values. The body adds four flags derived from them. Several groups of fields
 * work together: voice recording, voice-note playback, search, deletion and pinned messages, where
 * activePinnedIndex selects an entry of pinnedMessages.
 */
package chat2

import app.base.UiState
import dataModel.CallType
import dataModel.Message
import app.chat.status.TypingMessageType
import app.util.StringUtils

/**
 * Immutable UI state representing the full Chat screen.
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
    val typingMessageType: TypingMessageType?,
    val isMuted: Boolean,
    val messages: List<Message>,
    val selectedMessages: Set<String>,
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
    // Voice-note playback state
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

    // Pinned messages
    val pinnedMessages: List<Message>,
    /** Index within [pinnedMessages] for the currently active (displayed) pinned message. */
    val activePinnedIndex: Int
) : UiState {

    // Computed properties for UI access
    val hasSelectedMessages: Boolean = selectedMessages.isNotEmpty()
    // These flags are initialized once when the object is constructed; they are not recomputed on
    // each read. Because they sit outside the primary constructor, data-class equals, hashCode and
    // copy ignore them. Since copy calls the constructor, each copy still recomputes them.
    val hasEditingMessage: Boolean = editingMessage != null
    // True exactly when replyingToMessage is set; replyingToAttachmentId is not checked here.
    val hasReplyingMessage: Boolean = replyingToMessage != null
    // Matching ids count only when myUserId is not blank according to StringUtils.isBlank. For
    // example, myUserId "u1" with otherSideUserId "u1" gives true, while a blank myUserId gives
    // false even if the two ids are equal.
    val isSelfChat: Boolean = !StringUtils.isBlank(myUserId) && otherSideUserId == myUserId
}
