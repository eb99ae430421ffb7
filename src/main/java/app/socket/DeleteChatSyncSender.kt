/*
 * Sends a DIRECT_MESSAGE_DELETE_CHAT_SYNC request for one chat and suspends until
 * sendAndAwaitResult reports on the expected DELETE_CHAT broadcast, returning its enum result or
 * null.
 */
package app.socket

import app.chat.status.SendResult
import app.config.LogLevel2
import app.config.LogRegistry
import events.SocketEventType
import dataSource.socket.models.DeleteChatSyncRequest

class DeleteChatSyncSender(
    private val chatId: String,
    private val sender: SocketMessageSender,
) {
    suspend operator fun invoke(): SendResult {
        val message = "SocketMessageSender: Sending DIRECT_MESSAGE_DELETE_CHAT_SYNC for chat $chatId"
        if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, message)
        }
        return sender.sendAndAwaitResult(
            SocketEventType.DIRECT_MESSAGE_DELETE_CHAT_SYNC,
            sender.json.encodeToString(
                DeleteChatSyncRequest.serializer(),
                DeleteChatSyncRequest(chatId = chatId)
            ),
            BroadcastEventType.DELETE_CHAT,
            chatId,
        )
    }
}
