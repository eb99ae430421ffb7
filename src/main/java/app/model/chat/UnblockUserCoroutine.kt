/*
 * Unblocks the view model's user and marks the cached contact as not blocked. It then sends a
 * navigation effect carrying the contact's direct chat id and the user id.
 */
package app.model.chat

import app.logging.Log2 as Log
import entity.ResultState

/**
 * Coroutine to unblock a user.
 */
class UnblockUserCoroutine(private val viewModel: UserProfileViewModel) {
    suspend operator fun invoke() {
        when (val state = viewModel.blockUserUseCase.unblockUser(viewModel.userId)) {
            is ResultState.Success -> {
                val currentState = viewModel.currentState
                // With no contact in the state, the flag update is skipped but the navigation
                // effect is still sent.
                currentState.contact?.let { contact ->
                    viewModel.updateState { copy(contact = contact.copy(isBlocked = false)) }
                }
            }
            is ResultState.Error -> {
                viewModel.emitError(state.error)
                return // Exit early if error occurs
            }
        }

        // Navigate back to chat
        val currentState = viewModel.currentState
        val directChatId = currentState.contact?.directChatId ?: ""
        viewModel.sendEffect(NavigateBackWithJoinChat(directChatId, viewModel.userId))

        Log.i { "ChatPageVM: User unblocked successfully" }
    }
}
