/*
 * Applies a pin broadcast for a direct chat. It first looks up the pinned message. If the message
 * is absent or marked DELETED, it clears the stored pin and sends an unpin for the same chat and
 * message. Otherwise it records the pin and passes a PinnedDirectMessageEvent to the handler's
 * deliveredQueue.
 */
package app.messaging

import app.logging.Log2
import app.chat.status.MessageStatus
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import app.sync.ChatParticipantRepository
import app.sync.MessageRepositoryImpl
import dataModel.PinnedDirectMessageEvent
import dataSource.socket.models.PinDirectMessageBroadcastData

internal suspend fun handleDirectPinMessage(handler: MessageEventHandler, data: PinDirectMessageBroadcastData) {
        // The lookup is keyed by messageId, not chatId.
        val chat = (handler.messageRepository as MessageRepositoryImpl).loadChat(data.messageId)
        if (chat == null || chat.status == MessageStatus.DELETED) {
            val skipMessage = "MessageEventHandler: DIRECT_CHAT_PIN_MESSAGE skip — message missing/deleted " +
                "chatId=${data.chatId} messageId=${data.messageId}"
            val logger = Log2.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, skipMessage)
            }
            (handler.pinnedMessageDataBase as ChatParticipantRepository).removeParticipant(data.chatId, data.messageId)
            handler.sendUnpinDirectMessage(data.chatId, data.messageId)
            return
        }
        // The constant 3 is passed through as is. The applied result is only logged, so the event
        // below is emitted whether or not the insert changed anything.
        val applied = (handler.pinnedMessageDataBase as ChatParticipantRepository).addParticipant(data.chatId, data.messageId, 3)
        val appliedMessage = "MessageEventHandler: DIRECT_CHAT_PIN_MESSAGE db chatId=${data.chatId} messageId=${data.messageId} applied=$applied"
        val logger = Log2.logger
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, appliedMessage)
        }
        handler.deliveredQueue.invoke(
            PinnedDirectMessageEvent(
                chatId = data.chatId,
                messageId = data.messageId,
            ),
        )
    }
