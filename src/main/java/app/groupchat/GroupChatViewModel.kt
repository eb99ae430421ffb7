/*
 * Drives the group chat screen. It reads the chat id from the GroupChatDestination route, loads
 * the stored messages and title and follows typing and connection status, group deletion, removal and settings while
 * it lives. Screen actions arrive as GroupChatEvent through sendEvent; each one either changes
 * GroupChatState through updateState, calls a repository or use case, or sends a GroupChatEffect.
 * Events about dialogs whose visibility the screen keeps in GroupChatUiState change nothing here.
 */
package app.groupchat

import view.component.AlreadySavedPrompt
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.base.BaseViewModel
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.core.AppUtils
import app.files.HashtagUtils
import app.share.PlatformShareHandler
import app.upload.FileUploadUseCase2
import dataModel.CallType
import dataModel.Message
import entity.response.GroupServiceEntity
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import navigation.destinations.ChatGraphDestinations
import repository.CallRepository
import repository.ChatRepository
import repository.GroupRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.ClearChatUseCase
import useCase.DeleteMessagesUseCase
import view.group.fromUpdate
import view.group.resolveAccess

/**
 * State lives in the base class and changes only through updateState; handlers that need old
 * values read currentState first, so a snapshot taken before an updateState keeps its old values
 * afterwards, which sendText and onInputChanged rely on.
 */
class GroupChatViewModel(
    savedStateHandle: SavedStateHandle,
    val chatRepository: ChatRepository,
    val socketRepository: SocketRepository,
    val groupRepository: GroupRepository,
    private val deleteMessagesUseCase: DeleteMessagesUseCase,
    private val clearChatUseCase: ClearChatUseCase,
    private val appUtils: AppUtils,
    private val fileUploadUseCase: FileUploadUseCase2,
    private val userRepository: UserRepository,
    private val platformShareHandler: PlatformShareHandler,
    private val callRepository: CallRepository,
) : BaseViewModel<GroupChatState>() {

    /** Decoded once; chatId and the header values passed by the opener stay fixed. */
    private val destination = savedStateHandle.toRoute<ChatGraphDestinations.GroupChatDestination>()
    /**
     * Serves both as the chat id and as the group id: the socket and upload calls below pass it
     * twice.
     */
    val chatId = destination.chatId
    /**
     * Empty when no user id is stored; typing signals are then skipped, while messages still go
     * out with this senderId.
     */
    private val myUserId = userRepository.getUserIdValue().orEmpty()
    private val myDeviceId = userRepository.getDeviceIdValue().orEmpty()

    /** The screen collects this one; it is the base class's state flow. */
    val state: StateFlow<GroupChatState> get() = uiState

    /** A save that found the file already in place, for the media viewers to confirm saving again. */
    val alreadySavedConfirm = MutableSharedFlow<AlreadySavedPrompt>()

    /** Captured photos and videos waiting in the send preview. */
    private val _pendingMedia = MutableStateFlow<List<String>>(emptyList())
    val pendingMedia: StateFlow<List<String>> = _pendingMedia.asStateFlow()

    /** Short notices the screen shows as toasts; nothing is replayed to a later collector. */
    private val _toastMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val toastMessages: SharedFlow<String> = _toastMessages.asSharedFlow()

    /**
     * Built from the route before anything loads: the header shows the opener's title, count,
     * avatar and description, isLoading stays true until loadMessages finishes, and
     * canSendMessages starts true until a deletion, removal or settings update turns it off.
     */
    override fun getInitialState() = GroupChatState(
        isLoading = true,
        chatId = chatId,
        chatTitle = destination.groupTitle,
        memberCount = destination.memberCount,
        onlineCount = 0,
        memberPreview = "",
        groupAvatarUrl = destination.groupAvatarUri,
        groupDescription = destination.groupDescription,
        avatarRefreshTimestamp = 0L,
        isGroupCreator = destination.isCreator,
        isGroupManager = false,
        createdByDisplayName = "",
        myUserId = myUserId,
        myDisplayName = "",
        isTyping = false,
        typingMessageType = null,
        typingSenderId = null,
        typingSenderIds = emptyList(),
        isMuted = false,
        messages = emptyList(),
        selectedMessages = emptySet(),
        hasMoreOlderMessages = true,
        isLoadingOlderMessages = false,
        inputText = "",
        editingMessage = null,
        replyingToMessage = null,
        replyingToAttachmentId = null,
        scrollToMessageId = destination.focusMessageId,
        highlightScrollTarget = false,
        unreadSeparatorBeforeMessageId = null,
        isInitialListAnchorReady = false,
        isRecordingVoice = false,
        recordedVoicePath = null,
        recordedVoiceDurationSec = 0,
        isRecordedVoicePlaying = false,
        isUserAtEndOfList = true,
        newMessageCount = 0,
        isChatListScrollable = false,
        downloadingMessageId = null,
        fullScreenImageUrl = null,
        isFullScreenImageVisible = false,
        amplitudes = emptyList(),
        zalveRioMessageId = null,
        zalveRioIsPlaying = false,
        zalveRioPositionSec = 0f,
        zalveRioDurationSec = 0f,
        zalveRioProgress = 0f,
        zalveRioSpeed = 1f,
        showLeaveGroupConfirmation = false,
        isOwner = false,
        canSendMessages = true,
        canAddMembers = false,
        canEditGroup = false,
        isRemovedFromGroup = false,
        isGroupDeleted = false,
        showAdminPicker = false,
        admins = emptyList(),
        fieldEditor = null,
        fieldEditorDraft = "",
        isSavingField = false,
        isSearchMode = false,
        searchQuery = "",
        searchMatchIds = emptyList(),
        searchMatchIndex = 0,
        isHashtagBrowseMode = false,
        selectedMember = null,
        canManageRoles = false,
        canTransferOwnership = false,
        canRemoveMembers = false,
        showRemoveMemberConfirmation = false,
        showTransferOwnershipConfirmation = false,
        showMemberCallConfirmation = false,
        pendingMemberCallType = null,
        isChangingMemberRole = false,
        isRemovingMember = false,
        pendingMemberLockAuthChatId = null,
        pendingMemberLockAuthUserId = null,
        pendingMemberLockAuthTitle = null,
        pendingMemberLockAuthPhone = null,
        showMemberSecretCodeUnlockSheet = false,
        memberSecretCodeUnlockInput = "",
        memberSecretCodeUnlockVisible = false,
        memberSecretCodeUnlockIncorrect = false,
        memberSecretCodeUnlockSubmitting = false,
        showMemberNoDeviceLockDialog = false,
    )

    init {
        // loadMessages replaces the whole list with a copy sorted by sortId, while the observer
        // below only adds, replaces or drops single entries.
        launchSafely { loadMessages() }
        // A stored message that changes (an edit, a delete for everyone, the server's acks) replaces its copy in the list;
        // one the list lacks (a member's message the group's sync stored) joins its end; one the newest stored page no longer
        // holds (deleted for me or cleared, here or on another own device) leaves it, as the direct chat's MessageCache drops it.
        launchSafely {
            chatRepository.observeRecentMessageList(chatId, RECENT_MESSAGES_LIMIT).collect { stored ->
                val ids = stored.mapTo(HashSet()) { it.id }
                // With fewer stored than the limit the page is taken as complete, so oldest is
                // Long.MIN_VALUE and every list entry missing from it is dropped; with a full page
                // minOf runs on a non-empty list and only missing entries at or after its oldest
                // createdAt are dropped. E.g. a full page whose oldest is 5000: a missing entry at
                // 6000 goes, one at 4000 stays. A null createdAt counts as 0.
                val oldest = if (stored.size < RECENT_MESSAGES_LIMIT) Long.MIN_VALUE else stored.minOf { it.createdAt ?: 0L }
                updateState { copy(messages = messages.filterNot { it.id !in ids && (it.createdAt ?: 0L) >= oldest }) }
                stored.forEach { changed ->
                    updateState {
                        // One updateState per stored message: an id not in the list is appended at
                        // the end, not sorted in by sortId; a known id is replaced in place and
                        // keeps its position.
                        copy(messages = if (messages.none { it.id == changed.id }) messages + changed else messages.map { if (it.id == changed.id) changed else it })
                    }
                }
            }
        }
        launchSafely {
            // Any non-null typing value shows typing; the typing sender fields are not set here.
            socketRepository.observeTypingForChat(chatId).collect { typing ->
                updateState { copy(isTyping = typing != null) }
            }
        }
        launchSafely {
            // Ids of other groups are ignored; once set, isGroupDeleted keeps canSendMessages
            // false, because the settings collector below ANDs it in.
            groupRepository.observeGroupDeleted().collect { groupId ->
                if (groupId == chatId) updateState { copy(isGroupDeleted = true, canSendMessages = false) }
            }
        }
        launchSafely {
            // Like deletion, removal sticks: no later settings update in this view model can turn
            // sending back on.
            groupRepository.observeRemovedFromGroup().collect { groupId ->
                if (groupId == chatId) updateState { copy(isRemovedFromGroup = true, canSendMessages = false) }
            }
        }
        // The group's settings as the server tells them: with sendNewMessages off only the owner and admins may send.
        launchSafely {
            groupRepository.observeSettingsUpdated().collect { update ->
                if (update.groupId != chatId) return@collect
                // Role and group info are read again on every update for this group, so a role
                // change since the last update is seen; a null createdBy is passed on as it is.
                val role = groupRepository.getMemberRole(chatId, myUserId)
                val access = resolveAccess(role, myUserId, groupRepository.getGroupInfo(chatId)?.createdBy, fromUpdate(update))
                updateState { copy(canSendMessages = access.canSendMessages && !isRemovedFromGroup && !isGroupDeleted) }
            }
        }
    }

    /**
     * Returns at once: the event is handled in a coroutine from launchSafely, so the caller does
     * not wait for its result.
     */
    fun sendEvent(event: GroupChatEvent) {
        launchSafely { onEvent(event) }
    }

    private suspend fun onEvent(event: GroupChatEvent) {
        when (event) {
            GroupChatEvent.ScreenResumed -> {
                // Re-reading on each resume picks up messages, a renamed title and the member
                // count stored while the screen was away, then sets the unread count back.
                loadMessages()
                chatRepository.resetUnreadCount(chatId)
            }
            is GroupChatEvent.Back ->
                if (event.isSelectionMode) updateState { copy(selectedMessages = emptySet()) } else navigateBack()
            is GroupChatEvent.InputChanged -> onInputChanged(event.text)
            is GroupChatEvent.SendMessage ->
                if (event.mediaUris.isEmpty()) sendText(event.text) else sendMedia(event.mediaUris, event.text)
            is GroupChatEvent.SendImages -> sendMedia(event.uris, event.caption)
            is GroupChatEvent.SendMedia -> sendMedia(event.uris, null)
            is GroupChatEvent.SendDocuments -> sendMedia(event.uris, null)
            is GroupChatEvent.MediaCaptured -> _pendingMedia.update { it + event.uri }
            is GroupChatEvent.MediaPermissionResult -> if (event.granted) sendEffect(GroupChatEffect.OpenCamera)
            is GroupChatEvent.OpenLink -> appUtils.openUrl(event.link)
            // As the direct chat's navigateToHashtag, from the group.
            is OnHashtagClick -> navigate(ChatGraphDestinations.HashtagSearchDestination(
                chatId, HashtagUtils.normalizePersian(HashtagUtils.stripHashtagPrefix(event.hashtag)), sourceIsGroup = true))
            is GroupChatEvent.SendLocation -> sendLocation(event.latitude, event.longitude)
            // Starting clears an earlier recording's path and duration but not amplitudes, which
            // only CancelRecording empties.
            GroupChatEvent.StartVoiceRecording ->
                updateState { copy(isRecordingVoice = true, recordedVoicePath = null, recordedVoiceDurationSec = 0) }
            GroupChatEvent.CancelRecording -> updateState {
                copy(isRecordingVoice = false, recordedVoicePath = null, recordedVoiceDurationSec = 0, amplitudes = emptyList())
            }
            GroupChatEvent.ClearSelection -> updateState { copy(selectedMessages = emptySet()) }
            // The use case runs first and the list is emptied after it; the messages observer
            // would also drop the entries once the store no longer holds them.
            GroupChatEvent.ClearChat -> {
                clearChatUseCase(chatId, isGroup = true)
                updateState { copy(messages = emptyList(), selectedMessages = emptySet()) }
            }
            GroupChatEvent.DismissDownloadPrompt -> updateState { copy(downloadingMessageId = null) }
            is GroupChatEvent.CopyMessage -> appUtils.copyToClipboard(event.message.content.orEmpty())
            is GroupChatEvent.PinMessage -> chatRepository.pinMessageIfAbsent(chatId, event.message.id)
            is GroupChatEvent.UnpinMessage -> chatRepository.unpinMessageIfPresent(chatId, event.message.id)
            is GroupChatEvent.DeleteMessage -> {
                // Delete for me removes the entry from the list at once instead of waiting for the
                // store.
                deleteMessagesUseCase(chatId, listOf(event.message), forEveryone = false, isGroupChat = true)
                updateState { copy(messages = messages.filterNot { it.id == event.message.id }) }
            }
            // Kept as DELETED once the server confirms; the stored row's change reaches the list.
            is OnMessageDeleteForAll ->
                deleteMessagesUseCase(chatId, listOf(event.message), forEveryone = true, isGroupChat = true)
            is GroupChatEvent.EditMessage ->
                updateState { copy(editingMessage = event.message, inputText = event.message.content.orEmpty()) }
            is GroupChatEvent.ShowMessageInfo -> sendEffect(GroupChatEffect.ShowMessageDetails(event.message))
            is GroupChatEvent.ShareAttachment ->
                event.message.attachments.firstOrNull()?.localPath?.let { platformShareHandler.shareFile(it) }
            GroupChatEvent.AllowEveryoneToSend -> setAdminsOnly(false)
            GroupChatEvent.AllowOnlyAdminsToSend -> setAdminsOnly(true)
            GroupChatEvent.AudioCallMember -> askMemberCall(CallType.AUDIO)
            GroupChatEvent.VideoCallMember -> askMemberCall(CallType.VIDEO)
            GroupChatEvent.ConfirmCall -> {
                // Member and type are read before the update below clears pendingMemberCallType;
                // reading them after it would find null and start no call.
                val state = currentState
                val member = state.selectedMember
                val type = state.pendingMemberCallType
                updateState { copy(showMemberCallConfirmation = false, pendingMemberCallType = null) }
                // The dialog closes even when member or type is missing, and then no call starts.
                if (member != null && type != null) callRepository.initiateCall(member.userId, type)
            }
            GroupChatEvent.DismissCallConfirmation ->
                updateState { copy(showMemberCallConfirmation = false, pendingMemberCallType = null) }
            GroupChatEvent.RemoveMember -> updateState { copy(showRemoveMemberConfirmation = true) }
            GroupChatEvent.DismissRemoveMember -> updateState { copy(showRemoveMemberConfirmation = false) }
            GroupChatEvent.ConfirmRemoveMember -> removeSelectedMember()
            GroupChatEvent.ConfirmMakeAdmin -> makeSelectedMemberAdmin()
            // Closing the member sheet clears selectedMember, so a later ConfirmCall,
            // ConfirmRemoveMember or ConfirmMakeAdmin does nothing.
            GroupChatEvent.DismissMemberSheet -> updateState { copy(selectedMember = null) }
            // The rest open or close dialogs and sheets whose visibility GroupChatUiState holds.
            else -> Unit
        }
    }

    /**
     * Also takes the stored chat's title, so a rename shows on return (the route keeps the opener's), and the stored
     * members' count (none stored keeps the opener's count).
     */
    private suspend fun loadMessages() {
        // Sorted by sortId, not by createdAt.
        val messages = chatRepository.getAllMessagesByChatId(chatId).sortedBy { it.sortId }
        val title = chatRepository.getChatById(chatId)?.title?.takeIf { it.isNotBlank() }
        val count = groupRepository.getMemberCount(chatId)
        // A member count of zero or less keeps the current one, e.g. 0 stored with 12 from the
        // route leaves 12; a missing or blank title likewise keeps the current title.
        updateState { copy(isLoading = false, messages = messages, chatTitle = title ?: chatTitle, memberCount = count.takeIf { it > 0 } ?: memberCount) }
    }

    /** Typing starts with the first character and ends when the input is emptied. */
    private suspend fun onInputChanged(text: String) {
        // Read before the update so it reflects the previous text: "" to "h" sends typing start,
        // "hi" to "h" sends nothing, and "h" to "" sends typing end.
        val wasEmpty = currentState.inputText.isEmpty()
        updateState { copy(inputText = text) }
        // With no user id the input still updates, but no typing signal goes out.
        if (myUserId.isEmpty()) return
        if (wasEmpty && text.isNotEmpty()) socketRepository.sendChatTypingStart(chatId, chatId, ChatType.GROUP.value)
        if (!wasEmpty && text.isEmpty()) socketRepository.sendChatTypingEnd(chatId, chatId, ChatType.GROUP.value)
    }

    /** Blank text and a group the user can no longer write to send nothing; while editing, the text replaces the edited message's. */
    private suspend fun sendText(text: String) {
        // Trimmed first, so "  hi " goes out as "hi", for an edit as well as a new message.
        val body = text.trim()
        val state = currentState
        if (body.isEmpty() || !state.canSendMessages) return
        // While editing, the input and editing state are cleared before the socket edit, and the
        // stored content is updated after it; no new message is made and the list is not touched
        // here.
        state.editingMessage?.let { editing ->
            val editedAt = System.currentTimeMillis()
            updateState { copy(inputText = "", editingMessage = null) }
            socketRepository.sendEditMessage(chatId, editing.id, body, chatId, editedAt)
            chatRepository.updateMessageContent(editing.id, body, editedAt)
            return
        }
        // A new PENDING message with a random UUID; the reply ids come from the snapshot taken
        // above.
        val message = Message(
            id = UUID.randomUUID().toString(),
            chatId = chatId,
            senderId = myUserId,
            type = MessageType.TEXT,
            content = body,
            status = MessageStatus.PENDING,
            createdAt = System.currentTimeMillis(),
            replyToId = state.replyingToMessage?.id,
            replyToAttachmentId = state.replyingToAttachmentId,
        )
        // Stored before it joins the list; the filterNot keeps one copy if the messages observer
        // has already appended it.
        chatRepository.insertMessage(message)
        updateState {
            copy(inputText = "", replyingToMessage = null, replyingToAttachmentId = null, messages = messages.filterNot { it.id == message.id } + message)
        }
        // Uses the snapshot's inputText, from before the update cleared it, matching the start
        // that onInputChanged sends when the input becomes non-empty.
        if (myUserId.isNotEmpty() && state.inputText.isNotEmpty()) socketRepository.sendChatTypingEnd(chatId, chatId, ChatType.GROUP.value)
        socketRepository.sendRealTimeMessage(message, chatId)
    }

    /** A picked location goes as a LOCATION message whose content is "lat,lng", as the direct chat sends it. */
    private suspend fun sendLocation(latitude: Double, longitude: Double) {
        val state = currentState
        // There is no text to check here; only canSendMessages gates the send.
        if (!state.canSendMessages) return
        // The content is the two Doubles' Kotlin strings, e.g. 35.7 and 51.4 give "35.7,51.4"; the
        // input text is left as it is.
        val message = Message(
            id = UUID.randomUUID().toString(),
            chatId = chatId,
            senderId = myUserId,
            type = MessageType.LOCATION,
            content = "$latitude,$longitude",
            status = MessageStatus.PENDING,
            createdAt = System.currentTimeMillis(),
            replyToId = state.replyingToMessage?.id,
        )
        chatRepository.insertMessage(message)
        updateState { copy(replyingToMessage = null, replyingToAttachmentId = null, messages = messages.filterNot { it.id == message.id } + message) }
        socketRepository.sendRealTimeMessage(message, chatId)
    }

    private suspend fun sendMedia(uris: List<String>, caption: String?) {
        if (uris.isEmpty() || !currentState.canSendMessages) return
        // Any send from here empties the captured-media preview, even when the uris came from a
        // picker rather than from MediaCaptured.
        _pendingMedia.value = emptyList()
        updateState { copy(inputText = "", replyingToMessage = null, replyingToAttachmentId = null) }
        // A blank caption goes as null, so "  " sends no caption.
        fileUploadUseCase.sendAlbum(null, uris, caption?.takeIf { it.isNotBlank() }, myUserId, chatId, chatId)
    }

    private suspend fun setAdminsOnly(adminsOnly: Boolean) {
        // The flag is inverted: adminsOnly true sends sendNewMessages false; no local state
        // changes here.
        groupRepository.updateGroupSettings(chatId, sendNewMessages = !adminsOnly)
    }

    private suspend fun askMemberCall(type: CallType) {
        updateState { copy(showMemberCallConfirmation = true, pendingMemberCallType = type) }
    }

    private suspend fun removeSelectedMember() {
        // The member is captured before any update, so the removal targets the member selected
        // when it was confirmed.
        val member = currentState.selectedMember ?: return
        updateState { copy(showRemoveMemberConfirmation = false, isRemovingMember = true) }
        groupRepository.deleteMember(chatId, member.userId)
        // The count drops by one only after deleteMember returns, floored at 0: 5 becomes 4 and 0
        // stays 0. Clearing selectedMember closes the sheet.
        updateState { copy(isRemovingMember = false, selectedMember = null, memberCount = (memberCount - 1).coerceAtLeast(0)) }
    }

    private companion object {
        /**
         * The page size passed to observeRecentMessageList and compared with the stored page's
         * size in init.
         */
        const val RECENT_MESSAGES_LIMIT = 100L
    }

    private suspend fun makeSelectedMemberAdmin() {
        val member = currentState.selectedMember ?: return
        // isChangingMemberRole is raised while changeMemberRole runs; afterwards the sheet closes
        // with selectedMember cleared.
        updateState { copy(isChangingMemberRole = true) }
        groupRepository.changeMemberRole(chatId, member.userId, GroupServiceEntity.MemberRole.ADMIN)
        updateState { copy(isChangingMemberRole = false, selectedMember = null) }
    }
}
