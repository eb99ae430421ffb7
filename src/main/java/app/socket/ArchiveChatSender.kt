/*
 * Sends an archive or unarchive sync request for one chat over the socket and suspends until
 * sendAndAwaitResult returns. A blank chat id returns NOT_SENT without touching the socket. The
 * request is serialized with the sender's own json instance.
 */
package app.socket

import app.chat.status.SendResult
import app.common.buildChatKey
import app.config.LogLevel2
import app.config.LogRegistry
import dto.socket.ArchiveChatSyncRequest
import events.SocketEventType

internal class ArchiveChatSender(private val chatId: String, private val archive: Boolean, private val sender: SocketMessageSender)  {

    suspend fun send(): SendResult {
        if (chatId.isBlank()) {
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Warn) {
                LogRegistry.logger.log(LogLevel2.Warn, "SocketMessageSender: sendArchiveChatSync skipped \u2014 blank chatId")
            }
            return SendResult.NOT_SENT
        }

        // Encode the request and send it, waiting for the result.
        val socketEventType = SocketEventType.ARCHIVE_CHAT_SYNC
        val msg = sender.json.encodeToString(ArchiveChatSyncRequest.serializer(), ArchiveChatSyncRequest(chatId = chatId, archived = archive))
        val broadcastEventType = BroadcastEventType.ARCHIVE_CHAT
        // Both chatId and archive feed the key passed to sendAndAwaitResult, together with the
        // ARCHIVE_CHAT broadcast type.
        val correlationId = buildChatKey(chatId, archive)
        return sender.sendAndAwaitResult(socketEventType, msg, broadcastEventType, correlationId)
    }
}
