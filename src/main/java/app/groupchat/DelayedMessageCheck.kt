/*
 * After 300 ms, marks the message read unless it is the current scroll target or pending tracking
 * is disabled.
 */
package app.groupchat

import dataModel.Message
import kotlinx.coroutines.delay
import app.chat.MessageStateUpdater

suspend fun GroupChatViewModel.delayedMessageCheck(message: Message) {
    delay(300)
    val state = currentState
    if (state.scrollToMessageId != message.id && pendingMessageIds.current().enabled) {
        updateState { MessageStateUpdater.markRead(message) }
    }
}
