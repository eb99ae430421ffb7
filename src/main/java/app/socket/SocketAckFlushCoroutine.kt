/*
 * Sends pending read receipts for each chat and sender pair, one pair at a time. For each entry it
 * takes the last collected message id and skips it if the stored watermark already covers it.
 * Otherwise it sends a DELIVERED ack when one is required, then a SEEN ack, through the sender's
 * socket. Only a successful SEEN emit advances the chat's seen watermark; any failure leaves that
 * chat pending and the loop moves on to the next one.
 */
package app.socket

import app.chat.sync.AdvanceSeenJob
import app.messaging.SeenAckFlush
import app.config.LogLevel2
import app.config.LogRegistry
import events.SocketEventType
import dataSource.socket.models.DirectMessageDeliverAck
import dataSource.socket.models.DirectMessageSeenAck
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Each map key is a chatId paired with the id of the last message sender; the value holds the
 * collected ids and whether the DELIVERED ack may be omitted.
 */
internal class SocketAckFlushCoroutine(
    private val sourceMap: Map<Pair<String, String>, SeenAckFlush>,
    private val sender: SocketMessageSender,
) {

    suspend fun run() {
        for ((scope, flush) in sourceMap) {
            val (chatId, lastSenderId) = scope
            // An entry with no ids has nothing to acknowledge and is skipped.
            val lastSeenMessageId = flush.ids.lastOrNull() as? String ?: continue

            // Nothing newer than the stored watermark: only mark the watermark as synced.
            val existingWatermark = sender.lastSeenMessageId(chatId)
            // Ids are compared as strings, character by character, so id "0042" against watermark
            // "0050" is skipped. An empty watermark means none is stored, so the ack always
            // proceeds.
            if (existingWatermark.isNotEmpty() && lastSeenMessageId <= existingWatermark) {
                socketAckLog(
                    LogLevel2.Info,
                    "SocketMessageSender: SEEN_ACK skipped — chat=${chatId} lastSeenMsgId=${lastSeenMessageId} <= watermark=${existingWatermark}",
                )
                // The existing watermark is passed on rather than the older id, so the stored
                // value is not lowered.
                sender.messageDb.updateChatTitle(chatId, existingWatermark)
                continue
            }
            // A DELIVERED ack must go out before SEEN unless the chat is open or it was already sent.
            if (!flush.omitDeliveredAck) {
                val deliverAck = DirectMessageDeliverAck(
                    chatId = chatId,
                    lastDeliveredMsgId = lastSeenMessageId,
                    senderId = lastSenderId,
                )
                val deliverOk = sender.emitSocketEvent(
                    SocketEventType.DIRECT_MESSAGE_DELIVERED_ACK,
                    Json { ignoreUnknownKeys = true }.encodeToString(deliverAck),
                )
                // When DELIVERED fails, SEEN is not sent either, so a chat never gets SEEN before
                // DELIVERED on this path.
                if (!deliverOk) {
                    socketAckLog(
                        LogLevel2.Warn,
                        "SocketMessageSender: DELIVERED_ACK before SEEN failed — chat=${chatId} " +
                            "lastDeliveredMsgId=${lastSeenMessageId} stays pending",
                    )
                    continue
                }
            } else {
                socketAckLog(
                    LogLevel2.Info,
                    "SocketMessageSender: DELIVERED_ACK skipped — open chat=${chatId} lastSeenMsgId=${lastSeenMessageId}",
                )
            }

            val seenAck = DirectMessageSeenAck(
                chatId = chatId,
                lastSeenMsgId = lastSeenMessageId,
                senderId = lastSenderId,
            )
            val emitted = sender.emitSocketEvent(
                SocketEventType.DIRECT_MESSAGE_SEEN_ACK,
                Json { ignoreUnknownKeys = true }.encodeToString(seenAck),
            )
            // The watermark is advanced and passed to updateChatTitle only after the SEEN emit has
            // succeeded.
            if (emitted) {
                AdvanceSeenJob(sender.chatDb, chatId, lastSeenMessageId)()
                sender.messageDb.updateChatTitle(chatId, lastSeenMessageId)
                socketAckLog(
                    LogLevel2.Info,
                    "SocketMessageSender: flushed SEEN_ACK chat=${chatId} sender=${lastSenderId} " +
                        "lastSeenMsgId=${lastSeenMessageId} (marked synced)",
                )
            } else {
                socketAckLog(
                    LogLevel2.Warn,
                    "SocketMessageSender: SEEN_ACK emit failed — chat=${chatId} " +
                        "lastSeenMsgId=${lastSeenMessageId} stays pending",
                )
            }
        }
    }
}

private fun socketAckLog(level: LogLevel2, message: String) {
    val logger = LogRegistry.logger
    // Messages below the configured minimum severity are dropped before they reach the logger.
    if (logger.isLoggable(level)) {
        logger.log(level, message)
    }
}
