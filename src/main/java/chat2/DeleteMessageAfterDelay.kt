/*
 * Highlights a message for about 750 ms after a 300 ms pause, then drops its pendingSends entry;
 * each highlight change only happens while scrollToMessageId still matches this message.
 */
package chat2

import app.chat.ChatPageViewModel
import dataModel.Message
import kotlinx.coroutines.delay

class DeleteMessageAfterDelay(
    private val viewModel: ChatPageViewModel,
    private val message: Message
) {
    suspend fun run() {
        delay(300)
        // Only act while the state still points at this message
        if (viewModel.state.scrollToMessageId == message.id) {
            viewModel.updateState { state ->
                state.copy(highlightMessageId = message.id)
            }
        }

        delay(750)
        if (viewModel.state.scrollToMessageId == message.id) {
            viewModel.updateState { state ->
                state.copy(highlightMessageId = null)
            }
        }
        // The final removal runs whatever the scroll target is by then.
        delay(300)
        viewModel.pendingSends.remove(message.id)
    }

}
