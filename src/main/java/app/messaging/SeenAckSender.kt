/*
 * Flushes pending read receipts one (chatId, senderId) group at a time, acknowledging only the
 * last id in each group. A group already covered by the stored seen watermark is skipped after
 * writing that watermark as the last message. Otherwise a DELIVERED ack may go first and must
 * succeed before SEEN is sent. Only a successful SEEN emit advances the local seen id and last
 * message; a failed emit writes nothing and moves on.
 */
package app.messaging

import app.logging.Log2 as Log
import app.sync.AdvanceSeenMsgIdTask
import app.repository.CoroutineChatDataBase
import events.SocketEventType
import dataSource.socket.models.DirectMessageDeliverAck
import dataSource.socket.models.DirectMessageSeenAck
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

internal suspend fun SocketMessageSender.sendSeenAcks(
    pending: Map<Pair<String, String>, PendingAck>
) {
    for ((group, ackData) in pending) {
        val (chatId, senderId) = group
        // A group with no ids is skipped without any writes.
        val lastSeenMsgId = ackData.ids.lastOrNull() ?: continue

        // Nothing to send when the stored seen watermark already covers
        // `lastSeenMsgId`; only the watermark is written back.
        val alreadySeen = getMySeenMessageId(chatId)
        // Ids compare as strings, so with watermark "b7" the ids "b5" and "b7" are skipped while
        // "b8" is sent; an empty watermark never skips.
        if (alreadySeen.isNotEmpty() && lastSeenMsgId <= alreadySeen) {
            Log.i("SocketMessageSender: SEEN_ACK skipped — chat=$chatId " +
                    "lastSeenMsgId=$lastSeenMsgId <= watermark=$alreadySeen")
            messageDataBase.updateLastMessage(chatId, alreadySeen)
            continue
        }

        // DELIVERED goes out before SEEN, unless the chat is the one currently open
        val delivered = !ackData.omitDeliveredAck && myIdProvider.state.openChatId != chatId
        if (delivered) {
            val deliverPayload = Json { encodeDefaults = true }.encodeToString(
                DirectMessageDeliverAck(
                    chatId = chatId,
                    lastDeliveredMsgId = lastSeenMsgId,
                    userId = senderId
                )
            )
            val deliverOk = emitEvent(
                SocketEventType.DIRECT_MESSAGE_DELIVERED_ACK,
                deliverPayload
            )
            if (!deliverOk) {
                Log.w("SocketMessageSender: DELIVERED_ACK before SEEN failed — chat=$chatId " +
                        "lastDeliveredMsgId=$lastSeenMsgId stays pending")
                // SEEN is not sent for this group when DELIVERED fails, so SEEN never goes out
                // ahead of DELIVERED.
                continue
            }
        } else {
            Log.i("SocketMessageSender: DELIVERED_ACK skipped — open chat=$chatId " +
                    "lastSeenMsgId=$lastSeenMsgId")
        }

        // SEEN ack for the last pending message id
        val ackPayload = Json { encodeDefaults = true }.encodeToString(
            DirectMessageSeenAck(
                chatId = chatId,
                lastSeenMsgId = lastSeenMsgId,
                userId = senderId
            )
        )
        val emitted = emitEvent(SocketEventType.DIRECT_MESSAGE_SEEN_ACK, ackPayload)
        if (emitted) {
            // The cast requires chatDataBase to be a CoroutineChatDataBase, whose ioDispatcher
            // runs the advance task.
            val cache = chatDataBase as CoroutineChatDataBase
            // A blank id skips the advance but still updates the last message.
            if (lastSeenMsgId.isNotBlank()) {
                withContext(cache.ioDispatcher) {
                    AdvanceSeenMsgIdTask(cache, lastSeenMsgId, chatId).invoke()
                }
            }
            messageDataBase.updateLastMessage(chatId, lastSeenMsgId)
            Log.i("SocketMessageSender: flushed SEEN_ACK chat=$chatId sender=$senderId " +
                    "lastSeenMsgId=$lastSeenMsgId (marked synced)")
        } else {
            Log.w("SocketMessageSender: SEEN_ACK emit failed — chat=$chatId " +
                    "lastSeenMsgId=$lastSeenMsgId stays pending")
        }
    }
}
