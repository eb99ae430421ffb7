/*
 * Holds a complete, immutable snapshot of the group chat screen's state as a UiState: chat header
 * data, the message list and selection, the composer, voice recording and playback, search, member
 * actions and the secret-code unlock sheet. A new state is made by building or copying the whole
 * object, never by changing it in place. The three flags in the body are computed from fields when
 * each instance is built, so they always match the fields they read.
 */
package app.groupchat

import app.base.UiState
import app.chat.status.TypingMessageType
import app.group.members.GroupMemberItem
import dataModel.CallType
import dataModel.Message
import view.group.FieldEditor

/**
 * As a data class, equals, hashCode, toString and copy use only these constructor parameters.
 * Properties declared in the body are not part of equality, but copy() runs the constructor again,
 * so they are recomputed on every copy.
 */
data class GroupChatState(
    val isLoading: Boolean,
    val chatId: String,
    val chatTitle: String?,
    val memberCount: Int,
    val onlineCount: Int,
    val memberPreview: String,
    val groupAvatarUrl: String?,
    val groupDescription: String?,
    val avatarRefreshTimestamp: Long,
    val isGroupCreator: Boolean,
    val isGroupManager: Boolean,
    val createdByDisplayName: String,
    val myUserId: String,
    val myDisplayName: String,
    val isTyping: Boolean,
    val typingMessageType: TypingMessageType?,
    val typingSenderId: String?,
    val typingSenderIds: List<String>,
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
    val highlightScrollTarget: Boolean,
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
    val isOwner: Boolean,
    val canSendMessages: Boolean,
    val canAddMembers: Boolean,
    val canEditGroup: Boolean,
    val isRemovedFromGroup: Boolean,
    val isGroupDeleted: Boolean,
    val showAdminPicker: Boolean,
    val admins: List<String>,
    val fieldEditor: FieldEditor?,
    val fieldEditorDraft: String,
    val isSavingField: Boolean,
    val isSearchMode: Boolean,
    val searchQuery: String,
    val searchMatchIds: List<String>,
    val searchMatchIndex: Int,
    val isHashtagBrowseMode: Boolean,
    val selectedMember: GroupMemberItem?,
    val canManageRoles: Boolean,
    val canTransferOwnership: Boolean,
    val canRemoveMembers: Boolean,
    val showRemoveMemberConfirmation: Boolean,
    val showTransferOwnershipConfirmation: Boolean,
    val showMemberCallConfirmation: Boolean,
    val pendingMemberCallType: CallType?,
    val isChangingMemberRole: Boolean,
    val isRemovingMember: Boolean,
    val pendingMemberLockAuthChatId: String?,
    val pendingMemberLockAuthUserId: String?,
    val pendingMemberLockAuthTitle: String?,
    val pendingMemberLockAuthPhone: String?,
    val showMemberSecretCodeUnlockSheet: Boolean,
    val memberSecretCodeUnlockInput: String,
    val memberSecretCodeUnlockVisible: Boolean,
    val memberSecretCodeUnlockIncorrect: Boolean,
    val memberSecretCodeUnlockSubmitting: Boolean,
    val showMemberNoDeviceLockDialog: Boolean,
    // Read by the page's dialogs, emoji picker and member sheet; nothing in the view model sets
    // them yet, so they keep these values.
    val isEmojiPickerVisible: Boolean = false,
    val hasLeftGroup: Boolean = false,
    val showSendPermissionDialog: Boolean = false,
    val showCallPermissionDeniedDialog: Boolean = false,
    val callPermissionText: String = "",
    val callStatus: String? = null,
    val callTitle: String = "",
    val callParticipants: List<String> = emptyList(),
    val isCallActive: Boolean = false,
    val pendingSnackbar: String? = null,
    val showNoticeDialog: Boolean = false,
    val showMemberProfile: Boolean = false,
    val profileUserId: String = "",
    val profileName: String = "",
    val profileAvatarUrl: String? = null,
    val profileIsAdmin: Boolean = false,
    val showMakeAdminDialog: Boolean = false,
    val canMessageMember: Boolean = false,
) : UiState {
    // Computed once when the instance is built. An empty selectedMessages gives false, and any
    // selected message gives true. Because it is a Set, the same message is never counted twice.
    val hasSelectedMessages: Boolean = selectedMessages.isNotEmpty()
    // True only while editingMessage is set. Copying with editingMessage = null turns it back to
    // false in the new instance.
    val hasEditingMessage: Boolean = editingMessage != null
    // Depends only on replyingToMessage, not on replyingToAttachmentId. A reply with no attachment
    // id still gives true.
    val hasReplyingToMessage: Boolean = replyingToMessage != null
}
