/*
 * Clears the join flag under sendMutex so a later join can send again, then sends a group leave
 * event after releasing the lock.
 */
package app.chat4

import kotlinx.coroutines.sync.Mutex
import repository.SocketRepository

suspend fun leaveGroupChatCoroutine(viewModel: GroupChatViewModel) {
    val mutex: Mutex = viewModel.sendMutex
    mutex.lock()
    try {
        viewModel.isSearching = false

    } finally {
        mutex.unlock()
    }
    val socketRepository1 : SocketRepository = viewModel.socketRepository
    val chatId : String = viewModel.chatId
    socketRepository1.sendChatLeaveEvent(chatId, chatId, "GROUP")
}
