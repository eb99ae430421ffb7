/*
 * Builds a reducer that replaces the pinned messages and passes the old active pinned index
 * through clampIndex with the new list.
 */
package app.chat

import dataModel.Message

private fun ChatPageViewModel.messageListTransform(
    messages: List<Message>,
): (ChatState) -> ChatState {
    return { state ->
        state.copy(
            pinnedMessages = messages,
            activePinnedIndex = clampIndex(state.activePinnedIndex, messages)
        )
    }
}
