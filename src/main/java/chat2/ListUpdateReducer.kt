/*
 * Reducer that replaces either the pinned list or the main message list in ChatState, with kind
 * choosing which.
 */
package chat2

import app.chat.ChatPageViewModel
import dataModel.Message

internal class MessageListUpdate(
    private val newList: List<Message>,
    private val viewModel: ChatPageViewModel,
    private val kind: Int
) : Function1<ChatState, ChatState> {
    override fun invoke(state: ChatState): ChatState {
        // Every kind except 1 sets pinned messages and recomputes the active pinned index from the
        // old index and the new list.
        return when (kind) {
            0 -> state.copy(
                pinnedMessages = newList,
                activePinnedIndex = viewModel.computeActivePinnedIndex(state.activePinnedIndex, newList)
            )
            // Kind 1 copies paging flags from the message store and clears editing.
            1 -> state.copy(
                messages = newList,
                canLoadOlder = viewModel.messageStore.getPagingState().canLoadOlder,
                canLoadNewer = viewModel.messageStore.getPagingState().canLoadNewer,
                editingMessageId = null
            )
            else -> state.copy(
                pinnedMessages = newList,
                activePinnedIndex = viewModel.computeActivePinnedIndex(state.activePinnedIndex, newList)
            )
        }
    }
}
