/*
 * Waits 500 ms, then clears the scroll target only if it still names chatId, so a newer target
 * survives.
 */
package app.chat

import kotlinx.coroutines.delay

public class PinnedRetryTask(
    private val viewModel: ChatPageViewModel,
    private val chatId: String,
) {

    public suspend fun run() {
        delay(500L)
        if (viewModel.uiState.value.scrollToMessageId == chatId) {
            viewModel.updateState { it.copy(scrollToMessageId = null) }
        }
    }
}
