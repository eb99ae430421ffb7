/*
 * Runs when leaving a direct chat. It first clears the draft and cached result under the view
 * model's mutex, then sends a leave event over the socket.
 */
package app.chat

import app.chat.status.ChatType
import kotlinx.coroutines.sync.withLock

public class ChatLeaveHandler(
    private val viewModel: ChatPageViewModel,
) {

    public suspend fun run() {
        // The mutex makes both fields clear together, with no interleaving from other code holding
        // the same lock.
        viewModel.mutex.withLock {
            viewModel.draftText = null
            viewModel.cachedResult = null
        }
        // Tell the peer we left the direct chat, unless the contact is blocked
        val receiverId = viewModel.getReceiverId()
        // An empty receiver id skips the send.
        if (receiverId.isNotEmpty() && !viewModel.uiState.value.isContactBlocked) {
            viewModel.socketRepository.sendChatLeaveEvent(
                receiverId = receiverId,
                chatId = viewModel.chatId,
                chatType = ChatType.DIRECT.name,
            )
        }
    }
}
