/*
 * Unblocks the other chat user through the block use case, then clears the blocked flag and
 * refreshes the chat, or emits the error.
 */
package app.chat

import entity.ResultState

internal suspend fun ChatPageViewModel.unblockContact() {
    try {
        updateState { copy(isLoading = true) }
        // The UI state is only consulted when the contact has no user id
        val userId = contact?.userId ?: getUiState().otherSideUserId
        when (val result = blockUserUseCase.unblockUser(userId)) {
            is ResultState.Success -> {
                updateState { copy(isBlocked = false) }
                refreshChat()
            }

            is ResultState.Error -> {
                emitError(result.error)
            }
        }
    } finally {
        // This sits in finally, so both flags reset even when the unblock call throws.
        isUnblocking = false
        updateState { copy(isLoading = false) }
    }
}
