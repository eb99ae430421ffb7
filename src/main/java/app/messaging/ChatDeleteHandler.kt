/*
 * Deletes one chat on this linked device: its attachment data, then its messages, then the chat
 * itself, logs the removal at Info, and finally hands the chat id to the delivery queue.
 */
package app.messaging

import app.logging.Log2
import app.config.LogLevel2

internal class ChatDeleteHandler(
    private val handler: MessageEventHandler,
    private val chatId: String,
) {
    suspend fun run() {
        handler.attachmentDataBase.clearChat(chatId)
        handler.messageRepository.deleteChatMessages(chatId)
        handler.chatRepository.deleteChat(chatId)
        val message = "MessageEventHandler: CHAT_DELETED — deleted chat $chatId on this linked device"
        val logger = Log2.logger
        if (logger.config.minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, message)
        }
        handler.deliveryQueue.invoke(chatId)
    }
}
