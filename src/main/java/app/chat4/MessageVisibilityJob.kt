package app.chat4

import chat2.MessageIdReducer
import dataModel.Message
import kotlinx.coroutines.delay

/**
 * Waits 300 ms, then applies a reducer for [message] unless it is the message
 * currently being scrolled to or the tracker flag is off.
 */
suspend fun messageVisibilityJob(
    viewModel: GroupChatViewModel,
    message: Message,
) {
    // If the calling job is cancelled within these 300 ms, no update is made.
    delay(300)
    // Read after the delay so the latest scroll target is checked.
    val st = viewModel.currentState() as GroupChatState
    if (st.scrollToMessageId != message.id &&
        viewModel.unreadTracker.current().value) {
        viewModel.updateState(MessageIdReducer(message, 6))
    }
}
