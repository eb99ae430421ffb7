/*
 * Sends a group CHAT_JOIN event for the view model's chat and sets isSearching, holding sendMutex
 * so it cannot interleave with leaveGroupChatCoroutine.
 */
package app.chat4

import kotlinx.coroutines.sync.Mutex
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import repository.SocketRepository

suspend fun joinGroupChatCoroutine(viewModel: GroupChatViewModel) {
    val mutex: Mutex = viewModel.sendMutex
    mutex.lock()
    try {
        // A join that was already sent and not yet cleared by a leave is only logged, not sent
        // again.
        if (viewModel.isSearching) {
            val message: String = "GroupChatPageVM: skip duplicate CHAT_JOIN chatId=${viewModel.chatId}"
            val logger = Log2.instance
            // Log only when the configured minimum level lets Info through
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
        } else {
            val socketRepository1 : SocketRepository = viewModel.socketRepository
            val chatId : String = viewModel.chatId
            // The chat id fills both id arguments, and the flag is set only after the send
            // returns, so a send that throws leaves it false and a later call can retry.
            socketRepository1.sendChatJoinEvent(chatId, chatId, "GROUP")
            viewModel.isSearching = true

        }

    } finally {
        mutex.unlock()
    }
}
