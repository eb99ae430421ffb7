/*
 * Two-stage timer: the scroll target is reset after 750 ms, and chatId leaves pendingMessageIds
 * about 1050 ms after start.
 */
package app.chat

import kotlinx.coroutines.delay

/**
 * Waits briefly, clears the scroll target if it still points at [chatId], then waits again and
 * removes [chatId] from the pending message ids.
 */
public class DelayedCleanupTask(
    private val viewModel: ChatPageViewModel,
    private val chatId: String,
) {

    public suspend fun run() {
        delay(750L)
        // The check keeps a different target set during the wait.
        if (viewModel.uiState.value.scrollToMessageId == chatId) {
            viewModel.updateState { it.copy(scrollToMessageId = null) }
        }
        delay(300L)
        // Removal happens whether or not the target was cleared.
        viewModel.pendingMessageIds.remove(chatId)
    }
}
