/*
 * Pushes a message list into chat state. isInitialLoadRunning is set but never cleared here, so
 * every call after the first sends a null canEditAnchor. A non-null anchor from updateCanEdit is
 * also marked in messageBuffer through setLoaded.
 */
package app.groupchat

import app.chatstate.MessagesStateUpdate
import dataModel.Message
import kotlinx.coroutines.CoroutineScope

suspend fun initialLoad(groupChatVm: GroupChatViewModel, messages: List<Message>, scope: CoroutineScope) {
    var canEditAnchor: String? = null
    // Only the first run recomputes edit permissions; the state update always happens.
    if (!groupChatVm.isInitialLoadRunning) {
        groupChatVm.isInitialLoadRunning = true
        canEditAnchor = groupChatVm.updateCanEdit(messages)
        canEditAnchor?.let { anchor ->
            groupChatVm.messageBuffer.setLoaded(anchor, false)
        }
    }
    groupChatVm.refreshState(MessagesStateUpdate(messages, canEditAnchor, groupChatVm, 10))
}
