/*
 * After 750 ms, drops the scroll target if it is still this message, then 300 ms later removes the
 * id from pendingMessageIds.
 */
package app.groupchat

import kotlinx.coroutines.delay

suspend fun clearStatusCoroutine(
    viewModel: GroupChatViewModel,
    messageId: String
) {
    delay(750)
    if ((viewModel.currentState as GroupChatState).scrollToMessageId == messageId) {
        viewModel.updateState { copy(scrollToMessageId = null) }
    }
    delay(300)
    viewModel.pendingMessageIds.remove(messageId)
}
