/*
 * Waits 750 ms, then clears scrollToMessageId via ViewStateTransformer kind 21 if it still equals
 * this message's id. After another 300 ms it removes the message from the unread tracker.
 */
package app.chat4

import dataModel.Message

class MessageRemovalCoroutine(
    private val viewModel: GroupChatViewModel,
    private val message: Message,
) {
    suspend fun run() {
        kotlinx.coroutines.delay(750)
        if (viewModel.currentState.scrollToMessageId == message.id) {
            viewModel.updateState(ViewStateTransformer(21))
        }
        kotlinx.coroutines.delay(300)
        viewModel.unreadTracker.remove(message.id)
    }
}
