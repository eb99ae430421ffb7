package chat2

import app.chat.ChatPageViewModel
import dataModel.Message

import kotlinx.coroutines.delay

/**
 * Updates the state in two timed stages while [message] is still the scroll target,
 * then hands the message id to `pendingSends`.
 */
private class ResendMessageJob(
    private val viewModel: ChatPageViewModel,
    private val message: Message,
) {
    suspend fun run() {
        delay(300)
        // Each stage runs only while this message is still the scroll target, so scrolling
        // elsewhere skips it.
        if (viewModel.state.scrollToMessageId == message.id) {
            viewModel.updateState(MessageIdReducer(message = message, stage = 2))
        }
        delay(750)
        if (viewModel.state.scrollToMessageId == message.id) {
            viewModel.updateState(ChatStateMapper(5))
        }
        delay(300)
        // Always completes, even when both stages were skipped.
        viewModel.pendingSends.complete(message.id)
    }
}
