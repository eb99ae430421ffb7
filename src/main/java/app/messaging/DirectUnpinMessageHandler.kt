/*
 * Applies an unpin broadcast for a direct chat. It removes the stored chat/message pair, logs the
 * result and passes an UnpinnedDirectMessageEvent to the handler's fetchLimiter callback. Unlike
 * the pin path, it does no message lookup first.
 */
package app.messaging

import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import app.sync.ChatParticipantRepository
import dataModel.UnpinnedDirectMessageEvent
import dataSource.socket.models.UnpinDirectMessageBroadcastData

internal suspend fun handleDirectUnpinMessage(handler: MessageEventHandler, data: UnpinDirectMessageBroadcastData) {
        // The applied result only feeds the log; the event is emitted even when nothing was
        // removed.
        val applied = (handler.pinnedMessageDataBase as ChatParticipantRepository).removeParticipant(data.chatId, data.messageId)
        val appliedMessage = "MessageEventHandler: DIRECT_CHAT_UNPIN_MESSAGE db chatId=${data.chatId} messageId=${data.messageId} applied=$applied"
        val logger = Log2.logger
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, appliedMessage)
        }
        handler.fetchLimiter.invoke(UnpinnedDirectMessageEvent(chatId = data.chatId, messageId = data.messageId))
    }
