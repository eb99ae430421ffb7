/*
 * Sends one direct-chat join event while holding the owner's send mutex. It returns early if the
 * contact is blocked or the receiver id is empty. It also returns early if pendingText already
 * equals that receiver id, which marks the join as already sent.
 */
package chat2

import app.chat.ChatPageViewModel
import app.logging.Log2 as Log
import kotlinx.coroutines.sync.withLock
import app.chat.status.ChatType

class JoinDirectChatJob(private val owner: ChatPageViewModel) {
    suspend fun execute() {
        owner.sendMutex.withLock {
            if (owner.state.isContactBlocked) return

            val targetReceiverId = owner.receiverId
            if (targetReceiverId.isEmpty()) {
                Log.w("ChatPageVM: joinChat receiverId is empty")
                return
            }
            // Already joined with this receiver; don't send another join event.
            if (owner.pendingText == targetReceiverId) {
                Log.i("ChatPageVM: skip duplicate CHAT_JOIN chatId=${owner.chatId} receiverId=$targetReceiverId")
                return
            }

            // Resets canViewLastSeen and stores the receiver id in pendingText before sending, so
            // a repeat call for the same receiver hits the duplicate check above.
            owner.canViewLastSeen = null
            owner.pendingText = targetReceiverId
            owner.socketRepository.sendChatJoinEvent(
                receiverId = targetReceiverId,
                chatId = owner.chatId,
                chatType = ChatType.DIRECT.name,
            )
            Log.i("ChatPageVM: joined direct chat chatId=${owner.chatId} receiverId=$targetReceiverId")
        }
    }
}
