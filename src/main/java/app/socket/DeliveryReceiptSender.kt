/*
 * Delivery receipts for received direct messages: one DIRECT_MESSAGE_DELIVERED_ACK per chat and
 * sender, naming the newest delivered message id (the server moves its delivered cursor up to it).
 */
package app.socket

import dataModel.Message
import dataSource.socket.models.DirectMessageDeliverAck
import events.SocketEventType
import kotlinx.serialization.json.Json

/** Returns the chat/sender pairs whose ack could not be emitted. */
fun SocketMessageSender.sendDeliveryReceipts(messages: List<Message>): List<Pair<String, String>> =
    messages.filter { !it.senderId.isNullOrBlank() }
        .groupBy { it.chatId to it.senderId!! }
        .filterNot { (key, group) ->
            val ack = DirectMessageDeliverAck(key.first, group.maxOf { it.id }, key.second)
            emitSocketEvent(SocketEventType.DIRECT_MESSAGE_DELIVERED_ACK, Json.encodeToString(DirectMessageDeliverAck.serializer(), ack))
        }.keys.toList()
