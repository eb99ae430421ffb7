package chat2

import app.chat.ChatPageViewModel

/**
 * Collects the global voice player's shared state flow; never returns.
 */
class ChatFlowCollector(
    private val viewModel: ChatPageViewModel
) {
    /**
     * Run in a cancellable scope; ChatPageCollector handles each emission.
     */
    suspend fun collect() {
        viewModel.globalVoicePlayer.state.collect(ChatPageCollector(viewModel))
    }
}
