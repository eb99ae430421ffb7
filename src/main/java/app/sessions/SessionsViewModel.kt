/*
 * Drives the sessions screen. It starts from cached sessions and turns UI events into navigation,
 * messages, a sessions fetch or QR pairing. Pairing first records the device IDs already listed
 * and sets connectingLoading. It then asks the auth repository to approve the token. If the list
 * already shows a new device, it resets at once; otherwise it refreshes and starts a 15-second
 * timeout held in refreshJob. cancelAndReset cancels that job and clears connectingLoading, and
 * isRefreshScheduled stops fetches from overlapping.
 */
package app.sessions

import app.account.SessionManager
import app.message.MessageData
import app.base.BaseViewModel
import app.base.UiState
import app.model.ErrorType
import entity.ResultState
import entity.response.AuthEntity
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import navigation.destinations.CameraGraphDestinations
import navigation.destinations.SettingsGraphDestinations
import repository.AuthRepository
import repository.SocketRepository

class SessionsViewModel(
    val sessionsUseCase: SessionManager,
    private val authRepository: AuthRepository,
    val socketRepository: SocketRepository
) : BaseViewModel<SessionsUiState>() {

    /**
     * Set while a fetch started by scheduleRefresh is running, so repeated requests add no second
     * fetch; it is cleared in a finally block, so a failed or cancelled fetch does not block later
     * refreshes.
     */
    private var isRefreshScheduled = false
    /**
     * Holds the pairing timeout job started after a successful approval, not a fetch;
     * cancelAndReset cancels and clears it.
     */
    var refreshJob: Job? = null
    /**
     * Device IDs recorded when a QR code is scanned; sessions without a deviceId are left out.
     */
    var activeDeviceIds: Set<String> = emptySet()
        private set

    init {
        launchInViewModelScope { ActiveSessionsCollector(this@SessionsViewModel) }
        launchInViewModelScope { MyDevicesChangedCollector(this@SessionsViewModel) }
    }

    /**
     * Starts with every flag off, so the cached list shows before any fetch completes.
     */
    override fun getInitialState(): SessionsUiState {
        val cached = sessionsUseCase.cachedSessions()
        return SessionsUiState(
            isLoading = false,
            isFailure = false,
            sessions = cached,
            connectingLoading = false
        )
    }

    /**
     * Each event runs in its own coroutine in the view model scope, and QrScanned launches a
     * further nested one.
     */
    fun onEvent(event: AuthEvent) {
        launchInViewModelScope {
            when (event) {
                is BackClicked -> navigateBack()

                is RefreshRequested -> scheduleRefresh()

                is OnClickSession -> {
                    navigate(SettingsGraphDestinations.SessionDetailsDestination(event.session.deviceId))
                }

                is CameraMlClicked -> {
                    navigate(CameraGraphDestinations.CameraMlDestination)
                }

                is QrScanned -> {
                    launchInViewModelScope {
                        // Remember the devices known before pairing to detect the newly added one
                        activeDeviceIds =
                            (currentState as SessionsUiState).sessions.mapNotNull { it.deviceId }.toSet()
                        // Stops any timeout left from an earlier scan before the new pairing
                        // begins.
                        refreshJob?.cancel()
                        updateState { (this as SessionsUiState).copy(connectingLoading = true) }
                        when (val result = authRepository.approveQrPairing(event.token)) {
                            is ResultState.Success<*> -> {
                                // Compares the list with the IDs recorded above; if a new device
                                // already appears, the pairing wait ends at once.
                                if ((currentState as SessionsUiState).sessions.hasNewDeviceIds(activeDeviceIds)) {
                                    cancelAndReset()
                                } else {
                                    scheduleRefresh()
                                    // The fetch coroutine is separate and keeps running; only an
                                    // older timeout is cancelled before a new one takes its place.
                                    refreshJob?.cancel()
                                    // Stop waiting for the new device after a timeout
                                    refreshJob = launchInViewModelScope {
                                        delay(15_000)
                                        // Resets only if connectingLoading is still set after the
                                        // 15,000 ms wait.
                                        if ((currentState as SessionsUiState).connectingLoading) {
                                            cancelAndReset()
                                        }
                                    }
                                }
                            }

                            is ResultState.Error<*> -> {
                                emitError(result.error)
                                cancelAndReset()
                            }
                        }
                    }
                }

                is OnDeviceAuthFailed -> {
                    emitShowMessage(
                        MessageData(
                            text = event.message,
                            level = ErrorType.ERROR
                        )
                    )
                }
            }
        }
    }

    /** On resume: refreshes the list and approves a pairing code the camera page left on this entry. */
    fun handleNavigation(navigator: NavHostController, event: Lifecycle.Event = Lifecycle.Event.ON_RESUME) {
        launchInViewModelScope { CameraResultObserver(event, this@SessionsViewModel, navigator) }
    }

    /**
     * Returns true when the list has more non-null IDs than the recorded set, or any ID is missing
     * from it; for example, with recorded {a, b} and list IDs [b, c] the sizes match, but c is
     * new, so the result is true.
     */
    fun List<AuthEntity.Session>.hasNewDeviceIds(activeDeviceIds: Set<String>) =
        mapNotNull { session -> session.deviceId }.let {
            it.size > activeDeviceIds.size || it.any { it !in activeDeviceIds }
        }

    fun scheduleRefresh() {
        if (isRefreshScheduled) return
        isRefreshScheduled = true
        launchInViewModelScope {
            try {
                when (val result = sessionsUseCase.fetchActiveSessions()) {
                    is ResultState.Success<*> -> {}
                    is ResultState.Error<*> -> {
                        emitError(result.error)
                        // A failed fetch always emits the error, but it sets isFailure only when
                        // no pairing is in progress.
                        if (!(currentState as SessionsUiState).connectingLoading) {
                            updateState { (this as SessionsUiState).copy(isFailure = true) }
                        }
                    }
                }
            } finally {
                isRefreshScheduled = false
            }
        }
    }

    /**
     * Ends a pairing attempt in three cases: the approval failed, the new device is already
     * listed, or the timeout ran out.
     */
    private suspend fun cancelAndReset() {
        refreshJob?.cancel()
        refreshJob = null
        updateState { (this as SessionsUiState).copy(connectingLoading = false) }
    }
}
