package view

import app.base.BaseViewModel
import app.base.UiState
import repository.UserRepository
import useCase.AuthUseCase

class AuthViewModel(
    private val authUseCase: AuthUseCase,
    private val userRepository: UserRepository
) : BaseViewModel<LoginState>() {

    /**
     * The screen starts with no number and the button not loading; loginRedirectJob relies on this
     * being a LoginState.
     */
    override fun getInitialState(): LoginState =
        LoginState()
}
