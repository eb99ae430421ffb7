/*
 * Asks the repository to leave this chat, then emits navigate-back on success or the returned
 * error otherwise.
 */
package app.chat4

import entity.ResultState

class LeaveGroupCoroutine(private val viewModel: GroupChatViewModel) {
    suspend fun run() {
        when (val result = viewModel.groupRepository.leaveGroup(viewModel.chatId)) {
            is ResultState.Success -> viewModel.emitNavigateBack()
            is ResultState.Error -> viewModel.emitError(result.error)
        }
    }
}
