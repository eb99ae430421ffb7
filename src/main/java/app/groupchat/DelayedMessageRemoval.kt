/*
 * Clears the scroll target after 750 ms if it still points at this message, then drops its pending
 * id 300 ms later.
 */
package app.groupchat

import dataModel.Message
import kotlinx.coroutines.delay

suspend fun GroupChatViewModel.delayedMessageRemoval(message: Message) {
    delay(750)
    if (currentState.scrollToMessageId == message.id) {
        updateState { ChatStateReducer.clearScrollTarget() }
    }
    delay(300)
    pendingMessageIds.remove(message.id)
}
