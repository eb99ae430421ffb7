/*
 * Keeps local message rows and each chat's preview (last message id, status, text and time) in
 * step. Inserts write straight into the message table through a Database handle. Preview updates
 * read the current user id from the preference store and write through the chat repository. Each
 * overridden MessageDataSource operation builds a job object from this repository and runs it with
 * withContext on the IO dispatcher, so callers suspend until it ends. The preview helpers rely on
 * getChat returning the stored last message id, since a mismatch makes them skip the update.
 */
package app.chat.sync

import com.sky.database.Database
import converter.HashtagParser
import dataModel.Message
import datasource.ChatDataSource
import datasource.MessageDataSource
import app.files.HashtagUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.media.previewLabel
import app.sync.DeleteChatMessagesBlock
import app.sync.deleteAllMessagesQuery
import app.sync.UpdateSeenSyncedBlock
import app.util.toDomainMessage
import app.chat.status.MessageStatus
import app.database.DatabaseManager
import datasource.UserLocalDataSource

/**
 * database, chatDataBase and userLocalDataSource are public so jobs such as chatLoadJob can reach them; the other dependencies
 * are cast to concrete types where their extra methods are needed.
 */
class MessageRepository(
    val database: DatabaseManager,
    val ioDispatcher: CoroutineDispatcher,
    val chatDataBase: ChatDataSource,
    val userLocalDataSource: UserLocalDataSource
) : MessageDataSource {

    suspend fun insertMessage(database: Database, message: Message) {
        // Maps a Message onto positional columns, so argument order must match the insert
        // statement. Type and status are stored lowercase, booleans as 1L or 0L, and a null
        // createdAt stays null. HashtagParser encodes the hashtags into a single value.
        database.messageTableQueries.insert(
            message.id,
            message.chatId,
            message.senderId,
            message.type.value.lowercase(),
            message.content,
            null,
            message.status.value.lowercase(),
            message.createdAt?.toString(),
            message.replyToId,
            message.replyToAttachmentId,
            if (message.isForward) 1L else 0L,
            if (message.canSeen) 1L else 0L,
            message.deviceEventSeq,
            HashtagParser.encode(message.hashtags),
        )
    }

    suspend fun updateMessageStatus(message: Message) {
        // The secondary token is compared with senderId. A message from another user gets a null
        // preview status, while a null or empty senderId counts as the user's own message and
        // keeps message.status.
        val currentUserId = userLocalDataSource.getSecondaryToken()
        // The preview time is the moment of this call, not the message's createdAt.
        val msgTime = System.currentTimeMillis()

        // Only the current user's own messages show a delivery status in the chat preview
        val displayStatus = if (!message.senderId.isNullOrEmpty() && message.senderId != currentUserId) null
        else message.status
        val displayContent = getDisplayContent(message)

        (chatDataBase as ChatRepository2).updateChatDetails(
            chatId = message.chatId,
            lastMessageId = message.id,
            lastMessageStatus = displayStatus,
            lastMessageContent = message.type.previewLabel(displayContent),
            lastMessageTime = msgTime.toString()
        )
    }

    // Refreshes the chat preview only when the message is still the chat's last message
    suspend fun updateChatIfLastMessage(message: Message, messageId: String, time: Long) {
        val chat = (chatDataBase as ChatRepository2).getChat(message.chatId)
        // Nothing is written when the chat is missing or when another message is now its last one.
        if (chat?.lastMessageId == messageId) {
            val currentUserId = userLocalDataSource.getSecondaryToken()

            val displayStatus = if (!message.senderId.isNullOrEmpty() && message.senderId != currentUserId) null
            else message.status
            val displayContent = getDisplayContent(message)

            (chatDataBase as ChatRepository2).updateChatDetails(
                chatId = message.chatId,
                lastMessageId = messageId,
                lastMessageStatus = displayStatus,
                lastMessageContent = message.type.previewLabel(displayContent),
                lastMessageTime = time.toString()
            )
        }
    }

    suspend fun deleteMessageIfLast(message: Message, messageId: String, status: MessageStatus) {
        val currentUserId = userLocalDataSource.getSecondaryToken()
        // isSent is true only for a non-empty senderId that differs from the current user, and in
        // that case the preview status is cleared to null.
        val isSent = !message.senderId.isNullOrEmpty() && message.senderId != currentUserId

        val chat = (chatDataBase as ChatRepository2).getChat(message.chatId)
        if (chat?.lastMessageId == messageId) {
            // DELETED replaces the preview text with a fixed notice and keeps the chat's own
            // updatedAt as the time. Any other status changes only the preview status, through
            // updateChatMembers.
            if (status == MessageStatus.DELETED) {
                (chatDataBase as ChatRepository2).updateChatDetails(
                    chatId = message.chatId,
                    lastMessageId = messageId,
                    lastMessageStatus = if (isSent) null else status,
                    lastMessageContent = "این پیام حذف شده است",
                    lastMessageTime = chat?.updatedAt?.toString()
                )
            } else {
                (chatDataBase as ChatRepository2).updateChatMembers(
                    chatId = message.chatId,
                    lastMessageStatus = if (isSent) null else status
                )
            }
        }
    }

    /**
     * Every override below follows one pattern: it passes this repository and its arguments into a
     * job object and runs that job on ioDispatcher, suspending the caller until the job completes.
     */
    /** Outgoing messages of [chatId] before [sortId] still pending or sending, their files uploaded. */
    suspend fun countOlderReady(chatId: String, sortId: Long, messageId: String): Long =
        database.withDatabase { it.messageTableQueries.countOlderOutgoingInFlight(chatId, sortId, messageId).executeAsOne() }

    override suspend fun updateHashtags(messageId: String, hashtags: List<String>) {
        withContext(ioDispatcher) { DeletedMessageNoticeJob(this@MessageRepository, messageId, hashtags)() }
    }

    override suspend fun deleteChatMessages(chatId: String) {
        withContext(ioDispatcher) { database.withDatabase(DeleteChatMessagesBlock(chatId)) }
    }

    /** Empties the message table (on logout). */
    suspend fun clearAll() {
        withContext(ioDispatcher) { database.withDatabase { it.deleteAllMessagesQuery() } }
    }

    override suspend fun clearChatHistory(messageId: String) {
        withContext(ioDispatcher) { database.withDatabase { it.deleteMessage(messageId) } }
    }

    /**
     * With an expression body, the function returns whatever the job yields.
     */
    override suspend fun deleteAllMessages(serverMessageId: String) = withContext(ioDispatcher) {
        database.withDatabase { it.messageTableQueries.getMessageById(serverMessageId).executeAsOneOrNull()?.toDomainMessage() }
    }

    override suspend fun saveMessage(
        message: Message,
        isRemote: Boolean
    ) {
        withContext(ioDispatcher, RemoteMessageInsert(this, message, isRemote))
    }

    override suspend fun updateChatTitle(chatId: String, title: String) {
        withContext(ioDispatcher, MarkSeenSyncedUntilLauncher(this, chatId, title))
    }

    override suspend fun updateMessageState(messageId: String, status: MessageStatus) =
        withContext(ioDispatcher) { applyMessageStatus(messageId, status) }

    override suspend fun setChatMuted(chatId: String, muted: Boolean) {
        withContext(ioDispatcher) { database.withDatabase(UpdateSeenSyncedBlock(chatId, muted)) }
    }

    /**
     * Private companion, so both preview updaters share the display-text helper without touching
     * instance state.
     */
    private companion object {
        // Falls back to the plain content when no hashtags were appended
        fun getDisplayContent(message: Message): String? {
            val appended = HashtagUtils.appendHashtags(message.content, message.hashtags)
            // The content reference is read only when appended is empty. For example, an empty
            // result with content "hi" gives "hi".
            return appended.ifEmpty(message::content)
        }
    }
}
