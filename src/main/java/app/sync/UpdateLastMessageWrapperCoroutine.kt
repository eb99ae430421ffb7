/*
 * Writes a chat's last message id, content, creation time and status with one
 * updateLastMessageComplete query.
 */
package app.sync

import app.chat.status.MessageStatus

class UpdateLastMessageWrapperCoroutine (private val repository: CoroutineChatRepository, private val chatId: String, private val status: MessageStatus?, private val lastMessageId: String?, private val content: String?, private val createdAt: String?)  {
    /**
     * status is stored as its value, or null when absent; the other fields pass through as given.
     */
    suspend operator fun invoke() = repository.dataBase.withDatabase {
        it.chatTableQueries.updateLastMessageComplete(
            chatId = chatId,
            status = status?.value,
            lastMessageId = lastMessageId,
            content = content,
            createdAt = createdAt
        )
    }
}
