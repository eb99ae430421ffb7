/*
 * Asks the view model's block use case to block its user id, logging on success and handing any
 * error to the view model's error emitter.
 */
package app.model.chat

import app.logging.Log2 as Log
import entity.ResultState

/**
 * Coroutine to block a user.
 */
class BlockUserCoroutine(private val viewModel: UserProfileViewModel) {
    suspend operator fun invoke() {
        when (val state = viewModel.blockUserUseCase.blockUser(viewModel.userId)) {
            is ResultState.Success -> {
                Log.i { "UserProfilePageVM: User blocked successfully" }
            }
            is ResultState.Error -> {
                viewModel.emitError(state.error)
            }
        }
    }
}
