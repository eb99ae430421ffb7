/*
 * Streams typing status for the current chat id and pushes each update into view-model state
 * through a mapper.
 */
package chat2

import app.chat.ChatPageViewModel
import kotlinx.coroutines.flow.collectLatest

internal class TypingStatusObserver(private val viewModel: ChatPageViewModel) {
    suspend fun observe() =
        viewModel.socketRepository
            .observeTypingForChat(viewModel.chatId)
            .collectLatest { status ->
                viewModel.updateState(MessageTypingMapper(status, 0))
            }
}
