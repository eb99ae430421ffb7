/*
 * Clears the join flags under sendMutex, then marks the state LEAVING and sends the leave for this
 * chat over the socket.
 */
package app.groupchat

import kotlinx.coroutines.sync.withLock

suspend fun leaveGroupCoroutine(viewModel: GroupChatViewModel) {
    viewModel.sendMutex.withLock {
        viewModel.isLocked = false
        viewModel.isRecording = false
    }
    viewModel.updateState { copy(status = GroupChatStatus.LEAVING) }
    viewModel.socketRepository.sendGroupChatLeave(viewModel.chatId)
}
