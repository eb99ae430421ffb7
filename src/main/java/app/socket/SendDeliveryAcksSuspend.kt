/*
 * Sends one acknowledgement per sender within each chat, not one per message. For example, m1 and
 * m2 from u1 in c1 plus m3 from u2 in c1 send two acks: (c1, m1, u1) and (c1, m3, u2).
 */
package app.socket

import events.SocketEventType
import dataModel.Message
import dataSource.socket.models.DirectMessageDeliverAck
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Emits one `DIRECT_MESSAGE_DELIVERED_ACK` per (chatId, senderId) group of
 * [messages], carrying the id of the first message of each group.
 */
internal class SendDeliveryAcksSuspend(
    private val messages: List<Message>,
    private val sender: SocketMessageSender,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // mutableMapOf keeps insertion order, so acks go out in the order in which each group
        // first appears.
        val groups = mutableMapOf<Pair<String, String>, MutableList<Message>>()
        for (msg in messages) {
            val chatId = msg.chatId
            // Messages with a null senderId are grouped under the empty string.
            val senderId = msg.senderId ?: ""
            groups.getOrPut(chatId to senderId) { mutableListOf() }.add(msg)
        }
        for ((key, group) in groups) {
            val chatId = key.first
            val senderUserId = key.second
            val first = group.firstOrNull() ?: continue
            val messageId = first.id
            // Each event is encoded with encodeDefaults on, so fields left at their default values
            // still appear in the JSON.
            sender.emitSocketEvent(
                SocketEventType.DIRECT_MESSAGE_DELIVERED_ACK,
                Json { encodeDefaults = true }.encodeToString(
                    DirectMessageDeliverAck(chatId, messageId, senderUserId),
                ),
            )
        }
    }
}
