/*
 * Turns session-details intents into state updates and navigation events, and handles each intent
 * in its own coroutine on viewModelScope. The session id always comes from the navigation route in
 * savedStateHandle, so terminate and rename do nothing when the route carries none. Rename goes
 * through a dialog. Opening it seeds the draft from the current session, and each edit replaces
 * the draft. Submitting sends the trimmed text and, on success, patches the local session instead
 * of reloading it.
 */
package sessiondetails

import app.account.SessionManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.base.BaseViewModel
import entity.ResultState
import kotlinx.coroutines.launch
import navigation.destinations.SettingsGraphDestinations
import sessions.sessionDisplayName

class SessionDetailsViewModel(
    internal val savedStateHandle: SavedStateHandle,
    internal val sessionUseCase: SessionManager,
) : BaseViewModel<SessionDetailsState>() {

    override fun getInitialState(): SessionDetailsState = SessionDetailsState()

    init { viewModelScope.launch { loadSession() } }

    /**
     * Each intent launches its own coroutine, so the handlers are not serialized against each
     * other.
     */
    fun dispatchIntent(intent: SessionDetailsIntent) {
        viewModelScope.launch {
            when (intent) {
                NavigateUp            -> emitNavigateHome()
                TerminateSession      -> terminateSession()
                OpenRenameDialog      -> {
                    val session = (uiState.value as SessionDetailsState).session
                    // Does nothing when no session is loaded yet, so the dialog stays closed.
                    if (session != null) updateState { copy(showRenameDialog = true, draftDeviceName = sessionDisplayName(session)) }
                }
                DismissRenameDialog   -> updateState { copy(showRenameDialog = false, draftDeviceName = "") }
                is OnDraftDeviceNameChanged -> updateState { copy(draftDeviceName = intent.value) }
                SubmitRename          -> submitRename()
            }
        }
    }

    private suspend fun terminateSession() {
        val route = savedStateHandle.toRoute<SettingsGraphDestinations.SessionDetailsDestination>()
        val sessionId = route.sessionId ?: return
        // isTerminating is cleared before the result is checked, so both success and error leave
        // the flag off.
        updateState { copy(isTerminating = true) }

        val result = sessionUseCase.sessionsRepository.terminateSession(sessionId)
        updateState { copy(isTerminating = false) }
        when (result) {
            is ResultState.Success<*> -> emitNavigateHome()
            is ResultState.Error<*>   -> emitError(result.error)
        }
    }

    private suspend fun submitRename() {
        val route = savedStateHandle.toRoute<SettingsGraphDestinations.SessionDetailsDestination>()
        val sessionId = route.sessionId ?: return
        // Whitespace-only drafts trim to empty and are dropped with no request and no error; for
        // example, a draft of "  " returns here.
        val name = (uiState.value as SessionDetailsState).draftDeviceName.trim()
        if (name.isEmpty()) return

        updateState { copy(isRenaming = true) }
        when (val result = sessionUseCase.sessionsRepository.renameSession(sessionId, name)) {
            is ResultState.Success<*> -> {
                updateState {
                    copy(
                        isRenaming        = false,
                        showRenameDialog  = false,
                        draftDeviceName   = "",
                        session           = session?.copy(displayName = name),
                    )
                }
            }
            is ResultState.Error<*> -> {
                updateState {
                    copy(isRenaming = false)
                }
                emitError(result.error)
            }
        }
    }
}
