package chat2

import app.chat.ChatPageViewModel
import kotlinx.coroutines.delay

class ScrollToBottomAfterDelay(
    private val viewModel: ChatPageViewModel,
    private val targetChatId: String,
) {
    suspend operator fun invoke() {
        // Waits 500 ms before acting.
        delay(500)
        // Read after the delay, so a chat switch during the wait is seen.
        val currentState = viewModel.getState<ChatState>()
        // Only act if the screen still shows the chat this was scheduled for
        if (currentState.ownerKey == targetChatId) {
            viewModel.updateState {
                it.copy(scrollToHistoryStart = true)
            }
        }
    }
}
