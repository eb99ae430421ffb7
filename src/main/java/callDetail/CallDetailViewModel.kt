/*
 * Drives the call detail screen: creation starts coroutines that load calls and observe state, and
 * user actions then read and update CallDetailState through uiState. Call and block actions share
 * one gate order: a blocked peer raises the unblock-to-call dialog, a repository outgoing-call
 * block shows an error, and being offline raises the no-internet dialog. Only after all three pass
 * is a confirmation or pending call type set.
 */
package callDetail

import app.base.BaseViewModel
import app.base.UiState
import app.config.LogLevel2
import app.config.LogRegistry
import app.core.AppUtils
import app.files.NetworkChecker
import app.model.ErrorMessage
import app.model.ErrorType
import app.resources.ErrorStrings
import dataModel.Call
import dataModel.CallType
import navigation.destinations.ChatGraphDestinations
import repository.CallRepository
import repository.ContactRepository
import useCase.BlockUserUseCase
import useCase.ResolveDirectChatIdUseCase

class CallDetailViewModel(
    private val callId: String,
    private val callRepository: CallRepository,
    private val contactRepository: ContactRepository,
    private val blockUserUseCase: BlockUserUseCase,
    private val resolveDirectChatIdUseCase: ResolveDirectChatIdUseCase,
    private val appUtils: AppUtils,
    private val networkChecker: NetworkChecker
) : BaseViewModel<CallDetailState>() {

    /**
     * Guards onBlockConfirmed against launching a second block job while one is pending; it is a
     * plain field, not part of the UI state.
     */
    private var isBlockInProgress = false

    init {
        launchSafely(block = LoadCallsCoroutine(this))

        launchSafely(block = ObserveStateCoroutine(this))

    }

    override fun getInitialState(): CallDetailState = CallDetailState()

    /**
     * Deletes every call in the current history by id, deduplicated through a set, then reloads so
     * the state reflects the repository; an empty history does nothing.
     */
    private suspend fun deleteHistoryCalls() {
        val calls = uiState.historyCalls
        if (calls.isEmpty()) return

        val ids = calls.map { it.id }.toSet()
        callRepository.deleteCalls(ids)

        reloadCalls()
    }

    private fun isSameCallGroup(a: Call, b: Call): Boolean =
        a.userId == b.userId && a.status == b.status && a.callType == b.callType

    private suspend fun openDirectChat() {
        val call = uiState.call ?: return
        // The display name falls back from a non-blank user name to a non-blank phone number to
        // the user id, e.g. name "" and phone "555" give "555".
        val resolvedUserName = call.userName
            .takeUnless { it.isNullOrBlank() }
            ?: call.phoneNumber?.takeUnless { it.isNullOrBlank() }
            ?: call.userId

        val targetChatId = resolveDirectChatIdUseCase(
            contactProfileId = call.userId,
            contactUserName = resolvedUserName,
            contactPhone    = call.phoneNumber,
        )

        // A null or blank id aborts navigation, logging a warning only if the logger's minimum
        // level admits Warn.
        if (targetChatId.isNullOrBlank()) {
            val warning = "CallDetailPageVM: Could not resolve direct chat for userId=${call.userId}"
            val warnLogger = LogRegistry.logger
            if (warnLogger.config.minLevel <= LogLevel2.Warn) {
                warnLogger.log(LogLevel2.Warn, warning)
            }
            return
        }

        val info = "CallDetailPageVM: opening chat chatId=$targetChatId userId=${call.userId}"
        val infoLogger = LogRegistry.logger
        if (infoLogger.config.minLevel <= LogLevel2.Info) {
            infoLogger.log(LogLevel2.Info, info)
        }

        showInfo(
            ChatGraphDestinations.ChatDestination(
                chatId = targetChatId,
                activePeerUserId = call.userId.takeUnless { it.isBlank() },
                activePeerUserName = call.userName?.takeUnless { it.isNullOrBlank() }
                    ?: resolvedUserName,
                activePeerPhoneNumber = call.phoneNumber?.takeUnless { it.isNullOrBlank() }
            )
        )
    }

    private suspend fun trackCallAction() {

        // Both a pending call type and a loaded call are required; the confirmation is hidden
        // before the network check, so it closes even when offline.
        val callType = uiState.pendingCallType ?: return
        val call = uiState.call ?: return

        updateState {
            it.hideCallConfirmation()
        }
        if (triggerActionWithInternetCheck()) {
            appUtils.launchCallActivity(call.userId, callType.name)
        }
    }

    private suspend fun blockUser() {
        if (checkBlocked()) return
        // With no loaded call this becomes an empty id passed to the repository check.
        val targetUserId = uiState.call?.userId.orEmpty()

        if (callRepository.blocksOutgoingCallTo(targetUserId)) {
            emitShowMessage(ErrorMessage(ErrorStrings.outgoingCallBlocked(), ErrorType.ERROR))
            return
        }

        if (!triggerActionWithInternetCheck()) return
        updateState { it.triggerBlockConfirmation() }
    }

    private suspend fun callUser() {
        if (checkBlocked()) return

        val targetUserId = uiState.call?.userId.orEmpty()

        if (callRepository.blocksOutgoingCallTo(targetUserId)) {
            emitShowMessage(ErrorMessage(ErrorStrings.outgoingCallBlocked(), ErrorType.ERROR))
            return
        }

        // isBlocked is read again because the state may have changed while the suspending checks
        // ran.
        if (!triggerActionWithInternetCheck() || uiState.isBlocked) return

        updateState { it.copy(pendingCallType = CallType.AUDIO) }
    }

    // Returns true when online; otherwise shows the no-internet dialog.
    private suspend fun triggerActionWithInternetCheck(): Boolean {
        if (networkChecker.refreshOnline()) {
            // The no-internet state is cleared only when it is stale, which skips a needless state
            // update when already online.
            if (!uiState.isNetworkAvailable || uiState.showNoInternetDialog)
                updateState { it.hideNoInternet() }
            return true
        }
        updateState { it.triggerNoInternet() }
        return false
    }

    fun onBlockConfirmed(block: Boolean) {
        val userId = uiState.call?.userId ?: return
        if (isBlockInProgress) return
        isBlockInProgress = true
        launchSafely(UnblockUserCoroutine(
            vm = this,
            userId = userId,
            block = block
        ))
    }

    private suspend fun checkBlocked(): Boolean {
        // Returns true after showing the unblock-to-call dialog, so callers stop before any
        // outgoing-call or network check.
        return if (uiState.isBlocked) {
            updateState {
                it.triggerUnblockToCall()
            }
            true
        } else false
    }

}
