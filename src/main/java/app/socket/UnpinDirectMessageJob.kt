/*
 * Applies a broadcast unpin of a direct message: the repository updates the stored message, the
 * outcome is logged, and the same chat and message ids go to the handler's onMessageUnpinnedEvent.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import dataSource.socket.models.UnpinDirectMessageBroadcastData

internal class UnpinDirectMessageJob(
    private val handler: MessageEventHandler,
    private val data: UnpinDirectMessageBroadcastData
) {

    suspend fun run() {
        // - Unpin message in database -
        val applied = handler.pinnedMessages?.unpinMessageIfPresent(
            chatId = data.chatId,
            messageId = data.messageId,
        )
        val message = "MessageEventHandler: DIRECT_CHAT_UNPIN_MESSAGE db chatId=${data.chatId} messageId=${data.messageId} applied=$applied"
        if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, message)
        }

        // Reported whether or not applied was true.
        handler.onMessageUnpinnedEvent(data.chatId, data.messageId)

    }
}
