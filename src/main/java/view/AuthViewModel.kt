/*
 * Keeps login screen state, starting from a fresh LoginState, and passes each LoginEvent to
 * loginRedirectJob, whose suspend callback runs inside launchSafely.
 */
package view

import app.base.BaseViewModel
import app.base.UiState
import repository.UserRepository
import useCase.AuthUseCase

class AuthViewModel(
    val authUseCase: AuthUseCase,
    val userRepository: UserRepository
) : BaseViewModel<LoginState>() {

    override fun getInitialState(): LoginState =
        LoginState()

    fun onEvent(event: LoginEvent) {
        launchSafely { loginRedirectJob(event, this@AuthViewModel)() }
    }
}
