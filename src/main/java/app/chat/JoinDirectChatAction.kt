/*
 * Sends the socket join event for a direct chat at most once per receiver, holding the view
 * model's mutex so that the duplicate check and the update of draftText cannot interleave.
 */
package app.chat

import app.chat.status.ChatType
import app.config.LogRegistry
import kotlinx.coroutines.sync.withLock

class JoinDirectChatAction(private val owner: ChatPageViewModel) {

    suspend operator fun invoke() {
        owner.mutex.withLock {
            val current = owner.currentState
            // Nothing is sent while chat lock access is withheld or the contact is blocked.
            if (!current.chatLockAccessGranted || current.isContactBlocked) return

            val receiverId = owner.getReceiverId()
            if (receiverId.isEmpty()) {
                LogRegistry.DEFAULT.w { "ChatPageVM: joinChat receiverId is empty" }
                return
            }
            // draftText holds the last receiver joined, so calling this twice with receiver b
            // sends once and then returns early.
            if (owner.draftText == receiverId) {
                LogRegistry.DEFAULT.i {
                    "ChatPageVM: skip duplicate CHAT_JOIN chatId=${owner.chatId} receiverId=$receiverId"
                }
                return
            }

            // Resetting this to null makes DirectChatContactCollector treat the cached result as
            // allowed on its next emission.
            owner.cachedResult = null
            owner.draftText = receiverId
            val contentType = ChatType.DIRECT
            owner.socketRepository.sendChatJoinEvent(
                receiverId = receiverId,
                chatId = owner.chatId,
                chatType = contentType.name,
            )
            LogRegistry.DEFAULT.i {
                "ChatPageVM: joined direct chat chatId=${owner.chatId} receiverId=$receiverId"
            }
        }
    }
}
