/*
 * Clears a direct chat locally. Its chat state, pinned messages and messages are always removed, and
 * conversationDeleted decides whether the chat entry is then deleted or kept and marked read.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import dataSource.socket.models.DeleteDirectChat

class ClearChatHandler(private val chat: DeleteDirectChat, private val service: MessageEventHandler)  {

    suspend fun run() {
        val chatId = chat.chatId
        service.attachmentDataBase.clearChat(chatId)
        service.pinnedMessages?.clearPinnedMessages(chatId)
        // When conversationDeleted is true the chat entry is removed as well (markRead deletes the
        // row); when it is false, the messages go but the chat stays with its preview cleared.
        if (!chat.conversationDeleted) {
            service.chatRepository.deleteChat(chatId)
            service.messageStore.deleteChatMessages(chatId)
        } else {
            service.messageStore.deleteChatMessages(chatId)

            service.chatRepository.markRead(chatId)
        }
        // The chat object is appended via its toString.
        val message = "MessageEventHandler: DIRECT_MESSAGE_CLEAR_CHAT - deleted messages, attachments and chat for: " + chat
        if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, message)
        }
    }
}
