/*
 * Loads older messages, records the last sort id for pending sends (null when empty), then
 * publishes the list.
 */
package chat2

import app.chat.ChatPageViewModel

private suspend fun ChatPageViewModel.updateLastSortId() {
    updateState { it.copy(hasAnimatedForOutOfContactScreen = true) }
    messageStore.loadOlderMessages()
    val msgs = messageStore.getMessages()
    pendingSends.lastSortId = msgs.lastOrNull()?.sortId
    updateState { it.withMessages(msgs) }
}
