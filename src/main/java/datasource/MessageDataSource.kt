/*
 * Declares suspend writes keyed by a message id or a chat id. Only deleteAllMessages returns data,
 * a nullable Message, and updateMessageState returns Unit?.
 */
package datasource

import app.chat.status.MessageStatus
import dataModel.Message

/** The local message store (app.chat.sync.MessageRepository keeps it in the database). */
interface MessageDataSource {
    suspend fun updateHashtags(messageId: String, hashtags: List<String>)
    suspend fun deleteChatMessages(chatId: String)
    suspend fun clearChatHistory(messageId: String)
    suspend fun deleteAllMessages(serverMessageId: String): Message?
    suspend fun saveMessage(message: Message, isRemote: Boolean)
    suspend fun updateChatTitle(chatId: String, title: String)
    suspend fun updateMessageState(messageId: String, status: MessageStatus): Unit?
    suspend fun setChatMuted(chatId: String, muted: Boolean)
}
