package view

import app.account.AuthStore
import app.core.DeviceUtils
import app.messaging.CallStepHandler
import app.base.BaseViewModel
import app.base.UiState
import repository.SocketRepository
import repository.UserRepository

class SettingsViewModel(
    val profileUseCase: AuthStore,
    val userRepository: UserRepository,
    val socketRepository: SocketRepository,
    val deviceUtils: DeviceUtils,
    val logoutHandler: CallStepHandler
) : BaseViewModel<SettingsState>() {

    /**
     * Five jobs start on construction in the view-model scope, none waiting for another.
     */
    init {
        launchInViewModelScope { ProfileLoader(this@SettingsViewModel).run() }
        launchInViewModelScope { UserIdSyncJob(this@SettingsViewModel).run() }
        launchInViewModelScope { MobileNumberLoader(this@SettingsViewModel).run() }
        launchInViewModelScope { ProfilePictureObserver(this@SettingsViewModel).run() }
        launchInViewModelScope { ProfileStateUpdater(this@SettingsViewModel).run() }
    }

    override fun getInitialState(): SettingsState = SettingsState()

    fun onEvent(event: MarkerInterface) {
        launchInViewModelScope { SettingsDestinationHandler(event, this@SettingsViewModel).run() }
    }

    suspend fun confirmLogout() {
        // Returns early while a logout is in progress, so repeated confirms do nothing.
        if ((currentState as SettingsState).isLoggingOut) return
        updateState(StateUpdateLambda(11))

        // A false result from setActive triggers a second state update.
        if (!logoutHandler.setActive(false)) {
            updateState(StateUpdateLambda(12))
        }
    }
}
