/*
 * Drives the home chat list screen. At construction it launches long-running coroutines that copy
 * repository and use-case flows (chats, chat lists, locked chats, socket status, profile picture)
 * into HomeState, and it starts one-off key, contact and migration work. UI actions enter through
 * onEvent, which launches one coroutine per event and hands it to a private suspend handler; each
 * handler reads currentState, calls use cases and writes back with updateState. Batch actions over
 * selectedChatIds mostly stop at the first failure, reset the selection, then emit that error.
 * Deletion runs in two steps: prepareDeleteSelectedChats records a ChatDeleteAction per chat in
 * pendingDeleteActions and pendingDeleteChatIds, then launches deleteChats, which consumes and
 * empties both.
 */
package view

import app.base.BaseViewModel
import app.chat.status.ChatType
import app.chat.status.ConnectedStatus
import app.chat.status.ConnectingStatus
import dataModel.Chat
import dataModel.TwoFactorPinResult
import app.upload.NetworkDisconnectionUseCase
import app.upload.ResendUnsentMessagesUseCase
import app.upload.SendIncomingShareUseCase
import app.upload.ShareRecipient
import app.upload.ShareSendResult
import entity.ErrorEntity
import entity.ResultState
import app.incomingcall.IncomingCallDisplayAccess
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import app.logging.Log2 as Log
import app.model.ErrorMessage
import app.model.ErrorType
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.HomeGraphDestinations
import dataModel.ChatListLimits
import app.files.NetworkChecker
import app.core.DeviceUtils
import clock.ClockUtil
import app.files.ShareIntentHandler
import repository.ChatRepository
import repository.GroupRepository
import repository.SocketRepository
import repository.UserRepository
import view.component.evictUrl
import resources.Res
import resources.share_failed
import resources.share_no_recipients
import resources.share_rejected
import security.ChatLockSecretCodeVerifier
import view.chatlock.hasChatLockSecret
import signal.SignalManager
import useCase.AddChatToListUseCase
import useCase.ArchiveChatUseCase
import useCase.ClearChatUseCase
import useCase.DeleteChatListUseCase
import useCase.DeleteChatUseCase
import useCase.GetChatsUseCase
import useCase.GetInviteTextUseCase
import useCase.LockChatUseCase
import useCase.ManageChatLockSecretCodeUseCase
import useCase.MigratePendingFolderContactsUseCase
import useCase.ObserveChatListMembersUseCase
import useCase.ObserveChatListsUseCase
import useCase.PinChatUseCase
import useCase.PublishQuantumContactsUseCase
import useCase.RefreshSignalKeysUseCase
import useCase.RemoveChatFromListUseCase
import useCase.RenameChatListUseCase
import useCase.ReorderChatListsUseCase
import useCase.SyncVisibleGroupUnreadUseCase
import useCase.UploadSignalKeysUseCase
import useCase.serverUnreachableError

/**
 * Every collaborator is passed in through the constructor. The first HomeState comes from
 * getInitialState, and the handlers below change it through updateState.
 */
class HomePageViewModel(
    private val socketRepository: SocketRepository,
    private val connectivityObserver: NetworkChecker,
    private val getChatsUseCase: GetChatsUseCase,
    private val resendUnsentMessagesUseCase: ResendUnsentMessagesUseCase,
    private val handleNetworkDisconnectionUseCase: NetworkDisconnectionUseCase,
    private val deleteChatUseCase: DeleteChatUseCase,
    private val archiveChatUseCase: ArchiveChatUseCase,
    private val pinChatUseCase: PinChatUseCase,
    private val lockChatUseCase: LockChatUseCase,
    private val chatRepository: ChatRepository,
    private val signalManager: SignalManager,
    private val uploadSignalKeysUseCase: UploadSignalKeysUseCase,
    private val refreshSignalKeysUseCase: RefreshSignalKeysUseCase,
    private val deviceUtils: DeviceUtils,
    private val userRepository: UserRepository,
    private val sendIncomingShareUseCase: SendIncomingShareUseCase,
    private val publishQuantumContactsUseCase: PublishQuantumContactsUseCase,
    private val groupRepository: GroupRepository,
    private val clearChatUseCase: ClearChatUseCase,
    private val manageChatLockSecretCodeUseCase: ManageChatLockSecretCodeUseCase,
    private val syncVisibleGroupUnreadUseCase: SyncVisibleGroupUnreadUseCase,
    private val observeChatListsUseCase: ObserveChatListsUseCase,
    private val observeChatListMembersUseCase: ObserveChatListMembersUseCase,
    private val renameChatListUseCase: RenameChatListUseCase,
    private val deleteChatListUseCase: DeleteChatListUseCase,
    private val reorderChatListsUseCase: ReorderChatListsUseCase,
    private val addChatToListUseCase: AddChatToListUseCase,
    private val removeChatFromListUseCase: RemoveChatFromListUseCase,
    private val migratePendingFolderContactsUseCase: MigratePendingFolderContactsUseCase,
    private val incomingCallDisplayAccess: IncomingCallDisplayAccess,
    private val getInviteTextUseCase: GetInviteTextUseCase,
) : BaseViewModel<HomeState>() {

    // Holds the coroutine that runs deleteChats. A new delete request waits for the running one
    // before its own batch starts, and deleteChats drops this reference when it finishes.
    private var chatsJob: Job? = null
    /** Follows the selected chat list's members into selectedListChatIds. */
    private var chatListMembersJob: Job? = null
    private var membershipJob: Job? = null

    private var wasHandled = false

    // Lets only one incoming-share send run at a time; a second request is dropped.
    private val sharedMutex = Mutex()

    // Delete action chosen per chat, consumed by the deferred delete job.
    private var pendingDeleteActions: Map<String, ChatDeleteAction> = emptyMap()

    // Each observer gets its own launched coroutine, because a collect call never returns while
    // its flow stays open and would block anything placed after it in the same coroutine.
    init {
        Log.i { "HomePageVM: init — wiring observers + initial fetches" }

        // These two calls share one coroutine, so the refresh starts only after the upload call
        // has returned.
        launchSafely {
            uploadSignalKeysUseCase()
            refreshSignalKeysUseCase()
        }
        // Each emission replaces chatList as a whole, including the pre-filtered list that
        // getInitialState may have put there.
        launchSafely { getChatsUseCase(viewModelScope).collect { chats -> updateState { copy(chatList = chats) } } }
        // A selected list that is gone (deleted here or on another device) stops filtering the chats.
        launchSafely {
            observeChatListsUseCase().collect { lists ->
                val gone = currentState.selectedChatListId?.let { id -> lists.none { it.id == id } } == true
                if (gone) chatListMembersJob?.cancel()
                updateState { if (gone) copy(chatLists = lists, selectedChatListId = null, selectedListChatIds = emptySet()) else copy(chatLists = lists) }
            }
        }
        launchSafely { publishQuantumContactsUseCase() }
        launchSafely { migratePendingFolderContactsUseCase() }
        // Every connectivity emission picks a branch: true connects the chat socket and resends unsent
        // messages, false runs the disconnection handling.
        launchSafely {
            connectivityObserver.state.collect { online ->
                if (online) { socketRepository.connect(); resendUnsentMessagesUseCase.resendAll() } else handleNetworkDisconnectionUseCase.execute()
            }
        }
        launchSafely { syncVisibleGroupUnreadUseCase() }
        launchSafely {
            chatRepository.getLockedChatsCount().collect { count -> updateState { copy(lockedChatsCount = count) } }
        }
        launchSafely {
            chatRepository.getArchivedChatsCount().collect { count -> updateState { copy(archivedChatsCount = count) } }
        }
        launchSafely {
            socketRepository.isConnected.collect { connected ->
                updateState { copy(socketConnectionStatus = if (connected) ConnectedStatus else ConnectingStatus) }
            }
        }
        launchSafely {
            // The cached avatar of the updated user is evicted before the refresh key changes.
            socketRepository.observeProfilePictureUpdate().collect { userId ->
                evictUrl(userId)
                updateState { copy(avatarRefreshKey = avatarRefreshKey + 1) }
            }
        }
        Log.i { "HomePageVM: profile-picture observer registered" }
        // The same check runs again on HomeEvent.Resume. Here it also picks up a share that was
        // stored in IncomingShareStore before this view model existed.
        launchSafely { onIncomingCallCheck() }

        // The reminder decision and the remaining lock time are read once, during construction.
        // The sheet shows the lock time as it was at that moment.
        if (userRepository.shouldPromptTwoFactorReminder()) {
            val remainingMs = userRepository.twoFactorPinLockRemainingMs()
            launchSafely {
                updateState {
                    copy(
                        isTwoFactorReminderVisible = true,
                        twoFactorReminderPinLockRemainingMillis = remainingMs
                    )
                }
            }
        }
    }

    // Each event runs in its own coroutine, so two events can overlap. The handlers guard against
    // repeats themselves, for example with sharedMutex or the submitting flag. Event types not
    // listed here fall through to Unit and do nothing in this method.
    fun onEvent(event: HomeEvent) {
        launchSafely {
            when (event) {
                is HomeEvent.IncomingShareReceived -> updateState { copy(selectShare = event.share) }
                HomeEvent.ShareToSelectedChats -> handleIncomingShare()
                HomeEvent.CheckSelectedGroupMembership -> countSelectedGroupMembership()
                HomeEvent.SubmitLockedChatsSecretCode -> submitLockedChatsSecretCode()
                HomeEvent.SubmitTwoFactorReminderPin -> verifyTwoFactorReminderPin()
                HomeEvent.UnlockAndClearLockedChats -> unlockAndClearLockedChats()
                is HomeEvent.AddChatsToCurrentList -> addChatsToList(event.chatIds)
                HomeEvent.ArchiveSelectedChats -> archiveChats()
                HomeEvent.LockSelectedChats -> lockChats()
                HomeEvent.PinSelectedChats -> pinChats()
                is HomeEvent.OpenChat -> openChat(event.chatId)
                // Resume repeats the user-id refresh, the pending-share pickup and the
                // incoming-call permission check.
                HomeEvent.Resume -> onIncomingCallCheck()
                HomeEvent.OpenAddToListSheet -> loadListsContainingSelection()
                HomeEvent.SaveListMembership -> updateMembership()
                is OnSelectChatList -> selectChatList(event.listId)
                is OnEditChatListMembers -> navigate(HomeGraphDestinations.EditChatListMembersDestination(event.listId))
                HomeEvent.NewChatList -> if (currentState.chatLists.size >= ChatListLimits.MAX_CUSTOM) {
                    updateState { copy(showFolderLimitDialog = true) }
                } else navigate(HomeGraphDestinations.EditChatListMembersDestination())
                HomeEvent.DismissFolderLimitDialog -> updateState { copy(showFolderLimitDialog = false) }
                is HomeEvent.ShowRenameChatList -> updateState {
                    copy(renameChatListId = event.listId, renameChatListName = chatLists.firstOrNull { it.id == event.listId }?.name.orEmpty())
                }
                is OnRenameChatListNameChanged -> updateState { copy(renameChatListName = event.name) }
                HomeEvent.ConfirmRenameChatList -> renameChatList()
                is OnDeleteChatListClick -> updateState { copy(deleteChatListId = event.listId) }
                HomeEvent.DismissDeleteChatList -> updateState { copy(deleteChatListId = null) }
                HomeEvent.ConfirmDeleteChatList -> deleteChatList()
                is HomeEvent.ShowChatListReorderSheet -> updateState { copy(showChatListReorderSheet = event.show && chatLists.size >= 2) }
                is OnConfirmChatListReorder -> {
                    updateState { copy(showChatListReorderSheet = false) }
                    (reorderChatListsUseCase(event.orderedListIds) as? ResultState.Error<*>)?.let { emitError(it.error) }
                }
                is OnToggleAddToListFolder -> updateState {
                    copy(addToListDraftListIds = if (event.listId in addToListDraftListIds) addToListDraftListIds - event.listId else addToListDraftListIds + event.listId)
                }
                HomeEvent.DismissAddToListSheet -> updateState { copy(showAddToListSheet = false) }
                is HomeEvent.DeleteSelectedChats -> prepareDeleteSelectedChats(event.preferAdminExit)
                HomeEvent.Back -> updateState { copy(selectedChatIds = emptySet(), isSelectionMode = false) }
                HomeEvent.UndoDelete -> undoDelete()
                HomeEvent.DismissShare -> {
                    updateState { copy(selectShare = null, shareCaption = "") }
                    ShareIntentHandler.abortSession()
                }
                HomeEvent.InviteUsers -> openInviteSheet()
                is HomeEvent.ShareTargetSelected -> updateState { copy(shareSheetTarget = event.target) }
                HomeEvent.DismissShareSheet ->
                    updateState { copy(showShareSheet = false, shareSheetText = null, shareSheetTarget = null) }
                // Opening or closing the secret-code sheet starts it over with an empty, hidden code. Without a secret
                // code the locked-chats page is opened, which asks for the device's own lock (LockedChatsEffect).
                is HomeEvent.ShowSecretCodeUnlockSheet -> if (event.show && !userRepository.hasChatLockSecret()) {
                    navigate(ChatGraphDestinations.LockedChatsScreen)
                } else updateState {
                    copy(showSecretCodeUnlockSheet = event.show, secretCodeUnlockInput = "", secretCodeUnlockVisible = false, secretCodeUnlockIncorrect = false)
                }
                // At most 64 characters are kept, as on the other secret-code sheets.
                is HomeEvent.SecretCodeUnlockChanged -> updateState { copy(secretCodeUnlockInput = event.value.take(64), secretCodeUnlockIncorrect = false) }
                HomeEvent.ToggleSecretCodeUnlockVisible -> updateState { copy(secretCodeUnlockVisible = !secretCodeUnlockVisible) }
                // The list's own edits go through HomeStateReducer; outside selection mode a tap opens the chat.
                is OnClickConversation ->
                    if (currentState.isSelectionMode) updateState { HomeStateReducer(event, 0)(it) } else openChat(event.chatId)
                is OnLongPressConversation -> updateState { HomeStateReducer(event, 1)(it) }
                is OnSearchTextChanged -> updateState { HomeStateReducer(event, 2)(it) }
                is OnSelectFilter -> {
                    chatListMembersJob?.cancel()
                    updateState { HomeStateReducer(event, 3)(it) }
                }
                is OnTwoFactorReminderPinChanged -> updateState { HomeStateReducer(event, 4)(it) }
                is OnSelectShare -> updateState { HomeStateReducer(event, 5)(it) }
                is OnShareCaptionChanged -> updateState { HomeStateReducer(event, 6)(it) }
                else -> Unit
            }
        }
    }

    /** Opens the invite sheet with the server's invite text; without one, the server error is shown. */
    private suspend fun openInviteSheet() {
        val text = getInviteTextUseCase().getOrNull()
        if (text.isNullOrBlank()) emitError(serverUnreachableError())
        else updateState { copy(showShareSheet = true, shareSheetText = text, shareSheetTarget = null) }
    }

    /** Sends the pending incoming share to every selected chat. */
    private suspend fun handleIncomingShare() {
        // tryLock fails at once while another send holds the lock, so a repeated tap is dropped
        // instead of waiting. The finally block releases the lock on every exit after this point,
        // including the early returns.
        if (!sharedMutex.tryLock()) return
        try {
            val state = currentState
            // With no pending share there is nothing to send. This return still goes through
            // finally and unlocks.
            val selectedListId = state.selectShare ?: return
            // The share sheet's message field (shareCaption) is the caption. For example, "  hi "
            // becomes "hi", and text that is only spaces becomes null.
            val caption = state.shareCaption.trim().ifEmpty { null }
            // Build recipients from selected chat IDs — includes group chats which have no peerUserId.
            val recipients = state.chatList
                .filter { it.id in state.selectedChatIds }
                .map { chat ->
                    val isGroup = chat.type == ChatType.GROUP || chat.type == ChatType.CHANNEL
                    // Groups and channels are addressed by their chat id. One-to-one chats use
                    // receiverId, and a missing receiverId becomes an empty id.
                    val peerId = if (isGroup) chat.id else chat.receiverId.orEmpty()
                    ShareRecipient(
                        chatId = chat.id,
                        receiverId = peerId,
                        isGroup = isGroup,
                        chatType = chat.type
                    )
                }
            // Selected ids that no longer appear in chatList are dropped by the filter above. If
            // every selected chat has disappeared, the send ends here with the no-recipients
            // message.
            if (recipients.isEmpty()) {
                showMessage(ErrorMessage(Res.string.share_no_recipients, ErrorType.ERROR))
                return
            }
            // The in-progress flag is raised before the use case is awaited. Every result branch
            // below lowers it again.
            updateState {
                copy(
                    isSendingShare = true
                )
            }
            // Only Success clears the share, the selection and selection mode. The other results
            // keep the selection so the same chats can be tried again.
            when (sendIncomingShareUseCase.sendShareToSelectedChats(selectedListId, caption, recipients)) {
                ShareSendResult.Sent -> {
                    updateState {
                        copy(
                            isSendingShare = false,
                            selectShare = null,
                            selectedChatIds = emptySet(),
                            isSelectionMode = false
                        )
                    }
                    // The fields cleared above belong to this view model's state. Completion is
                    // also ended in the shared ShareIntentHandler object.
                    ShareIntentHandler.clearPending(clearSession = true)
                }
                ShareSendResult.NothingSent -> {
                    updateState { copy(isSendingShare = false) }
                    showMessage(ErrorMessage(Res.string.share_no_recipients, ErrorType.ERROR))
                }
                ShareSendResult.InvalidFileSize -> {
                    updateState { copy(isSendingShare = false) }
                    showMessage(ErrorMessage(Res.string.share_rejected, ErrorType.ERROR))
                }
                ShareSendResult.Failed -> {
                    updateState { copy(isSendingShare = false) }
                    showMessage(ErrorMessage(Res.string.share_failed, ErrorType.ERROR))
                }
            }
        } finally {
            sharedMutex.unlock()
        }
    }

    /** Counts how many selected group chats the current user is still a member of. */
    private suspend fun countSelectedGroupMembership() {
        // Only chats of type GROUP are checked. Channels, other types and ids missing from
        // chatList count as non-members. Example: 3 selected, two of them groups, member of one
        // gives GroupMembershipCount(3, 1). Membership is queried one group at a time.
        val selectedIds = currentState.selectedChatIds
        if (selectedIds.isEmpty()) return
        val chatsById = currentState.chatList.associateBy { it.id }
        val memberCount = selectedIds.count { id ->
            val chat = chatsById[id]
            if (chat == null || chat.type != ChatType.GROUP) {
                false
            } else {
                groupRepository.isCurrentUserMember(chat.id)
            }
        }
        sendEffect(HomePageEffect.GroupMembershipCount(selectedIds.size, memberCount))
    }

    private suspend fun submitLockedChatsSecretCode() {
        val state = currentState
        // Stops a second submission while a verification is still running.
        if (state.secretCodeUnlockSubmitting) return
        val code = state.secretCodeUnlockInput.trim()
        // An empty or space-only code does nothing. The flag is not set and the field is left as
        // typed.
        if (code.isEmpty()) return
        updateState { copy(secretCodeUnlockSubmitting = true) }
        // Suspends briefly so other coroutines on the same dispatcher, such as ones observing the
        // submitting flag, can run before verification starts.
        yield()
        val salt = userRepository.getChatLockSecretCodeSalt()
        val verifier = userRepository.getChatLockSecretCodeVerifier()
        // Prefer the salted verifier; fall back to the plain stored code when none is set.
        val matches = if (!salt.isNullOrBlank() && !verifier.isNullOrBlank()) {
            // Verification runs on Dispatchers.Default, so its computation happens off the
            // dispatcher that called this method.
            withContext(Dispatchers.Default) { ChatLockSecretCodeVerifier.verify(code, salt, verifier) }
        } else {
            val storedCode = userRepository.getChatLockSecretCode()
            !storedCode.isNullOrBlank() && storedCode == code
        }
        // On a mismatch the typed code is wiped, the sheet marks it incorrect and stays open.
        if (!matches) {
            updateState { copy(secretCodeUnlockSubmitting = false, secretCodeUnlockInput = "", secretCodeUnlockIncorrect = true) }
            return
        }
        updateState {
            copy(
                secretCodeUnlockSubmitting = false,
                showSecretCodeUnlockSheet = false,
                secretCodeUnlockInput = ""
            )
        }
        // The unlock window the locked-chats screen checks (ClockUtil) starts before navigating there, so that
        // screen does not ask for the code again.
        ClockUtil.mark()
        navigate(ChatGraphDestinations.LockedChatsScreen)
    }

    private suspend fun verifyTwoFactorReminderPin() {
        // Reads uiState.value directly. Only a pin of exactly 6 characters goes on to
        // verification; any other length is ignored silently.
        val state = uiState.value
        if (state.twoFactorReminderPin.length != 6) return
        // Wrong and Locked both clear the typed pin and store the result object itself as the
        // error for the sheet to display. Success hides the sheet and clears both fields.
        when (val result = userRepository.verifyTwoFactorPin(state.twoFactorReminderPin) as TwoFactorPinResult) {
            TwoFactorPinResult.Success -> updateState {
                copy(
                    isTwoFactorReminderVisible = false,
                    twoFactorReminderPin = "",
                    twoFactorReminderError = null
                )
            }
            is TwoFactorPinResult.Wrong -> updateState {
                copy(twoFactorReminderPin = "", twoFactorReminderError = WrongState(result.remainingAttempts))
            }
            is TwoFactorPinResult.Locked -> updateState {
                copy(twoFactorReminderPin = "", twoFactorReminderError = LockedState(((result.remainingMs + 999) / 1000).toInt()))
            }
        }
    }

    /** Clears and unlocks every locked chat, then drops the locked-chats secret code. */
    private suspend fun unlockAndClearLockedChats() {
        updateState { copy(showUnlockAndClearConfirmDialog = false) }
        // Takes a single snapshot of the locked chats. If reading it throws, the list is treated
        // as empty, and the secret-code handling below still runs.
        val lockedChats = runCatching { chatRepository.getLockedChats() }.getOrDefault(emptyList())
        for (chat in lockedChats) {
            // Each chat is cleared and then unlocked. A failure in either step is logged. A chat
            // whose clear failed stays locked, and the loop continues to the next chat.
            // The group flag is true only for GROUP, so channels pass false.
            when (val cleared = clearChatUseCase(chat.id, chat.type == ChatType.GROUP)) {
                is ResultState.Error<*> -> {
                    Log.e {
                        "HomePageVM: clear locked chat ${chat.id} failed: ${cleared.error.errorDetailsOrMessage}"
                    }
                    continue
                }
                is ResultState.Success<*> -> Unit
            }
            when (val unlocked = lockChatUseCase(chat.id, false)) {
                is ResultState.Error<*> -> Log.e {
                    "HomePageVM: unlock locked chat ${chat.id} failed: ${unlocked.error.errorDetailsOrMessage}"
                }
                is ResultState.Success<*> -> Unit
            }
        }
        // When no secret code is active and none is stored, only the hide flag is turned off.
        // Otherwise the code is reset through the use case.
        if (!userRepository.isChatLockSecretCodeActive() && userRepository.getChatLockSecretCode().isNullOrBlank()) {
            userRepository.setHideLockedChats(false)
        } else {
            when (val reset = manageChatLockSecretCodeUseCase.reset()) {
                is ResultState.Error<*> -> {
                    Log.e {
                        "HomePageVM: secret-code RESET after unlock-and-clear failed: ${reset.error.errorDetailsOrMessage}"
                    }
                    // Fall back to wiping the secret code locally.
                    userRepository.setChatLockSecretCodeActive(false)
                    userRepository.setChatLockSecretCode(null)
                    userRepository.setChatLockSecretCodeSalt(null)
                    userRepository.setChatLockSecretCodeVerifier(null)
                    userRepository.setHideLockedChats(false)
                }
                is ResultState.Success<*> -> Unit
            }
        }
        // The hide flag is read back from the repository, so state matches whichever branch ran
        // above.
        updateState { copy(hideLockedChats = userRepository.isHideLockedChats()) }
    }

    private suspend fun addChatsToList(chatIds: Set<String>) {
        val listId = currentState.selectedChatListId
        // An empty chat set or no chosen list skips the use case. The sheet is just closed and the
        // selection reset, the same way as after a normal run.
        if (chatIds.isEmpty() || listId.isNullOrBlank()) {
            updateState {
                copy(
                    showAddChatsToCurrentListSheet = false,
                    selectedChatListId = null,
                    selectedChatIds = emptySet(),
                    isSelectionMode = false
                )
            }
            return
        }
        var latestError: ErrorEntity.Error? = null
        // Chats are added one at a time and the loop stops at the first failure. Chats added
        // before it stay in the list, and later ones are never tried.
        for (chatId in chatIds) {
            when (val result = addChatToListUseCase(listId, chatId)) {
                is ResultState.Success<*> -> Unit
                is ResultState.Error<*> -> {
                    Log.e {
                        "HomePageVM: add chats to current list failed listId=$listId chatId=$chatId: ${result.error.errorDetailsOrMessage}"
                    }
                    latestError = result.error
                    break
                }
            }
        }
        updateState {
            copy(
                showAddChatsToCurrentListSheet = false,
                selectedChatListId = null,
                selectedChatIds = emptySet(),
                isSelectionMode = false
            )
        }
        // The error is emitted after the selection and sheet state have been reset.
        latestError?.let { emitError(it) }
    }

    private suspend fun archiveChats() {
        val ids = currentState.selectedChatIds
        if (ids.isEmpty()) return
        var latestError: ErrorEntity.Error? = null
        // Stops at the first failed archive. Chats archived before it stay archived, and selection
        // is cleared either way.
        for (id in ids) {
            val result = archiveChatUseCase(id, true)
            if (result is ResultState.Error<*>) {
                Log.e { "HomePageVM: Failed to archive chat $id: ${result.error.errorDetailsOrMessage}" }
                latestError = result.error
                break
            }
        }
        updateState { copy(selectedChatIds = emptySet(), isSelectionMode = false) }
        latestError?.let { emitError(it) }
    }

    /** Deletes the chats queued by [prepareDeleteSelectedChats]. */
    private suspend fun deleteChats() {
        val state = currentState
        val ids = state.pendingDeleteChatIds
        if (ids.isEmpty()) return
        val chatsById = state.chatList.associateBy { it.id }
        var firstError: ErrorEntity.Error? = null
        for (id in ids) {
            // Uses the action recorded when the delete was prepared. If there is none, the action
            // is resolved again with preferAdminExit false; for a group the user still belongs to,
            // that gives ClearChat.
            val action = pendingDeleteActions[id]
                ?: resolveDeleteAction(chatsById[id], preferAdminExit = false)
            // The two flags come from the action. DirectDelete passes (false, true),
            // DeleteGroupRemote passes (true, false), and every other action passes (true, true).
            val result = deleteChatUseCase(
                id,
                action != ChatDeleteAction.DirectDelete,
                action != ChatDeleteAction.DeleteGroupRemote
            )
            // Unlike the other batch loops, this one keeps going after a failure and remembers
            // only the first error.
            if (result is ResultState.Error<*>) {
                Log.e { "HomePageVM: Failed to delete chat $id: ${result.error.errorDetailsOrMessage}" }
                firstError = firstError ?: result.error
            }
        }
        // This batch's recorded actions and pending ids are cleared together after the loop,
        // whatever the outcome for each chat.
        pendingDeleteActions = pendingDeleteActions - ids
        updateState {
            copy(
                showDeleteConfirmationDialog = false,
                pendingDeleteChatIds = pendingDeleteChatIds - ids,
                selectedChatIds = emptySet(),
                isSelectionMode = false
            )
        }
        if (chatsJob === currentCoroutineContext()[Job]) chatsJob = null
        firstError?.let { emitError(it) }
    }

    private suspend fun updateMembership() {
        val state = currentState
        val chatIds = state.selectedChatIds
        if (chatIds.isEmpty()) {
            updateState { copy(showAddToListSheet = false) }
            return
        }
        val initialMembership = state.addToListBaselineListIds
        val finalMembership = state.addToListDraftListIds
        var latestError: ErrorEntity.Error? = null

        // Only the differences are applied. Example: baseline {A, B} and draft {B, C} add the
        // chats to C and remove them from A; B is left alone. Every listed list is paired with
        // every selected chat.
        val listToAdd = finalMembership - initialMembership
        val listToRemove = initialMembership - finalMembership
        addLoop@ for (listId in listToAdd) {
            for (chatId in chatIds) {
                when (val result = addChatToListUseCase(listId, chatId)) {
                    is ResultState.Success<*> -> Unit
                    is ResultState.Error<*> -> {
                        Log.e {
                            "HomePageVM: add to list failed listId=$listId chatId=$chatId: ${result.error.errorDetailsOrMessage}"
                        }
                        latestError = result.error
                        // The labelled break leaves both loops, so one failed add stops all
                        // further adds and also skips every removal.
                        break@addLoop
                    }
                }
            }
        }

        // Removals only run when every addition succeeded.
        if (latestError == null) {
            removeLoop@ for (listId in listToRemove) {
                for (chatId in chatIds) {
                    when (val result = removeChatFromListUseCase(listId, chatId)) {
                        is ResultState.Success<*> -> Unit
                        is ResultState.Error<*> -> {
                            Log.e {
                                "HomePageVM: remove from list failed listId=$listId chatId=$chatId: ${result.error.errorDetailsOrMessage}"
                            }
                            latestError = result.error
                            break@removeLoop
                        }
                    }
                }
            }
        }

        // The sheet state and both id sets are reset, and the error, if any, is emitted
        // afterwards.
        updateState {
            copy(
                showAddToListSheet = false,
                selectedChatListId = null,
                addToListBaselineListIds = emptySet(),
                addToListDraftListIds = emptySet(),
                isSelectionMode = false
            )
        }
        latestError?.let { emitError(it) }
    }

    private suspend fun lockChats() {
        val ids = currentState.selectedChatIds
        if (ids.isEmpty()) return
        var latestError: ErrorEntity.Error? = null
        // Stops at the first failed lock. Chats locked before it stay locked, and the selection is
        // cleared either way.
        for (id in ids) {
            val result = lockChatUseCase(id, true)
            if (result is ResultState.Error<*>) {
                Log.e { "HomePageVM: Failed to lock chat $id: ${result.error.errorDetailsOrMessage}" }
                latestError = result.error
                break
            }
        }
        updateState { copy(selectedChatIds = emptySet(), isSelectionMode = false) }
        latestError?.let { emitError(it) }
    }

    private suspend fun openChat(chatId: String) {
        // Up to 100 recent messages are prefetched before navigation starts.
        chatRepository.prefetchRecentMessages(chatId, 100)
        // The in-memory chat list is checked first, then the repository. If neither has the chat,
        // it is opened as a one-to-one chat.
        val chat = currentState.chatList.firstOrNull { it.id == chatId }
            ?: chatRepository.getChatById(chatId)
        // Groups and channels go to the group destination. A blank title becomes a null name.
        if (chat != null && (chat.type == ChatType.GROUP || chat.type == ChatType.CHANNEL)) {
            navigate(
                ChatGraphDestinations.GroupChatDestination(
                    chatId = chatId,
                    groupTitle = chat.title.ifBlank { null }
                )
            )
        } else {
            // For one-to-one or unknown chats, a blank or missing receiver id or title is passed
            // as null, while chatId is always passed.
            val receiverId = chat?.receiverId?.takeIf { it.isNotBlank() }
            val receiverName = chat?.title?.takeIf { it.isNotBlank() }
            navigate(
                ChatGraphDestinations.ChatDestination(
                    chatId = chatId,
                    userId = receiverId,
                    chatTitle = receiverName
                )
            )
        }
    }

    private suspend fun onIncomingCallCheck() {
        updateState { copy(myUserId = userRepository.getUserIdValue()) }
        flushPendingShares()

        if (!incomingCallDisplayAccess.shouldShowPrompt()) {
            // Only writes state when a permission step is currently shown, so a screen with no
            // prompt gets no extra update.
            if (currentState.incomingCallPermissionStep != null) {
                updateState {
                    copy(
                        incomingCallPermissionStep = null,
                        isRestrictedSettingsInstructionsExpanded = false
                    )
                }
            }
            return
        }

        // Any needed prompt is shown with the current access issue, and the instructions section
        // is reset to collapsed.
        val issue = incomingCallDisplayAccess.getAccessIssue()
        updateState {
            copy(
                incomingCallPermissionStep = issue,
                isRestrictedSettingsInstructionsExpanded = false
            )
        }
    }

    /**
     * Hands a share stored in ShareIntentHandler to the page; with none stored (sent or cancelled
     * elsewhere, such as on the share page), the page's share state is cleared.
     */
    fun flushPendingShares() {
        // The pending share is passed back through onEvent, which launches its own coroutine. It
        // therefore reaches state after this method may already have moved on.
        ShareIntentHandler.pendingShare?.let {
            onEvent(HomeEvent.IncomingShareReceived(it))
        } ?: launchSafely { updateState { copy(selectShare = null, shareCaption = "") } }
    }

    /** Runs the queued deletions now, unless a delete job is already at work. */
    fun flushNow() {
        if (currentState.pendingDeleteChatIds.isEmpty() || chatsJob?.isActive == true) return
        chatsJob = launchSafely { deleteChats() }
    }

    /** Stops the queued deletions and shows the chats again. */
    private suspend fun undoDelete() {
        chatsJob?.cancel()
        chatsJob = null
        pendingDeleteActions = emptyMap()
        updateState { copy(pendingDeleteChatIds = emptySet()) }
    }

    /** A list's tab: the built-in filter goes back to ALL and the chats shown follow the list's members. */
    private suspend fun selectChatList(listId: String) {
        chatListMembersJob?.cancel()
        updateState { copy(selectedFilter = ChatFilter.ALL, selectedChatListId = listId, selectedListChatIds = emptySet()) }
        chatListMembersJob = launchSafely {
            observeChatListMembersUseCase(listId).collect { ids -> updateState { copy(selectedListChatIds = ids) } }
        }
    }

    /** The rename dialog's confirm: the dialog closes once the name is stored, an error stays shown with it. */
    private suspend fun renameChatList() {
        val listId = currentState.renameChatListId ?: return
        when (val result = renameChatListUseCase(listId, currentState.renameChatListName)) {
            is ResultState.Success<*> -> updateState { copy(renameChatListId = null, renameChatListName = "") }
            is ResultState.Error<*> -> emitError(result.error)
        }
    }

    private suspend fun deleteChatList() {
        val listId = currentState.deleteChatListId ?: return
        updateState { copy(deleteChatListId = null) }
        (deleteChatListUseCase(listId) as? ResultState.Error<*>)?.let { emitError(it.error) }
    }

    /** Opens the add-to-list sheet with the lists that already hold every selected chat. */
    private suspend fun loadListsContainingSelection() {
        val state = currentState
        val selectedIds = state.selectedChatIds
        if (selectedIds.isEmpty()) return
        val listIds = LinkedHashSet<String>()
        // Takes the first emission of each list's members flow, one list at a time. A list is kept
        // only if it holds every selected chat. Example: selected {x, y}, list L1 with {x, y, z}
        // is kept, L2 with {x} is not. LinkedHashSet keeps chatLists order.
        for (chatList in state.chatLists) {
            val members = observeChatListMembersUseCase(chatList.id).first()
            if (selectedIds.all { it in members }) {
                listIds.add(chatList.id)
            }
        }
        // Baseline and draft start out equal, so updateMembership changes nothing unless the draft
        // is edited first.
        updateState {
            copy(
                addToListBaselineListIds = listIds,
                addToListDraftListIds = listIds,
                showAddToListSheet = true
            )
        }
    }

    /**
     * Clears the selected groups the user stays in right away and queues the rest
     * for deletion by a deferred job.
     */
    private suspend fun prepareDeleteSelectedChats(preferAdminExit: Boolean) {
        val state = currentState
        val selectedIds = state.selectedChatIds
        if (selectedIds.isEmpty()) return
        val chatsById = state.chatList.associateBy { it.id }
        // Every selected chat gets an action. ClearChat chats are cleared right away; all others
        // are queued for deleteChats.
        val actions = selectedIds.associateWith { resolveDeleteAction(chatsById[it], preferAdminExit) }
        val clearIds = actions.filterValues { it == ChatDeleteAction.ClearChat }.keys
        val deleteIds = actions.filterValues { it != ChatDeleteAction.ClearChat }.keys

        // If any chat would be deleted directly while the socket is not ready, the whole request
        // is dropped, including the clears, and an unreachable-server error is shown.
        if (actions.values.any { it == ChatDeleteAction.DirectDelete } && !socketRepository.isSocketReady()) {
            updateState { copy(showDeleteConfirmationDialog = false) }
            emitError(serverUnreachableError())
            return
        }

        var firstError: ErrorEntity.Error? = null
        for (chatId in clearIds) {
            // The group flag is true because resolveDeleteAction returns ClearChat only for
            // groups.
            val result = clearChatUseCase(chatId, true)
            if (result is ResultState.Error<*>) {
                Log.e { "HomePageVM: Failed to clear group chat $chatId: ${result.error.errorDetailsOrMessage}" }
                firstError = firstError ?: result.error
            }
        }
        // Clear failures are reported, but the queued deletions still go ahead.
        firstError?.let { emitError(it) }

        updateState {
            copy(
                pendingDeleteChatIds = pendingDeleteChatIds + deleteIds,
                showDeleteConfirmationDialog = false,
                selectedChatIds = emptySet(),
                isSelectionMode = false
            )
        }

        if (deleteIds.isNotEmpty()) {
            // New actions are merged into the existing map; for the same chat id, the new batch
            // overwrites the old entry. The new delete job waits for the previous one to finish.
            pendingDeleteActions = pendingDeleteActions + actions.filterKeys { it in deleteIds }
            val previousJob = chatsJob
            chatsJob = launchSafely {
                previousJob?.join()
                deleteChats()
            }
        }
    }

    /** Pins every selected chat, or unpins them all when they are all pinned already. */
    private suspend fun pinChats() {
        val ids = uiState.value.selectedChatIds
        if (ids.isEmpty()) return
        // Acts as a toggle. For example, 3 selected with 2 pinned pins all three, while 3 of 3
        // pinned unpins them all. A chat the repository can't find counts as unpinned, which makes
        // this a pin.
        val pin = !ids.all { chatRepository.getChatById(it)?.isPin == true }
        var latestError: ErrorEntity.Error? = null
        for (id in ids) {
            val result = pinChatUseCase(id, pin)
            if (result is ResultState.Error<*>) {
                Log.e { "HomePageVM: Failed to pin chat $id: ${result.error.errorDetailsOrMessage}" }
                latestError = result.error
                break
            }
        }
        updateState { copy(selectedChatIds = emptySet(), isSelectionMode = false) }
        latestError?.let { emitError(it) }
    }

    suspend fun isCurrentUserGroupOwner(groupId: String): Boolean {
        // A missing or blank user id returns false without asking the group repository.
        val userId = userRepository.getUserIdValue()?.trim().orEmpty()
        if (userId.isBlank()) return false
        val role = groupRepository.getMemberRole(groupId, userId)
        // A null role counts as not owner. Otherwise the role is compared to OWNER ignoring case.
        return role.orEmpty().equals("OWNER", ignoreCase = true)
    }

    suspend fun resolveDeleteAction(chat: Chat?, preferAdminExit: Boolean): ChatDeleteAction {
        // Checks are made in order. A null chat or any non-GROUP chat, channels included, is
        // DirectDelete. A group the user has left is PurgeLeftover. A member without
        // preferAdminExit gets ClearChat. With preferAdminExit, the owner gets DeleteGroupRemote
        // and any other member gets ExitAndWipe.
        if (chat == null || chat.type != ChatType.GROUP) return ChatDeleteAction.DirectDelete
        if (!groupRepository.isCurrentUserMember(chat.id)) return ChatDeleteAction.PurgeLeftover
        if (!preferAdminExit) return ChatDeleteAction.ClearChat
        return if (isCurrentUserGroupOwner(chat.id)) {
            ChatDeleteAction.DeleteGroupRemote
        } else {
            ChatDeleteAction.ExitAndWipe
        }
    }

    override fun getInitialState(): HomeState {
        // Synchronous reads seed the user id and the hide-locked flag before any observer has run.
        val userId = userRepository.getUserIdValue()
        val hideLocked = userRepository.isHideLockedChats()
        // With no cached chats, a default HomeState is returned with just these two values.
        val cachedChats = getChatsUseCase.latestOrNull()
            ?: return HomeState(myUserId = userId, hideLockedChats = hideLocked)
        // From a cached list, only non-group, non-channel chats are kept, newest first, and
        // loading is marked done. The init collector later replaces this list with the full one.
        val nonGroupChats = cachedChats
            .filterNot { it.type == ChatType.GROUP || it.type == ChatType.CHANNEL }
            .sortedByDescending { it.lastMessageCreatedAt ?: it.updatedAt }
        return HomeState(
            isLoading = false,
            myUserId = userId,
            chatList = nonGroupChats,
            hideLockedChats = hideLocked
        )
    }
}
