/*
 * Loads the session named by the navigation route and writes it into the screen state.
 */
package sessiondetails

import androidx.navigation.toRoute
import navigation.destinations.SettingsGraphDestinations

internal suspend fun SessionDetailsViewModel.loadSession() {
    // With no sessionId in the route, the function returns early and leaves the state untouched.
    val sessionId = savedStateHandle.toRoute<SettingsGraphDestinations.SessionDetailsDestination>().sessionId ?: return
    // Look in the loaded sessions first, then fall back to the cached active sessions
    val session = sessionUseCase.sessions.firstOrNull { it.deviceId == sessionId }
        ?: sessionUseCase.cachedSessions().firstOrNull { it.deviceId == sessionId }

    // Action 1 takes the store-session branch, so an id found in neither source stores null.
    updateState { SessionStateUpdater(session, 1)(it) }
}
