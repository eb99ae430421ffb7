/*
 * Unblocks the chat's other user while isUnblockingUser is set. On success it clears isUserBlocked
 * and reloads the messages. On failure it passes the error to emitError.
 */
package chat2

import app.chat.ChatPageViewModel
import entity.ResultState

class UnblockUserAction(
    private val viewModel: ChatPageViewModel,
) {
    suspend fun run() {
        viewModel.updateState { copy(isUnblockingUser = true) }
        // The finally block clears the flag even if unblocking throws.
        try { unblockAndReload() }
        finally { viewModel.updateState { copy(isUnblockingUser = false) } }
    }

    private suspend fun unblockAndReload() {
        // The contact's userId comes first, with the state's otherSideUserId as the fallback.
        val userId = viewModel.contact?.userId ?: (viewModel.state as ChatState).otherSideUserId
        when (val result = viewModel.blockUserUseCase.unblockUser(userId)) {
            is ResultState.Success -> {
                viewModel.updateState { copy(isUserBlocked = false) }
                viewModel.reloadMessages()
            }
            is ResultState.Error -> viewModel.emitError(result.error)
        }
    }
}
