/*
 * Clears the scroll target after 750 ms if it still points at this message, then after 300 ms more
 * drops the id from pendingMessageIds.
 */
package app.groupchat

import dataModel.Message
import kotlinx.coroutines.delay

class MessageDeleteCoroutine(
    private val viewModel: GroupChatViewModel,
    private val message: Message
) {
    suspend fun run() {
        delay(750)
        if (viewModel.currentState.scrollToMessageId == message.id) {
            viewModel.updateState(ChatStateReducer(8))
        }
        delay(300)
        viewModel.pendingMessageIds.remove(message.id)
    }
}
