/*
 * Mirrors this chat's pinned message ids from the repository into view-model state while
 * collection runs.
 */
package chat2

import app.chat.ChatPageViewModel

class PinnedMessagesObserver(
    private val viewModel: ChatPageViewModel
) {
    suspend fun observe() {
        viewModel.chatRepository.observePinnedMessageIds(viewModel.chatId)
            .collect {
                // Bumping the version makes each emission a distinct state, even with an unchanged
                // id list.
                viewModel.updateState { s ->
                    s.copy(
                        pinnedMessageIds = it,
                        pinStateVersion = s.pinStateVersion + 1
                    )
                }
            }
    }
}
