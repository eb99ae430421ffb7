/*
 * Drives the locked-chats screen by replacing the LockedChatsState held by BaseViewModel through
 * copy in updateState, with each event from onEvent handled in its own launched coroutine. Tapping
 * a chat prefetches its messages and then emits a group or one-to-one navigation destination. Bulk
 * delete and unlock walk the selected ID set, log failures, clear the selection and then emit an
 * error. The secret-code flow trims the typed code, marks the sheet as submitting and checks the
 * code; on success it extends the folder session expiry kept in ClockUtil before unlocking. Every
 * handler casts the shared state to LockedChatsState, so getInitialState must keep returning that
 * type.
 */
package view.lockedChats

import app.base.BaseViewModel
import app.base.UiState
import app.chat.status.ChatType
import app.config.LogLevel2
import app.config.LogRegistry
import entity.ErrorEntity
import entity.ResultState
import kotlinx.coroutines.yield
import navigation.destinations.ChatGraphDestinations
import repository.ChatRepository
import repository.UserRepository
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import clock.ClockUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import useCase.DeleteChatUseCase
import useCase.LockChatUseCase
import view.chatlock.checkSecretCode
import view.chatlock.hasChatLockSecret

class LockedChatsViewModel(
    private val chatRepository: ChatRepository,
    private val lockChatUseCase: LockChatUseCase,
    private val deleteChatUseCase: DeleteChatUseCase,
    private val userRepository: UserRepository
) : BaseViewModel<LockedChatsState>() {

    init {
        launchSafely { loadChats() }
    }

    override fun getInitialState(): LockedChatsState {
        // Folder access is granted only while the current time is before
        // ClockUtil.unlockedUntil, and pendingFolderReauth is set in every other case, so
        // exactly one of the two flags starts true; for example, an expiry of 1000 and a current
        // time of 1000 give no access and a pending reauth.
        return LockedChatsState(
            isLoading = true,
            chatList = emptyList(),
            searchText = null,
            isSelectionMode = false,
            selectedChatIds = emptySet(),
            showLinkedDevicesBanner = shouldShowLinkedBanner(),
            folderAccessGranted = System.currentTimeMillis() < ClockUtil.unlockedUntil,
            pendingFolderReauth = System.currentTimeMillis() >= ClockUtil.unlockedUntil,
            // A pending reauth asks for the secret code at once, or without one for the device's own
            // lock (LockedChatsEffect).
            pendingUnlockAuth = System.currentTimeMillis() >= ClockUtil.unlockedUntil && !userRepository.hasChatLockSecret(),
            showSecretCodeUnlockSheet = System.currentTimeMillis() >= ClockUtil.unlockedUntil && userRepository.hasChatLockSecret(),
            secretCodeUnlockInput = "",
            secretCodeUnlockVisible = false,
            secretCodeUnlockIncorrect = false,
            secretCodeUnlockSubmitting = false,
            showNoDeviceLockDialog = false,
        )
    }

    /**
     * The banner shows only if the user has not dismissed it and no secret code exists. A code
     * counts as existing if the active flag is set or the stored code is non-blank, so an
     * undismissed banner with the flag off and a null stored code is shown.
     */
    fun shouldShowLinkedBanner(): Boolean {
        val hasSecretCode = userRepository.isChatLockSecretCodeActive() ||
                !userRepository.getChatLockSecretCode().isNullOrBlank()
        return !userRepository.isChatLockLinkedBannerDismissed() && !hasSecretCode
    }

    /**
     * Each event gets its own coroutine, so two quick events can be handled at the same time; any
     * other event falls to the else branch and does nothing.
     */
    fun onEvent(event: LockedChatsMarker) {
        launchSafely {
            when (event) {
                // While selecting, a tap toggles the chat, and removing the last one ends selection.
                is OnClickConversation -> if ((currentState as LockedChatsState).isSelectionMode) updateState { state ->
                    val selected = state.selectedChatIds.toMutableSet()
                    if (!selected.remove(event.chatId)) selected.add(event.chatId)
                    state.copy(selectedChatIds = selected, isSelectionMode = selected.isNotEmpty())
                } else handleChatClick(event.chatId)
                // A long press replaces any selection with only this chat.
                is OnLongPressConversation -> updateState {
                    it.copy(selectedChatIds = setOf(event.chatId), isSelectionMode = true)
                }
                is OnSearchTextChanged -> updateState { (it as LockedChatsState).copy(searchText = event.text) }
                // The selection is unlocked through the secret-code sheet (see syncLockedChats).
                LockedChatsEvent.OnUnlockSelected -> if ((currentState as LockedChatsState).selectedChatIds.isNotEmpty())
                    updateState { (it as LockedChatsState).copy(showSecretCodeUnlockSheet = true) }
                // The selection is deleted once the page's dialog confirms it (see confirmPendingAction).
                LockedChatsEvent.OnDeleteSelected -> if ((currentState as LockedChatsState).selectedChatIds.isNotEmpty())
                    confirmationRequestFlow.emit((currentState as LockedChatsState).selectedChatIds.size)
                LockedChatsEvent.OnExitSelection -> exitSelectionMode()
                LockedChatsEvent.OnCreateSecretCode -> navigate(ChatGraphDestinations.CreateChatLockSecretCodeScreen())
                LockedChatsEvent.OnDismissLinkedDevicesBanner -> {
                    userRepository.setChatLockLinkedBannerDismissed(true)
                    updateState { it.copy(showLinkedDevicesBanner = false) }
                }
                // The device-credential prompt: started (it is not asked again), passed as the secret code
                // is, failed or cancelled as the sheet is dismissed, or no device lock to ask for.
                CancelEvent -> updateState { (it as LockedChatsState).copy(pendingUnlockAuth = false) }
                ClearCodeEvent -> unlockPassed()
                ImageEditState -> onSecretCodeDismiss()
                NavigationBean -> updateState { (it as LockedChatsState).copy(showNoDeviceLockDialog = true) }
                else -> Unit
            }
        }
    }

    // Emits the count of chats waiting for the page's delete confirmation; confirmPendingAction
    // runs the delete.
    private val confirmationRequestFlow = MutableSharedFlow<Int?>()
    val confirmationRequests = confirmationRequestFlow.asSharedFlow()

    private suspend fun loadChats() {
        val chats = chatRepository.getLockedChats()
        updateState { (it as LockedChatsState).copy(isLoading = false, chatList = chats) }
    }

    /** Reloads the locked chats each time the page resumes. */
    fun lifecycleObserver(owner: LifecycleOwner): LifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) launchSafely { loadChats() }
    }

    fun onBackPressed() {
        launchSafely { exitSelectionMode() }
    }

    fun confirmPendingAction(pending: Int?) {
        if (pending != null) launchSafely { deleteSelectedChats() }
    }

    // Without folder access the page is left, as the chats stay hidden (as onSecretCodeDismiss).
    fun dismissNoDeviceLock() {
        launchSafely {
            updateState { (it as LockedChatsState).copy(showNoDeviceLockDialog = false) }
            if (!(currentState as LockedChatsState).folderAccessGranted) navigateBack()
        }
    }

    fun onSecretCodeChanged(code: String) {
        launchSafely {
            updateState { (it as LockedChatsState).copy(secretCodeUnlockInput = code, secretCodeUnlockIncorrect = false) }
        }
    }

    fun onSecretCodeToggle() {
        launchSafely {
            updateState { (it as LockedChatsState).copy(secretCodeUnlockVisible = !it.secretCodeUnlockVisible) }
        }
    }

    fun onSecretCodeSubmit() {
        launchSafely { syncLockedChats() }
    }

    /**
     * Closes the sheet; without folder access the page is left, as the chats stay hidden. Forgot
     * closes the sheet the same way.
     */
    fun onSecretCodeDismiss() {
        launchSafely {
            resetTransientState()
            if (!(currentState as LockedChatsState).folderAccessGranted) navigateBack()
        }
    }

    fun onSecretCodeForgot() = onSecretCodeDismiss()

    private suspend fun exitSelectionMode() {
        updateState { (it as LockedChatsState).copy(isSelectionMode = false, selectedChatIds = emptySet()) }
    }

    private suspend fun handleChatClick(chatId: String) {
        // The prefetch of the latest 100 messages finishes before the lookup and navigation, so
        // navigation waits for it.
        chatRepository.prefetchRecentMessages(chatId, 100)
        // A chat missing from chatList is treated as non-group, and navigation then carries only
        // the ID, with a null receiver and title.
        val chat = (currentState as LockedChatsState).chatList.find { it.id == chatId }
        if (chat?.type == ChatType.GROUP) {
            // Blank titles and receiver IDs become null, so destinations never get a blank value.
            val navTitle = chat.title.takeIf { it.isNotBlank() }
            navigate(
                ChatGraphDestinations.GroupChatDestination(
                    chatId = chatId,
                    groupTitle = navTitle,
                )
            )
        } else {
            val contactIdHint = chat?.receiverId?.takeIf { it.isNotBlank() }
            val navTitle = chat?.title?.takeIf { it.isNotBlank() }
            navigate(
                ChatGraphDestinations.ChatDestination(
                    chatId = chatId,
                    userId = contactIdHint,
                    chatTitle = navTitle,
                )
            )
        }
    }

    private suspend fun deleteSelectedChats() {
        // The selection is read from one snapshot, and the clear at the end also drops anything
        // selected while deletion runs.
        val state = currentState as LockedChatsState
        val chatsToDeleteIds = state.selectedChatIds

        if (chatsToDeleteIds.isEmpty()) return
        val chatsById = state.chatList.associateBy { it.id }
        var firstError: ErrorEntity.Error? = null

        chatsToDeleteIds.forEach { chatId ->
            val chat = chatsById[chatId]
            // An ID that is not in chatList is deleted as a non-group chat, and the group flag is
            // passed as both of the use case's boolean arguments.
            val isGroupChat = chat?.type == ChatType.GROUP
            val res = deleteChatUseCase(chatId, isGroupChat, isGroupChat)
            // A failure does not stop the loop, so every selected chat is tried. Each failure is
            // logged when the logger's minimum level allows Error, and only the first error is
            // kept for the user.
            if (res is ResultState.Error) {
                val message = "LockedChatsPageVM: Failed to delete chat $chatId: ${res.error.errorDetailsOrMessage}"
                val logger = LogRegistry.logger
                if (logger.config.minLevel <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, message)
                }
                if (firstError == null) firstError = res.error
            }
        }

        // The selection is cleared even when some deletions failed, the list is read again, and
        // only after that is the kept error emitted.
        updateState { (it as LockedChatsState).copy(isSelectionMode = false, selectedChatIds = emptySet()) }
        loadChats()

        firstError?.let { emitError(it) }
    }

    private suspend fun syncLockedChats() {
        val state = currentState as LockedChatsState
        // A submit that is already running, or a code that is empty after trimming, returns
        // without any state change, so a repeated tap does not start a second check.
        if (state.secretCodeUnlockSubmitting) return
        val code = state.secretCodeUnlockInput.trim()
        if (code.isEmpty()) return
        updateState {
            (it as LockedChatsState).copy(
                secretCodeUnlockIncorrect = false,
                secretCodeUnlockSubmitting = true,
            )
        }
        // Yield so the submitting state is emitted before the code is checked.
        yield()
        val ok = userRepository.checkSecretCode(code)
        // A wrong code clears submitting and marks the input incorrect, and the sheet stays open
        // for another try.
        if (!ok) {
            updateState { (it as LockedChatsState).copy(secretCodeUnlockSubmitting = false, secretCodeUnlockIncorrect = true) }
            return
        }
        unlockPassed()
    }

    // The secret code or the device's own lock was passed.
    private suspend fun unlockPassed() {
        val state = currentState as LockedChatsState
        if (state.pendingFolderReauth || !state.folderAccessGranted) {
            // The right code opens the folder: the unlock window starts and the sheet closes.
            ClockUtil.mark()
            updateState { (it as LockedChatsState).copy(pendingFolderReauth = false, folderAccessGranted = true) }
            resetTransientState()
            return
        }
        // On this path the unlock window is started first, then the sheet fields are reset, and
        // then the selected chats are unlocked.
        ClockUtil.mark()
        resetTransientState()
        unlockSelectedChats()
    }

    private suspend fun unlockSelectedChats() {
        // The current value is read after resetTransientState, which leaves selectedChatIds
        // untouched.
        val idsToUnlock = (uiState.value as LockedChatsState).selectedChatIds
        if (idsToUnlock.isEmpty()) return
        var firstError: ErrorEntity.Error? = null
        // Unlike deletion, the first failure ends the loop, so chats after it in the set stay
        // locked while those before it remain unlocked.
        for (chatId in idsToUnlock) {
            val res = lockChatUseCase(chatId, false)
            if (res is ResultState.Error) {
                val message = "LockedChatsPageVM: Failed to unlock chat $chatId: ${res.error.errorDetailsOrMessage}"
                val logger = LogRegistry.logger
                if (logger.config.minLevel <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, message)
                }
                firstError = res.error
                break
            }
        }
        // Selection and search text are cleared whether or not every unlock succeeded, and the
        // list is read again.
        updateState { (it as LockedChatsState).copy(isSelectionMode = false, selectedChatIds = emptySet(), searchText = null) }
        loadChats()

        firstError?.let { emitError(it) }
    }

    private suspend fun resetTransientState() {
        // Closes the secret-code sheet and clears its input and flags, leaving the selection and
        // the folder flags as they were.
        updateState {
            (it as LockedChatsState).copy(
                showSecretCodeUnlockSheet = false,
                secretCodeUnlockInput = "",
                secretCodeUnlockVisible = false,
                secretCodeUnlockIncorrect = false,
                secretCodeUnlockSubmitting = false,
            )
        }
    }
}
