/*
 * Loads one session for the details screen from the id in the navigation route, and terminates
 * that session when asked. The initial load searches the session list already held by the manager,
 * and termination calls the repository. State changes go through updateState on
 * SessionDetailsState copies, and UI events come in through sendEvent.
 */
package view.sessions.sessionDetails

import androidx.lifecycle.SavedStateHandle
import app.account.SessionManager
import androidx.navigation.toRoute
import app.base.BaseViewModel
import app.base.UiState
import entity.ResultState
import navigation.destinations.SettingsGraphDestinations

class SessionDetailsViewModel(private val savedStateHandle: SavedStateHandle, private val sessionUseCase: SessionManager) : BaseViewModel<SessionDetailsState>() {

    init {
        launchInViewModelScope {
            // With no id in the route, nothing is loaded and the session stays null.
            val id = savedStateHandle.toRoute<SettingsGraphDestinations.SessionDetailsDestination>().sessionId ?: return@launchInViewModelScope
            // No match leaves the session null.
            val session = sessionUseCase.sessions.firstOrNull { deviceId -> deviceId.deviceId == id }
            updateState { copy(session = session) }
        }
    }

    internal suspend fun terminateCurrentSession() {
        // A missing route id returns without touching state or calling the repository.
        val id = savedStateHandle.toRoute<SettingsGraphDestinations.SessionDetailsDestination>().sessionId ?: return
        updateState { copy(isTerminating = true) }
        val result = sessionUseCase.sessionsRepository.terminateSession(id)
        // The flag is cleared before the result is looked at, so it resets on both success and
        // error.
        updateState { copy(isTerminating = false) }
        when (result) {
            is ResultState.Success<*> -> navigateBack()
            is ResultState.Error<*> -> emitError(result.error)
        }
    }

    fun sendEvent(event: SessionDetailsEvent) {
        // Each event runs in its own coroutine, so two quick taps can start two terminations.
        launchInViewModelScope { StateEventHandler(event, this@SessionDetailsViewModel) }
    }

    override fun getInitialState(): SessionDetailsState {
        return SessionDetailsState()
    }

}
