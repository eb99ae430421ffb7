/*
 * Collects the socket repository's chat-deleted stream into a ChatPageCollector, suspending until
 * that stream completes.
 */
package chat2

import app.chat.ChatPageViewModel

internal class ChatDeletedObserver(
    private val viewModel: ChatPageViewModel
) {
    suspend fun observe() {
        viewModel.socketRepository.observeChatDeleted().collect(
            ChatPageCollector(viewModel, 1)
        )
    }
}
