/*
 * Removes a deleted chat's local state on this device. It clears the chat's actions and pinned
 * messages, deletes its messages, and marks the chat read, then logs. onChatDeleted is called last,
 * after the local data is gone.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings

internal class ChatDeletedHandler(
    private val handler: MessageEventHandler,
    private val chatId: String,
) {
    suspend fun run() {
        handler.attachmentDataBase.clearChat(chatId)
        handler.pinnedMessages?.clearPinnedMessages(chatId)
        handler.messageStore.deleteChatMessages(chatId)
        handler.chatRepository.markRead(chatId)
        val message = "MessageEventHandler: CHAT_DELETED — deleted chat $chatId on this linked device"
        val logger = LogRegistry.logger
        if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, message)
        }
        handler.onChatDeleted(chatId)
    }
}
