/*
 * Deletes the listed messages and then rewrites the chat's last-message
 * preview as a deleted notice. The rewrite happens only when the chat exists, has a last message,
 * and that message was one of those removed.
 */
package app.chat.sync

import app.chat.status.MessageStatus

class DeletedMessageNoticeJob(
    val mapChat: MessageRepository,
    val chatId: String,
    val messageIds: List<String>
) {

    suspend operator fun invoke() {
        val deletedMessages = mapChat.database.withDatabase { db -> messageIds.associateWith { db.messageTableQueries.getMessageById(it).executeAsOneOrNull() } }
        mapChat.database.withDatabase { db -> messageIds.forEach { db.deleteMessage(it) } }

        val chat = (mapChat.chatDataBase as ChatRepository2).getChat(chatId) ?: return
        val lastMessageId = chat.lastMessageId ?: return

        // فقط اگر آخرین پیام در لیست حذف شده‌ها باشه آپدیت می‌کنیم
        if (!messageIds.contains(lastMessageId)) return

        val delTokn = mapChat.userLocalDataSource.getSecondaryToken()

        // پیدا کردن پیام حذف شده تا سندر آیدیش رو داشته باشیم
        val msg = deletedMessages[lastMessageId]

        // The status is DELETED when the message is missing, its sender is blank, or the sender
        // matches secondaryToken. Any other sender leaves the status null.
        val status = if (msg?.senderId.isNullOrEmpty() || msg?.senderId == delTokn) MessageStatus.DELETED else null

        (mapChat.chatDataBase as ChatRepository2).insertChat(
            chatId = chatId,
            messageId = lastMessageId,
            messageStatus = status,
            lastMessage = "این پیام حذف شده است",
            updatedAt = chat.updatedAt?.toString()
        )
    }
}
