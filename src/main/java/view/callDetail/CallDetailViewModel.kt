/*
 * Holds the state for one call's detail screen. On creation it loads all calls, selects the one
 * whose id is callId, and collects the matching history and whether that user is blocked. UI
 * events arrive through sendEvent and ActionHandlerLambda dispatches them to the internal methods
 * here. Starting a call takes two steps: startCallIfAvailable or checkCallAndNavigate run the
 * blocked, in-call and network checks and store pendingCallType, then trackCallEvent consumes that
 * value to launch the call activity. A collector on the repository's call state clears
 * pendingCallType whenever a call is active.
 */
package view.callDetail

import app.core.AppUtils
import app.files.NetworkChecker
import app.logging.Log2
import app.config.LogLevel2
import app.base.BaseViewModel
import dataModel.Call
import dataModel.CallType
import app.model.ErrorMessage
import app.model.ErrorType
import calls.resources.FeatureResources
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import navigation.destinations.ChatGraphDestinations
import repository.CallRepository
import repository.ContactRepository
import useCase.BlockUserUseCase
import useCase.ResolveDirectChatIdUseCase

class CallDetailViewModel(
    val callId: String,
    val callRepository: CallRepository,
    val contactRepository: ContactRepository,
    val blockUserUseCase: BlockUserUseCase,
    val resolveDirectChatIdUseCase: ResolveDirectChatIdUseCase,
    val appUtils: AppUtils,
    val networkChecker: NetworkChecker,
) : BaseViewModel<CallDetailState>() {

    init {
        // Loading and call-state observation are launched as separate jobs, so neither waits for
        // the other.
        launchInViewModelScope { loadAllCallsJob(callId) }
        launchInViewModelScope { preInitializedCollectLatestStateJob() }
    }

    override fun getInitialState() =
        CallDetailState(true, null, emptyList(), false, false, false, false, false, null, false, false, true)

    fun sendEvent(event: CallDetailEvent) {
        // Each event gets a fresh ActionHandlerLambda that is invoked inside launchSafely.
        launchSafely { ActionHandlerLambda(event, this@CallDetailViewModel)() }
    }

    internal suspend fun deleteCallHistory() {
        val allCalls = currentState.historyCalls
        // With no history loaded, nothing is deleted and the screen stays open.
        if (allCalls.isEmpty()) return
        // History always contains the selected call itself, because isSameHistory matches a call
        // with itself, so that call is deleted too.
        val callIds = allCalls.map { it.id }.toSet()
        callRepository.deleteCalls(callIds)
        navigateBack()
    }

    internal suspend fun blockUser() {
        val call = currentState.call ?: return
        val userId = call.userId
        // The confirmation closes first. The child coroutine reads isBlocked when it runs and
        // unblocks if the user is blocked or blocks otherwise, so the same confirm toggles the
        // block.
        updateState { copy(showBlockUserConfirmation = false) }
        launchInViewModelScope {
            if (currentState.isBlocked) unblockUserCoroutine(this@CallDetailViewModel, userId, false)
            else blockUserCoroutine(this@CallDetailViewModel, userId)
        }
    }

    internal suspend fun setUserBlocked(shouldBlock: Boolean) {
        val userId = currentState.call?.userId ?: return
        updateState { copy(showReportUserConfirmation = false) }
        launchInViewModelScope {
            reportUserCoroutine(this@CallDetailViewModel, userId, shouldBlock)
        }
    }

    private suspend fun preInitializedCollectLatestStateJob() =
        callRepository.observeCallState().collectLatest {
            // pendingCallType is cleared whenever a call-state emission finds isInCall true, so a
            // pending confirmation cannot launch a second call.
            if (callRepository.isInCall) updateState { copy(pendingCallType = null) }
        }

    internal suspend fun startCallIfAvailable() {
        // A blocked user gets the unblock dialog before the in-call message or any network check.
        if (checkBlocked()) return
        if (callRepository.isInCall) {
            emitShowMessage(ErrorMessage(FeatureResources.factory0Resource10.value, ErrorType.ERROR))
            return
        }
        if (checkNetwork().not()) return

        updateState { copy(pendingCallType = CallType.VIDEO) }
    }

    internal suspend fun checkCallAndNavigate() {
        if (checkBlocked()) return
        if (callRepository.isInCall) {
            emitShowMessage(ErrorMessage(FeatureResources.factory0Resource10.value, ErrorType.ERROR))
            return
        }
        if (checkNetwork().not() || currentState.isBlocked) return
        // Any MakeCall type other than VIDEO ends here and is stored as AUDIO.
        updateState { copy(pendingCallType = CallType.AUDIO) }
    }

    internal suspend fun trackCallEvent() {
        val callType = currentState.pendingCallType ?: return
        val call = currentState.call ?: return
        updateState { copy(pendingCallType = null) }
        // The network is checked again at confirm time. If it has dropped, pendingCallType is
        // already cleared and the no-internet dialog shows instead.
        if (checkNetwork()) {
            appUtils.launchCallActivity(call.userId, callType.name)
        }
    }

    /**
     * The result depends only on refreshState. The earlier snapshot only decides whether a stale
     * offline flag or an open dialog needs resetting. Example: the dialog is shown and
     * refreshState returns true, so the state becomes available with the dialog closed, and the
     * method returns true.
     */
    private suspend fun checkNetwork(): Boolean {
        val current = currentState
        if (networkChecker.refreshState().not()) {
            updateState { copy(showNoInternetDialog = true) }
            return false
        } else if (current.isNetworkAvailable.not() || current.showNoInternetDialog) {
            updateState { copy(isNetworkAvailable = true, showNoInternetDialog = false) }
            return true
        }
        return true
    }

    private suspend fun checkBlocked(): Boolean {
        if (currentState.isBlocked.not()) return false
        updateState { copy(showUnblockToCallDialog = true) }
        return true
    }

    /**
     * The flow emits a single list, so the body runs once. If no call has id callId, loading ends
     * and call stays null.
     */
    private suspend fun loadAllCallsJob(callId: String) =
        flow { emit(callRepository.getAllCalls()) }.collectLatest { allCalls ->
            val selected = allCalls.find { it.id == callId }
            if (selected == null) {
                updateState { copy(isLoading = false) }
                return@collectLatest
            }

            // For example, if the selected call is with user A, history keeps every call with A
            // that has the same status and callType as the selected one.
            val history = allCalls.filter { isSameHistory(selected, it) }

            // A user without a contact record counts as not blocked.
            val isBlocked = contactRepository.getContactByUserId(selected.userId)?.isBlocked == true

            updateState {
                copy(
                    isLoading = false,
                    call = selected,
                    historyCalls = history,
                    isBlocked = isBlocked
                )
            }
        }

    // Calls with the same user, status and type belong to one history group.
    private fun isSameHistory(call: Call, other: Call): Boolean =
        call.userId == other.userId &&
                call.status == other.status &&
                call.callType == other.callType

    internal suspend fun openDirectChat() {
        val call = currentState.call ?: return
        // The fallback name is userName, else a non-blank phoneNumber, else userId. For example, a
        // blank name with phoneNumber "" gives userId.
        val fallbackDisplayName = call.userName.takeUnless { it.isBlank() }
            ?: call.phoneNumber?.takeUnless { it.isBlank() }
            ?: call.userId
        val existingChatId = resolveDirectChatIdUseCase(
            userId = call.userId,
            displayName = fallbackDisplayName,
            phoneNumber = call.phoneNumber
        )
        // A null or blank chat id logs a warning when the Warn level is enabled and leaves the
        // screen unchanged.
        if (existingChatId.isNullOrBlank()) {
            val warning = "CallDetailPageVM: Could not resolve direct chat for userId=${call.userId}"
            if (Log2.config.minSeverity <= LogLevel2.Warn) {
                Log2.log(LogLevel2.Warn, warning)
            }
            return
        }
        val info = "CallDetailPageVM: opening chat chatId=$existingChatId userId=${call.userId}"
        if (Log2.config.minSeverity <= LogLevel2.Info) {
            Log2.log(LogLevel2.Info, info)
        }
        // chatTitle always equals fallbackDisplayName, since both start from a non-blank userName.
        // userId and phoneNumber are passed only when they are non-blank.
        navigate(
            ChatGraphDestinations.ChatDestination(
                chatId = existingChatId,
                userId = call.userId.takeIf { it.isNotBlank() },
                chatTitle = call.userName.takeUnless { it.isBlank() } ?: fallbackDisplayName,
                phoneNumber = call.phoneNumber?.takeUnless { it.isBlank() }
            )
        )
    }
}
