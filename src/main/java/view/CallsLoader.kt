/*
 * Checks the incoming-call permission and shows the loading state, then collects every call into a
 * ChatListCollector until the flow ends.
 */
package view

import app.chats.ChatListCollector

internal suspend fun CallsLoader(owner: CallsViewModel) {
    owner.checkIncomingCallPermission()
    owner.updateState {
        CallsUiState.Loading
    }
    val flow = owner.callRepository.getAllCalls()
    flow.collect(ChatListCollector(owner, 10))
}
