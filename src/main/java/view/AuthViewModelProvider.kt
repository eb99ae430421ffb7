/*
 * A view model that holds the auth use case and the user repository, and starts from a new
 * AuthUiState.
 */
package view

import app.base.BaseViewModel
import base.UiEvent
import app.base.UiState
import repository.UserRepository
import useCase.AuthUseCase

class AuthViewModelProvider(
    val authUseCase: AuthUseCase,
    val userRepository: UserRepository
) : BaseViewModel<AuthUiState>() {
    override fun getInitialState(): AuthUiState = AuthUiState()

}
