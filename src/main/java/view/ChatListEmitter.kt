/*
 * Collects each emitted batch of chat lists and pushes it into the home view model's state. If a
 * list was selected and its id is absent from the batch, the view model's pending job is cancelled
 * and cleared first. That flag also goes into the state update.
 */
package view

import dataModel.ChatList
import kotlinx.coroutines.flow.FlowCollector
import app.groupchat.MemberListFilter

class ChatListEmitter(
    private val viewModel: HomePageViewModel
) : FlowCollector<List<ChatList>> {

    override suspend fun emit(chatLists: List<ChatList>) {
        val selectedId = viewModel.currentState().selectedChatListId
        // The selected list is no longer among the emitted lists.
        val shouldRunReconnect = selectedId != null &&
            chatLists.none { list -> list.id == selectedId }
        if (shouldRunReconnect) {
            viewModel.pendingJob?.cancel()
            viewModel.pendingJob = null
        }
        viewModel.updateState(MemberListFilter(1, chatLists, shouldRunReconnect))
    }
}
