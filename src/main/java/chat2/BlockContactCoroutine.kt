/*
 * Blocks the other chat user, resolving the id from the contact or else from ChatState. On success
 * it clears pending text and last-seen access under the contact mutex, then sends a leave event
 * over the socket. On error it emits the error instead.
 */
package chat2

import app.chat.ChatPageViewModel
import entity.ResultState
import app.chat.status.ChatType
import kotlinx.coroutines.sync.withLock

private suspend fun ChatPageViewModel.blockContact() {
    // Pins stay force-preserved for the whole attempt, and the finally block resets the flag even
    // if blocking throws.
    updateState { it.copy(arePinsForcePreserved = true) }
    try {
        val targetId = contact?.userId ?: (state.value as ChatState).otherSideUserId
        when (val result = blockUserUseCase.blockUser(targetId)) {
            is ResultState.Success -> {
                contactStateMutex.withLock {
                    pendingText = null
                    canViewLastSeen = null
                }
                val leaveUserId = contact?.userId ?: (state.value as ChatState).otherSideUserId
                // An empty id skips the leave event, and a missing direct chat id is sent as an
                // empty string.
                if (leaveUserId.isNotEmpty()) {
                    socketRepository.sendChatLeaveEvent(
                        leaveUserId,
                        chatId = contact?.directChatId ?: "",
                        chatType = ChatType.DIRECT.name
                    )
                }
                updateState { it.copy(isMediaPruningStaged = false) }
            }
            is ResultState.Error -> {
                emitError(result.error)
            }
        }
    } finally {
        updateState { it.copy(arePinsForcePreserved = false) }
    }
}
