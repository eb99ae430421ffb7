/*
 * Sends a clear-chat sync request for one chat and returns the sender's outcome.
 */
package app.socket

import app.chat.status.SendResult
import app.config.LogLevel2
import app.config.LogRegistry
import dataSource.socket.models.ClearChatSyncRequest
import events.SocketEventType

internal class ClearChatSyncJob(
    private val chatId: String,
    private val sender: SocketMessageSender,
) {

    suspend fun run(): SendResult {
        val message = "SocketMessageSender: Sending DIRECT_MESSAGE_CLEAR_SYNC for chat $chatId"
        if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, message)
        }
        val json = sender.json.encodeToString(ClearChatSyncRequest.serializer(), ClearChatSyncRequest(chatId))
        // The chat id goes both into the payload and into eventId, paired with the CLEAR_CHAT
        // broadcast type, and run suspends until the sender produces a SendOutcome.
        return sender.sendAndAwaitResult(
            SocketEventType.DIRECT_MESSAGE_CLEAR_SYNC,
            json,
            BroadcastEventType.CLEAR_CHAT,
            chatId,
        )
    }
}
