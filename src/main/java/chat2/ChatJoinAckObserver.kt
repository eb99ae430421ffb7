/*
 * Collects the socket repository's chat join acknowledgements into a ChatPageCollector, suspending
 * until that stream completes.
 */
package chat2

import app.chat.ChatPageViewModel

internal class ChatJoinAckObserver(
    private val viewModel: ChatPageViewModel
) {
    suspend fun observe() {
        viewModel.socketRepository.observeChatJoinAck().collect(
            ChatPageCollector(viewModel, 2)
        )
    }
}
