/*
 * Routes one socket event payload to the shared CallStateController that chatSocket holds, with
 * caseId fixing which event an instance handles. Cases 0, 1, 3 and the rest store or emit their
 * payload on chatSocket's flows, case 2 settles an outbound message and case 4 starts a coroutine.
 * A payload of the wrong type throws ClassCastException.
 */
package app.messaging

import app.model.ConnectionStatus
import co.touchlab.kermit.Logger
import dataModel.ChatJoinAck
import dataModel.UserPresence
import kotlinx.coroutines.launch

class ChatSocketCallbacks(
    val chatSocket: CallStateController,
    val caseId: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> (p1 as ConnectionStatus).let { status -> chatSocket.connectionState.value = status }
        1 -> (p1 as ChatJoinAck).let { ack -> chatSocket.appStateChanges.tryEmit(ack); Unit }
        // All three stores are cleared before the waiter is completed, so a resumed sender no
        // longer finds the id pending. A repeated ACK finds no waiter, and only logs.
        2 -> (p1 as String).let { clientMessageId ->
            val queue = chatSocket.outboundMessageQueue
            queue.pendingIds.remove(clientMessageId)
            queue.pendingMessages.remove(clientMessageId)
            OutboundMessageStore.messages.remove(clientMessageId)
            queue.ackWaiters.remove(clientMessageId)?.complete(true)
            Logger.i("OutboundMessageQueue: ACK clientMessageId=$clientMessageId")
        }
        // The log records whether tryEmit accepted the id and how many subscribers were listening.
        3 -> (p1 as String).let { deletedChatId ->
            Logger.i(
                "ChatSocketDataSourceImpl: onChatDeleted chatId=$deletedChatId emitted=${chatSocket.chatDeletedEvents.tryEmit(deletedChatId)}" +
                    " subscribers=${chatSocket.chatDeletedEvents.subscriptionCount.value}"
            )
        }
        4 -> (p1 as String).let { userId ->
            chatSocket.scope.launch(block = UserEventTask(userId, chatSocket, null))
            Unit
        }
        else -> (p1 as UserPresence).let { presence -> chatSocket.messageAcks.tryEmit(presence); Unit }
    }
}
