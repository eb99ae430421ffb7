/*
 * Forwards this chat's typing statuses from the socket repository into view model state,
 * converting each through MessageTypingMapper before updateState.
 */
package app.chat4

import chat2.MessageTypingMapper
import dataModel.TypingStatus
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes typing status for this chat from SocketRepository.
 */
internal class TypingObserver(
    private val viewModel: GroupChatViewModel
) {
    suspend fun observe() {
        viewModel.socketRepository.observeTypingForChat(viewModel.chatId)
            .collectLatest { typingStatus: TypingStatus ->
                viewModel.updateState(MessageTypingMapper(typingStatus, 1))
            }
    }
}
