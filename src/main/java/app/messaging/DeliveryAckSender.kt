/*
 * Sends one delivery ack per chat and sender over the socket, naming that pair's last message in
 * list order.
 */
package app.messaging

import dataModel.Message
import dataSource.socket.models.DirectMessageDeliverAck
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import events.SocketEventType

internal class DeliveryAckSender(
    private val messages: List<Message>,
    private val sender: SocketMessageSender
) {
    fun sendAcks() {
        // groupBy keeps input order; e.g. m1, m2 from s and m3 from t in chat c yield acks for m2
        // and m3.
        messages.groupBy { Pair(it.chatId, it.senderId.orEmpty()) }.forEach { (key, group) ->
            val lastMessage = group.lastOrNull() ?: return@forEach
            val payload = DirectMessageDeliverAck(
                key.first,
                lastMessage.id,
                key.second
            )
            sender.emitEvent(
                SocketEventType.DIRECT_MESSAGE_DELIVERED_ACK,
                Json { ignoreUnknownKeys = true }.encodeToString(payload)
            )
        }
    }
}
