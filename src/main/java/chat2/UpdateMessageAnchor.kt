package chat2

import app.chat.ChatPageViewModel

/**
 * Passes the anchor coordinates and the id of the message being replied to, if any,
 * to the view model.
 */
private class UpdateMessageAnchor(
    private val viewModel: ChatPageViewModel,
    private val anchorX: Double,
    private val anchorY: Double,
) {
    suspend fun run() {
        // Reply id is read at run time; null when not replying.
        viewModel.updateMessageAnchor(
            anchorX,
            anchorY,
            viewModel.state.replyingToMessage?.id,
        )
    }
}
