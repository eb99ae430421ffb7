/*
 * Settings view model that launches its startup jobs when it is created and hands each event to a
 * destination handler in a separate coroutine. It also guards logout with the isLoggingOut flag in
 * its state.
 */
package view

import app.account.AuthStore
import app.core.DeviceUtils
import app.socket.AuthenticationHandler
import app.socket.ChatDataSource
import app.base.BaseViewModel
import app.base.UiState
import kotlinx.coroutines.flow.collectLatest
import repository.SocketRepository
import repository.UserRepository

class SettingsViewModel(
    val profileUseCase: AuthStore,
    val userRepository: UserRepository,
    val socketRepository: SocketRepository,
    val deviceUtils: DeviceUtils,
    val logoutHandler: ChatDataSource,
    val handler: AuthenticationHandler
) : BaseViewModel<SettingsState>() {

    init {
        launchInViewModelScope { ProfileLoader(this@SettingsViewModel) }
        launchInViewModelScope { UserIdSyncJob(this@SettingsViewModel).run() }
        launchInViewModelScope { MobileNumberLoader(this@SettingsViewModel) }
        // collectLatest cancels the collector's work on an earlier picture update when a newer one
        // arrives.
        launchInViewModelScope { socketRepository.observeProfilePictureUpdate().collectLatest(ProfilePictureUpdateCollector(this@SettingsViewModel)) }
        launchInViewModelScope { ProfileStateUpdater(this@SettingsViewModel) }
    }

    override fun getInitialState(): SettingsState = SettingsState()

    fun onEvent(event: SettingsEvent) {
        launchInViewModelScope { SettingsDestinationHandler(event, this@SettingsViewModel).run() }
    }

    suspend fun confirmLogout() {
        // Repeated calls return at once while a logout is already in progress.
        if ((currentState as SettingsState).isLoggingOut) return
        // The flag is set before refreshChats is awaited, so any call arriving during the wait
        // sees it and returns.
        updateState { copy(isRefreshing = false, isLoggingOut = true) }

        // A false result from refreshChats triggers a second state update.
        if (!logoutHandler.refreshChats(false)) {
            // Clearing the flag lets the user retry logout; a true result leaves it set.
            updateState { copy(isLoggingOut = false) }
        }
    }
}
