/*
 * Home view model that starts profile, user id, mobile number, initial data and profile picture
 * work when created. It guards logout with an isLoggingOut flag and turns each SettingsEvent into
 * a navigation job.
 */
package view

import app.account.ProfileUseCase
import app.auth.LogoutHandler
import app.base.BaseViewModel
import app.base.UiState
import app.files.DeviceUtils
import repository.SocketRepository
import repository.UserRepository

class HomeViewModel(
    private val profileUseCase: ProfileUseCase,
    private val userRepository: UserRepository,
    private val socketRepository: SocketRepository,
    private val deviceUtils: DeviceUtils,
    private val logoutHandler: LogoutHandler
) : BaseViewModel<SettingsState>() {

    /**
     * Each job receives this view model and is started through launchSafely in the listed order.
     */
    init {
        launchSafely(LoadProfileCoroutine(this))
        launchSafely(UserIdLoadCoroutine(this))
        launchSafely(MobileNumberLoadCoroutine(this))
        launchSafely(InitialLoadCoroutine(this))
        launchSafely(ObserveProfilePictureCollector(this))
    }

    suspend fun logout() {
        // Returns at once if a logout is already running. The flag is set before the suspending
        // call, so repeated calls start only one logout.
        if ((currentState as SettingsState).isLoggingOut) return
        updateState { copy(isLoggingOut = true) }
        val loggedOut = logoutHandler.refreshChats(false)
        // The flag is only cleared when the logout did not go through.
        if (loggedOut) return
        updateState { copy(isLoggingOut = false) }
    }

    override fun getInitialState(): SettingsState = SettingsState()

    fun onEvent(event: SettingsEvent) {
        launchSafely(NavigateToDestination(event,this@HomeViewModel))
    }

}
