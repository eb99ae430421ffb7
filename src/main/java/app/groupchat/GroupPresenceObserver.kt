/*
 * Forwards group online-presence events from the socket repository to the view model as presence
 * state updates.
 */
package app.groupchat

import dataModel.GroupOnlinePresenceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.observeGroupPresence(viewModel: GroupChatViewModel) {
    // Events are dropped unless isRecording is set and the event's groupId equals chatId, and
    // collectLatest abandons an event still in progress when a newer one arrives.
    viewModel.socketRepository.observeGroupOnlinePresence().collectLatest { event ->
        if (!viewModel.isRecording || event.groupId != viewModel.chatId) return@collectLatest
        when (event) {
            is GroupOnlinePresenceEvent.Snapshot -> {
                viewModel.updateState(PresenceUpdate(event, 0))
            }
            is GroupOnlinePresenceEvent.Delta -> {
                viewModel.updateState(PresenceUpdate(event, 1))
            }
        }
    }
}
