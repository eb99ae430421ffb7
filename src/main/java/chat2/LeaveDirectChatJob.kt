/*
 * Clears pendingText and canViewLastSeen under the send mutex, so a later join is sent again.
 * Outside the lock, it sends a leave event unless the receiver id is empty or the contact is
 * blocked.
 */
package chat2

import app.chat.ChatPageViewModel
import kotlinx.coroutines.sync.withLock
import app.chat.status.ChatType

class LeaveDirectChatJob(private val owner: ChatPageViewModel) {
    suspend fun execute() {
        owner.sendMutex.withLock {
            owner.pendingText = null
            owner.canViewLastSeen = null
        }
        val targetReceiverId = owner.receiverId
        if (targetReceiverId.isEmpty() || owner.state.isContactBlocked) return
        owner.socketRepository.sendChatLeaveEvent(
            receiverId = targetReceiverId,
            chatId = owner.chatId,
            chatType = ChatType.DIRECT.name,
        )
    }
}
