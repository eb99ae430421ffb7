/*
 * Drives the user profile screen by resolving the user id from navigation arguments, mirroring the
 * contact, last-seen and chat-lock flows into UI state, and turning screen actions into state
 * changes, navigation or repository calls. Construction starts the contact observer and, for a
 * non-blank id, a one-shot bio load. Confirmation dialogs work in two steps: a press sets a show
 * flag (and, for calls, a pending type), and a later confirm or dismiss clears it. All methods
 * share the state held by the base class through currentState and updateState.
 */
package userprofile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.base.BaseViewModel
import dataModel.CallType
import dataModel.UnmuteDurationSpecification
import entity.ResultState
import app.model.ErrorMessage
import app.model.ErrorType
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import messages.outgoingCallBlockedMessage
import navigation.destinations.ChatGraphDestinations
import repository.CallRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.GroupRepository
import repository.UserRepository
import resources.Res
import resources.blocked_contact_chat_error
import resources.generic_error
import useCase.BlockUserUseCase
import useCase.DeleteChatUseCase
import useCase.LockChatUseCase
import app.core.AppUtils

/**
 * ViewModel of the user profile screen.
 */
class UserProfileViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val contactRepository: ContactRepository,
    private val groupRepository: GroupRepository,
    private val blockUserUseCase: BlockUserUseCase,
    private val deleteChatUseCase: DeleteChatUseCase,
    private val appUtils: AppUtils,
    private val callRepository: CallRepository,
    private val userRepository: UserRepository,
    private val chatRepository: ChatRepository,
    private val lockChatUseCase: LockChatUseCase
) : BaseViewModel<UserProfileState>() {

    /**
     * Guards the joined-groups fetch in the contact observer so it runs only on the first non-null
     * contact emission, and later emissions skip it.
     */
    private var isLoaded = false

    private val profileDestination: ChatGraphDestinations.UserProfileDestination by lazy {
        savedStateHandle.toRoute<ChatGraphDestinations.UserProfileDestination>()
    }

    /**
     * An explicit "userId" entry in the saved state wins over the route's userId, and every
     * repository call and the call launch use this value.
     */
    private val userId: String by lazy {
        savedStateHandle["userId"] ?: profileDestination.userId
    }

    init {
        launchSafely { observeContactCoroutine() }
        // With a blank id the contact observer still starts, but the bio request is skipped.
        if (userId.isBlank()) return
        launchSafely { loadProfileBioCoroutine() }
    }

    /**
     * Display name and phone come from the route so the screen can show them before the contact
     * flow emits, and isLoading stays true until that emission.
     */
    override fun getInitialState(): UserProfileState {
        return UserProfileState(
            isLoading = true,
            contact = null,
            displayName = profileDestination.displayName,
            phoneNumber = profileDestination.phoneNumber,
            bio = null,
            isKnownContact = false,
            isOnline = false,
            lastSeen = null,
            isNotificationsMuted = false,
            sharedGroups = emptyList(),
            showDeleteChatConfirmation = false,
            showBlockUserConfirmation = false,
            showReportUserConfirmation = false,
            showCallConfirmation = false,
            pendingCallType = null,
            chatId = null,
            isChatLocked = false,
            showChatLockIntro = false,
            pendingChatLockAuth = null
        )
    }

    /**
     * Each event runs in its own coroutine in viewModelScope, so a slow action such as a delete
     * does not hold up the next event.
     */
    fun handleEvent(event: ChatAction) {
        viewModelScope.launch {
            when (event) {
                // Navigation
                is OnBackPressed -> dispatchDismiss()
                is OnSharedGroupPressed -> emitNavigation(ChatGraphDestinations.GroupInfoDestination(event.groupId))
                // Actions
                is OnMessagePressed -> {
                    // Buscar o crear conversación directa con este usuario, y abrirla
                    userRepository.getOrCreateDirectChat(userId)?.let { chatId ->
                        navigate(ChatGraphDestinations.ChatDestination(chatId = chatId, userId = userId))
                    }
                }
                is OnAudioCallPressed -> requestCall(CallType.AUDIO)
                is OnVideoCallPressed -> requestCall(CallType.VIDEO)
                is OnStartCallConfirmed -> startCall()
                is OnCallConfirmDismissed -> updateState { copy(showCallConfirmation = false, pendingCallType = null) }

                is OnMuteNotificationsToggled -> {
                    val cId = currentState.chatId
                    // The flag holds the current mute state: when already muted, the chat is
                    // unmuted by passing null, and otherwise it is muted for 1000 hours. Without a
                    // chatId nothing happens, and the state flag changes only when the contact
                    // flow reports the new isMuted value.
                    val enable = currentState.isNotificationsMuted
                    if (cId != null) {
                        chatRepository.setMutedUntil(cId, if (enable) null else UnmuteDurationSpecification(1000, ChronoUnit.HOURS))
                    }
                }
                is OnBlockUserPressed -> updateState { copy(showBlockUserConfirmation = true) }
                is OnBlockUserConfirmed -> {
                    updateState { copy(showBlockUserConfirmation = false) }
                    // The contact flow reports the new blocked state; a failure shows its error.
                    val result = blockUserUseCase.blockUser(userId)
                    if (result is ResultState.Error) showError(result.error)
                }
                is OnBlockUserDismissed -> updateState { copy(showBlockUserConfirmation = false) }

                is OnDeleteChatPressed -> updateState { copy(showDeleteChatConfirmation = true) }
                is OnDeleteChatConfirmed -> deleteChat()
                is OnDeleteChatDismissed -> updateState { copy(showDeleteChatConfirmation = false) }

                is OnChatLockToggled -> applyChatLock(event.enabled)
                is OnChatLockIntroAcknowledged -> {
                    updateState { copy(showChatLockIntro = false) }
                    setChatLock(true)
                }
                is OnChatLockIntroDismissed -> updateState { copy(showChatLockIntro = false, pendingChatLockAuth = null) }

                is OnSharedMediaPressed -> openSharedMedia()

                // Events not handled by this screen
                else -> { /* No-op */ }
            }
        }
    }

    /**
     * Runs two checks before asking for confirmation. A locally blocked contact stops with the
     * blocked-contact message, and a repository check for the peer refusing calls stops with the
     * outgoing-call message. Only when both pass does the dialog open, remembering the type for
     * startCall.
     */
    private suspend fun requestCall(type: CallType) {
        val contact = currentState.contact
        if (contact?.isBlocked == true) {
            showInfo(ErrorMessage(Res.string.blocked_contact_chat_error, type = ErrorType.ERROR))
            return
        }

        // Verifica que el permiso para llamar al usuario no haya sido cancelado.
        // Si el otro patricipante de la llamada cancelo el permiso de recepcion entrantes, el emisor
        // no debe poder llamarlo.

        if (callRepository.blocksOutgoingCallTo(userId)) {
            showInfo(
                ErrorMessage(
                    message = outgoingCallBlockedMessage(),
                    type = ErrorType.ERROR
                )
            )
            return
        }

        updateState { copy(showCallConfirmation = true, pendingCallType = type) }
    }

    private suspend fun startCall() {
        // A null pending type means the dialog was already dismissed or confirmed, so a repeated
        // confirm launches nothing; the state is cleared before the activity starts.
        val type = currentState.pendingCallType ?: return
        updateState { copy(showCallConfirmation = false, pendingCallType = null) }
        appUtils.launchCallActivity(userId, type.name)
    }

    private suspend fun deleteChat() {
        // The dialog is hidden first, so it closes on every path below, including failure.
        updateState { copy(showDeleteChatConfirmation = false) }

        // Takes the id from the loaded contact rather than state.chatId; before the contact flow
        // emits, this is null and the generic error is shown.
        val chatId = currentState.contact?.directChatId
        if (chatId.isNullOrBlank()) {
            LogRegistry.DEFAULT.log(LogLevel.Error, "UserProfilePageVM: Cannot delete chat - chatId is null")
            showInfo(ErrorMessage(Res.string.generic_error, type = ErrorType.ERROR))
            return
        }

        // Deletes only for this user (forEveryone = false); success closes the profile, and
        // failure shows the use case's error.
        when (val result = deleteChatUseCase(chatId, forEveryone = false)) {
            is ResultState.Success -> dispatchDismiss()
            is ResultState.Error -> showError(result.error)
        }
    }

    /**
     * Reads the contact from the repository instead of state, so it works before the flow emits;
     * navigation happens even when chatId is null.
     */
    private suspend fun openSharedMedia() {
        // Resolve chatId from contact repository
        val contact = contactRepository.getContactByUserId(userId)
        val chatId = contact?.directChatId // Lookup by userId

        // Use SharedMediaDestination with userId context (maintains profile context)
        emitNavigation(
            ChatGraphDestinations.SharedMediaDestination(
                userId = userId,
                chatId = chatId
            )
        )

    }

    /**
     * Changes the lock switch, returning early on a missing chatId or an unchanged value. Turning
     * it off clears the intro and pending auth and unlocks the chat through setChatLock. Turning it
     * on reads the locked-chat count once: with zero, such as a first lock, the intro opens and
     * pendingChatLockAuth becomes true, and acknowledging the intro locks the chat; with one or
     * more, the chat is locked through setChatLock directly.
     */
    private suspend fun applyChatLock(enabled: Boolean) {
        val chatId = currentState.chatId
        if (chatId == null || chatId.isBlank()) {
            LogRegistry.DEFAULT.log(LogLevel.Error, "UserProfilePageVM: Cannot change chat lock - chatId is null")
            return
        }

        if (currentState.isChatLocked == enabled) return

        // Chat lock disabled - no auth needed
        if (!enabled) {
            updateState {
                copy(
                    showChatLockIntro = false,
                    pendingChatLockAuth = null
                )
            }
            setChatLock(enabled)

            return
        }

        // Chat lock enabled
        chatRepository.getLockedChatsCount().first().let { count ->
            if (count == 0) {
                // isChatLocked stays false while the intro is shown.
                updateState {
                    copy(
                        isChatLocked = false,
                        showChatLockIntro = true,
                        pendingChatLockAuth = true
                    )
                }
            }
            else {
                updateState {
                    copy(
                        showChatLockIntro = false,
                        pendingChatLockAuth = null
                    )
                }
                setChatLock(enabled)

            }
        }
    }

    /**
     * Persists the lock through lockChatUseCase, using the same chatId and unchanged-value guards
     * as applyChatLock, and sets isChatLocked only after success; on error it logs the details and
     * shows the error.
     */
    private suspend fun setChatLock(enabled: Boolean) {
        val chatId = currentState.chatId
        if (chatId == null || chatId.isBlank()) {
            LogRegistry.DEFAULT.log(LogLevel.Error, "UserProfilePageVM: Cannot change chat lock - chatId is null")
            return
        }

        if (currentState.isChatLocked == enabled) return

        val result = lockChatUseCase(
            chatId = chatId,
            isLocked = enabled
        )

        when (result) {
            is ResultState.Error -> {
                val errorMsg = result.error.errorDetailsOrMessage
                LogRegistry.DEFAULT.log(LogLevel.Error, "UserProfilePageVM: Failed to set chat lock=$enabled for $chatId: $errorMsg")
                showError(result.error)
            }
            is ResultState.Success -> {
                updateState { copy(isChatLocked = enabled) }
            }
        }
    }

    /**
     * Combines contact and last-seen so that an emission of either refreshes both in state. A null
     * contact is ignored, which leaves isLoading true and the route's name in place. Collection
     * lasts as long as viewModelScope.
     */
    private fun observeContactCoroutine() {
        val contactFlow = contactRepository.getContactFlowByUserId(userId)
        val lastSeenFlow = userRepository.getLastSeenFlow(userId)

        contactFlow.combine(lastSeenFlow) { c, ls -> Pair(c, ls) }
            .onEach { (contact, lastSeen) ->
                contact?.let { c ->
                    updateState {
                        // A contact marks the user as known and ends loading, and displayName
                        // switches from the route value to the contact's nickname.
                        copy(
                            contact = c,
                            displayName = c.nickName,
                            chatId = c.directChatId,
                            lastSeen = lastSeen,
                            isKnownContact = true,
                            isLoading = false,
                            isNotificationsMuted = c.isMuted,
                        )
                    }
                    // Once we have a directChatId, observe lock status
                    if (!c.directChatId.isNullOrEmpty()) {
                        // Each emission with a chat id launches a collector that mirrors the
                        // repository's lock status into isChatLocked, so lock changes made
                        // elsewhere reach the switch.
                        chatRepository.isChatLocked(c.directChatId).onEach { locked ->
                            updateState { copy(isChatLocked = locked) }
                        }.launchIn(this@UserProfileViewModel.viewModelScope)
                    }
                    if (!isLoaded) {
                        isLoaded = true
                        val myGroups = groupRepository.getJoinedGroups()
                        updateState { copy(sharedGroups = myGroups, isLoading = false) }
                    }
                }
            }.launchIn(viewModelScope)

    }

    /**
     * Fetches the full profile and copies only its bio into state; any result other than success
     * leaves bio unchanged.
     */
    private fun loadProfileBioCoroutine() {
        launchSafely {
            // Load Profile Bio (Adapter)
            when (val result = userRepository.getFullUserProfile(userId)) {
                is ResultState.Success -> {
                    val user = result.data
                    updateState { copy(bio = user.bio) }
                }
                is ResultState.Error -> {
                    // The bio is optional, errors are ignored
                }
                else -> {}
            }
        }
    }
}
