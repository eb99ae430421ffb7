/*
 * Waits half a second, then clears the chat page's scroll target.
 */
package app.chat

import kotlinx.coroutines.delay

public class PinnedRefreshTask(
    private val viewModel: ChatPageViewModel,
    private val chatId: String,
) {

    public suspend fun run() {
        delay(500L)
        // Cleared only while it still equals chatId, so a target set during the wait is kept.
        if (viewModel.uiState.value.scrollToMessageId == chatId) {
            viewModel.updateState { it.copy(scrollToMessageId = null) }
        }
    }
}
