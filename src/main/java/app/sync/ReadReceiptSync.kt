/*
 * Removes a message and keeps its chat's last-message preview in step. The message is read before
 * deletion to learn its chat. The preview is rebuilt only when the chat's lastMessageId equals the
 * deleted id: from the newest remaining message if one exists, otherwise with id, status and text
 * cleared.
 */
package app.sync

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import app.imageloader.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

// Deletes a message and, if it was the chat's last message, refreshes the chat preview.
suspend fun ReadReceiptSync(repo: MessageRepositoryImpl, messageId: String) {
    // The read must come before the delete, since afterwards the chatId could not be found;
    // despite its name this is the message being deleted.
    val lastMessage = repo.dataBase.withDatabase {
        it
            .messageTableQueries
            .loadMessageById(messageId)
            .asFlow()
            .mapToOneOrNull(Dispatchers.IO)
            .first()
    }
    repo.dataBase.withDatabase {
        it.messageTableQueries.deleteMessageById(messageId)
    }
    // An id with no row ends here after the delete, leaving every chat untouched.
    if (lastMessage != null) {
        val chat = (repo.chatDataBase as CoroutineChatRepository).loadChat(
            lastMessage.chatId
        )
        // A missing chat, or one whose preview points at another message, keeps its current
        // preview.
        if (chat?.lastMessageId == messageId) {
            repo.dataBase.withDatabase {
                it
                    .messageTableQueries
                    .loadLastMessage(lastMessage.chatId)
                    .asFlow()
                    .mapToOneOrNull(Dispatchers.IO)
                    .first()
            }?.let {
                val contact = (repo.userLocalDataSource as AppSettings).getSavedIdentifier()
                // A null or empty senderId, or one equal to the saved identifier, counts as
                // outgoing.
                val isIncoming =
                    !it.senderId.isNullOrEmpty() && it.senderId != contact
                // The delivery status is only shown for messages that were not received from others.
                val status = if (!isIncoming) it.status else null
                val messageText =
                    CommonUtils.getMessageTypeLabel(it.type, it.content)
                // A missing createdAt falls back to the current time, stored as a millisecond
                // string.
                val lastMessageTime = it.createdAt ?: System.currentTimeMillis()
                (repo.chatDataBase as CoroutineChatRepository).updateChatMessage(
                    chatId = lastMessage.chatId,
                    lastMessageId = it.id,
                    lastMessageStatus = status,
                    lastMessageText = messageText,
                    lastMessageTime = lastMessageTime.toString()
                )
            } ?: run {
                // With no messages left, the preview fields become null and the time becomes now.
                val now = System.currentTimeMillis().toString()
                (repo.chatDataBase as CoroutineChatRepository).updateChatMessage(
                    lastMessage.chatId,
                    null,
                    null,
                    null,
                    now
                )
            }
        }
    }
}
