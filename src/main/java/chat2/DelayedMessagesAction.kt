package chat2

import androidx.compose.runtime.withFrameNanos

class DelayedMessagesAction(
    private val onReady: (OnFileSelected) -> Unit,
    private val messages: ArrayList<String>,
    private val uiState: ChatState,
    private val flag: Boolean
) {
    /**
     * Calls onReady exactly once per run, after the awaited frame.
     */
    suspend fun run() {
        // Wait for the next frame before handing the selection over
        withFrameNanos { }
        // uiState.inputText is read after the frame, so edits made before that frame are included.
        onReady(OnFileSelected(messages, uiState.inputText, flag))
    }
}
