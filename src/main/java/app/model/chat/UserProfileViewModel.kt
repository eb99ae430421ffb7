/*
 * Drives the user profile page: it keeps a UserProfileState, turns page events into navigation,
 * calls, mute changes, blocking, reporting and chat deletion, and shows failures as messages. The
 * user id and the first name and phone shown come from the navigation route held in the
 * SavedStateHandle. Two coroutines start at creation: one fetches the server profile and the other
 * follows the stored contact. Both write the same name, phone, known and muted fields, so
 * whichever lands last wins. A call takes two steps: initiateCall checks and opens the
 * confirmation, then logPendingCall starts the call activity with the saved type.
 */
package app.model.chat

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.chat.resources.StringKeys
import app.core.AppUtils
import app.base.BaseViewModel
import app.base.UiState
import app.calls.resources.FeatureResources
import app.model.ErrorMessage as ErrorState
import app.model.ErrorType as ErrorLevel
import co.touchlab.kermit.Logger
import dataModel.CallType
import entity.ResultState
import entity.response.ProfileEntity
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.GeneralGraphDestinations
import repository.CallRepository
import repository.ContactRepository
import repository.DirectChatRepository
import repository.UserRepository
import useCase.BlockUserUseCase
import useCase.DeleteChatUseCase

class UserProfileViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val contactRepository: ContactRepository,
    internal val blockUserUseCase: BlockUserUseCase,
    private val deleteChatUseCase: DeleteChatUseCase,
    private val appUtils: AppUtils,
    private val callRepository: CallRepository,
    internal val userRepository: UserRepository,
    private val directChatRepository: DirectChatRepository
) : BaseViewModel<UserProfileState>() {

    /**
     * Decoded from the saved-state route only when first read; getInitialState and userId both
     * read it, so the route must be present in the SavedStateHandle.
     */
    private val userProfileDestination : ChatGraphDestinations.UserProfileDestination by lazy {
        savedStateHandle.toRoute<ChatGraphDestinations.UserProfileDestination>()
    }
    internal val userId : String by lazy { userProfileDestination.userId }

    init {
        launchInViewModelScope {
            refresh()
        }
        // The stored contact is shown before the server's answer and followed after it, so an edit,
        // a block or a delete made elsewhere shows when the page is returned to.
        launchInViewModelScope {
            // A null contact means there is no stored entry: the name and phone keep their current
            // values, while the known and muted flags drop to false.
            contactRepository.observeContactByUserId(userId).collect { contact ->
                updateState { copy(contact = contact, displayName = contact?.effectiveDisplayName ?: displayName,
                    phoneNumber = contact?.mobileNumber ?: phoneNumber, isKnownContact = contact != null,
                    isNotificationsMuted = contact?.isNotificationsMuted ?: false) }
            }
        }
    }

    /**
     * Starts in loading with the route's name and phone, so the page has something to show before
     * either coroutine answers.
     */
    override fun getInitialState(): UserProfileState {
        return UserProfileState(
            isLoading = true,
            contact = null,
            displayName = userProfileDestination.displayName,
            phoneNumber = userProfileDestination.phoneNumber
        )
    }

    suspend fun refresh() {
        updateState { copy(isLoading = true) }
        // The fetch runs in its own coroutine, so refresh returns right after raising the loading
        // flag and its callers do not wait for the result.
        launchInViewModelScope {
            val result = userRepository.getProfile(userId)
            // Read after the fetch returns, so a contact the observer stored in the meantime is
            // kept.
            val contact = (currentState as UserProfileState).contact
            when (result) {
                is ResultState.Success<*> -> {
                    val user = result.data as ProfileEntity.Profile

                    // The contact's own name wins over the server's; the phone comes only from the
                    // contact or stays as it was, and the profile data is not used for it.
                    updateState { copy(
                        contact = contact,
                        displayName = contact?.effectiveDisplayName ?: user.displayName,
                        phoneNumber = contact?.mobileNumber ?: phoneNumber,
                        isKnownContact = contact != null,
                        isLoading = false,
                        isNotificationsMuted = contact?.isNotificationsMuted ?: false
                    ) }
                }
                is ResultState.Error<*> -> {
                    // Clears loading and shows a generic message; the route's or contact's name
                    // and phone stay on screen.
                    updateState { copy(isLoading = false) }
                    showMessage(ErrorState(
                        message = StringKeys.GENERIC_ERROR,
                        type = ErrorLevel.ERROR
                    ))
                }
            }
        }

    }

    suspend fun initiateCall(type: CallType) {
        val contact = (currentState as UserProfileState).contact

        // Blocked is checked before the ongoing-call check, so a blocked contact gets the blocked
        // message even during a call; an unknown user (null contact) passes this check.
        if (contact?.isBlocked == true) {
            showMessage(ErrorState(
                message = StringKeys.USER_BLOCKED_CALL_ERROR,
                type = ErrorLevel.ERROR
            ))
            return
        }

        if (callRepository.isInCall) {
            showMessage(ErrorState(
                message = FeatureResources.stringResource5.value,
                type = ErrorLevel.ERROR
            ))
            return
        }

        // Nothing is placed yet: the dialog opens and the type waits for ConfirmCall or
        // DismissCall.
        updateState {
            copy(showCallConfirmation = true, pendingCallType = type)
        }
    }

    suspend fun logPendingCall() {
        // Returns with no effect when no call is pending, for example after DismissCall cleared
        // it.
        val type = (currentState as UserProfileState).pendingCallType ?: return
        // The dialog closes and the pending type is cleared before the activity launches, so a
        // second ConfirmCall arriving after this update finds nothing and returns.
        updateState {
            copy(isLoading = true, showCallConfirmation = false, pendingCallType = null)
        }
        appUtils.launchCallActivity(
            userId,
            type.name
        )
        updateState { copy(isLoading = false) }
    }

    suspend fun openSharedMedia() {
        // Reads the stored contact afresh instead of the state; with no contact or no direct chat,
        // the destination gets a null chat id.
        val contact = contactRepository.getContactByUserId(userId)
        val navDto = ChatGraphDestinations.SharedMediaDestination(
            userId = userId,
            chatId = contact?.directChatId
        )
        navigate(navDto)
    }

    suspend fun setNotificationsMuted(isMuted: Boolean) {
        updateState { copy(isLoading = true) }
        // The write runs in a new coroutine and then calls refresh, which clears the loading flag
        // once the profile fetch finishes.
        launchInViewModelScope {
            contactRepository.setNotificationsMuted(userId, isMuted)
            refresh()
        }
    }

    /**
     * The page's events. Each runs in its own coroutine in the view-model scope; the dialogs open
     * and close through the state flags, and a confirmation hides its dialog before the request.
     */
    fun sendEvent(event: UserProfileEvent) {
        launchInViewModelScope {
            when (event) {
                UserProfileEvent.NavigateBack -> navigateBack()
                UserProfileEvent.StartChat -> {
                    // Opens the stored direct chat, or the user's direct chat made for it.
                    val chatId = (currentState as UserProfileState).contact?.directChatId?.takeIf { it.isNotBlank() }
                        ?: directChatRepository.createDirectChat(userId, (currentState as UserProfileState).displayName)
                    if (chatId != null) {
                        navigate(ChatGraphDestinations.ChatDestination(chatId = chatId, userId = userId))
                    }
                }
                UserProfileEvent.StartVoiceCall, UserProfileEvent.CallClicked -> initiateCall(CallType.AUDIO)
                UserProfileEvent.StartVideoCall, UserProfileEvent.VideoCallClicked -> initiateCall(CallType.VIDEO)
                UserProfileEvent.ConfirmCall -> logPendingCall()
                UserProfileEvent.DismissCall -> updateState { copy(showCallConfirmation = false, pendingCallType = null) }
                UserProfileEvent.LockClicked -> Unit
                UserProfileEvent.EditContact, UserProfileEvent.EditContactClicked -> {
                    val state = currentState as UserProfileState
                    // Each field falls back from the stored contact to the route's user id or the
                    // state's phone and name.
                    navigate(GeneralGraphDestinations.NewContactDestination(
                        userId = state.contact?.userId ?: userId,
                        phoneNumber = state.contact?.mobileNumber ?: state.phoneNumber,
                        displayName = state.contact?.effectiveDisplayName ?: state.displayName,
                        // An unknown user is added by its user id, with the shown name (the chat's add-contact form).
                        isFromChat = !state.isKnownContact,
                    ))
                }
                UserProfileEvent.OpenMedia -> openSharedMedia()
                is UserProfileEvent.ToggleNotifications -> setNotificationsMuted(!event.enabled)
                UserProfileEvent.BlockUser -> updateState { copy(showBlockUserConfirmation = true) }
                UserProfileEvent.DismissBlockUser -> updateState { copy(showBlockUserConfirmation = false) }
                UserProfileEvent.ConfirmBlockUser -> {
                    updateState { copy(showBlockUserConfirmation = false) }
                    BlockUserCoroutine(this@UserProfileViewModel)()
                }
                UserProfileEvent.UnblockUser -> UnblockUserCoroutine(this@UserProfileViewModel)()
                UserProfileEvent.ReportUser -> updateState { copy(showReportUserConfirmation = true) }
                UserProfileEvent.DismissReportUser -> updateState { copy(showReportUserConfirmation = false) }
                is UserProfileEvent.ConfirmReportUser -> {
                    updateState { copy(showReportUserConfirmation = false) }
                    ReportAndBlockUserCoroutine(this@UserProfileViewModel, event.alsoBlock)()
                }
                UserProfileEvent.DeleteChat -> updateState { copy(showDeleteChatConfirmation = true) }
                UserProfileEvent.DismissDeleteChat -> updateState { copy(showDeleteChatConfirmation = false) }
                UserProfileEvent.ConfirmDeleteChat -> {
                    updateState { copy(showDeleteChatConfirmation = false) }
                    deleteChat()
                }
            }
        }
    }

    /**
     * Raises loading before checking the chat id; every exit except success clears it, while
     * success leaves the page.
     */
    suspend fun deleteChat() {
        updateState { copy(isLoading = true) }
        val chatId = (currentState as UserProfileState).contact?.directChatId

        // A null or blank direct chat id means there is no chat to delete, so it is logged and a
        // generic message is shown.
        if (chatId.isNullOrBlank()) {
            Logger.e("UserProfilePageVM: Cannot delete chat - chatId is null")
            updateState { copy(isLoading = false) }
            showMessage(ErrorState(
                message = StringKeys.global_something_went_wrong,
                type = ErrorLevel.ERROR
            ))
            return
        }

        // Success navigates back with loading still set; an error clears loading and passes the
        // use case's error to emitError.
        when(val result = deleteChatUseCase(chatId, false)) {
            is ResultState.Success -> {
                navigateBack()

            }
            is ResultState.Error -> {
                updateState { copy(isLoading = false) }
                emitError(result.error)
            }
        }
    }

}
