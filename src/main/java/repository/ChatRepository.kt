/*
 * Declares the local chat and message store: chats split by archived and locked state, message
 * paging, unread counters, seen-sync flags, pinned message ids, and the last-message preview
 * fields of each chat. Most reads are suspend calls or Flows, while consumePrefetchedMessages and
 * consumeChatOpenSnapshot are plain calls with nullable results that pair with
 * prefetchRecentMessages.
 */
package repository

import app.chat.status.MessageStatus
import app.chat.status.MessageType
import dataModel.Chat
import dataModel.ChatOpenSnapshot
import dataModel.Message
import kotlinx.coroutines.flow.Flow

interface ChatRepository {

    suspend fun getChats(): Flow<List<Chat>>

    suspend fun getArchivedChats(): List<Chat>

    suspend fun getLockedChats(): List<Chat>

    suspend fun getArchivedChatsCount(): Flow<Int>

    suspend fun getLockedChatsCount(): Flow<Int>

    suspend fun getLatestPendingSeenMessagePerChat(): List<Message>

    suspend fun updateSeenSynced(
        chatId: String,
        synced: Boolean
    )

    suspend fun getAllMessagesByChatId(chatId: String): List<Message>

    /**
     * Although it returns a Flow, it is also suspend, so the caller must be in a coroutine before
     * it gets the stream. The stream emits single Message values rather than lists.
     */
    suspend fun observeRecentMessages(chatId: String, limit: Long): Flow<Message>

    /** The same newest [limit] messages as one list, so a reader also sees the ones that left the store. */
    suspend fun observeRecentMessageList(chatId: String, limit: Long): Flow<List<Message>>

    suspend fun getChatById(chatId: String): Chat?

    /**
     * Prefetches the most recent [limit] messages for [chatId].
     */
    suspend fun prefetchRecentMessages(chatId: String, limit: Int = 20)

    /**
     * Pages backwards from the beforeTime timestamp; limit is a Long here, while
     * prefetchRecentMessages takes an Int.
     */
    suspend fun loadOlderMessages(chatId: String, beforeTime: Long, limit: Long): List<Message>

    /**
     * The nullable Int lets callers tell that there is no index apart from a real position such as
     * 0.
     */
    suspend fun getFirstUnreadMessageIndex(chatId: String): Int?

    suspend fun markReceivedMessagesAsRead(chatId: String, messageId: String)

    suspend fun markSeenMessagesAsSyncedUntil(chatId: String, messageId: String)

    /**
     * count defaults to 1, so a bare call lowers the counter by one, while incrementUnreadCountBy
     * has no default and always needs a count.
     */
    suspend fun decrementUnreadCountBy(chatId: String, count: Int = 1)

    suspend fun incrementUnreadCountBy(chatId: String, count: Int)

    suspend fun resetUnreadCount(chatId: String)

    suspend fun setUnreadCount(chatId: String, count: Int)

    suspend fun setPeerUserIdIfMissing(chatId: String, peerUserId: String)

    suspend fun updateChatTitle(chatId: String, title: String)

    /**
     * Rewrites a message body.
     */
    suspend fun updateContent(messageId: String, content: String)

    suspend fun deleteMessagesFromLocal(messages: List<Message>)

    suspend fun deleteMessagePermanently(messageId: String)

    suspend fun deleteChatMessagesFromLocal(chatId: String)

    suspend fun deleteChatFromLocal(chatId: String)

    suspend fun pinChatFromLocal(chatId: String, isPinned: Boolean)

    suspend fun archiveChatFromLocal(chatId: String, isArchived: Boolean)

    suspend fun lockChatFromLocal(chatId: String, isLocked: Boolean)

    suspend fun getPinnedMessageIds(chatId: String): List<String>


    suspend fun observePinnedMessageIds(chatId: String): Flow<List<String>>

    suspend fun replacePinnedMessageIds(chatId: String, messageIds: List<String>)

    /**
     * Returns a Boolean, unlike replacePinnedMessageIds and clearPinnedMessages, so callers can
     * branch on the outcome of a single pin or unpin.
     */
    suspend fun pinMessageIfAbsent(chatId: String, messageId: String): Boolean

    suspend fun unpinMessageIfPresent(chatId: String, messageId: String): Boolean

    suspend fun clearPinnedMessages(chatId: String)

    /**
     * Clears the list-preview body for one chat while preserving the chat order.
     */
    suspend fun clearChatListPreviewPreservingOrder(chatId: String)

    /**
     * This is a plain call with a nullable list result, so callers can try it without suspending
     * but must handle null.
     */
    fun consumePrefetchedMessages(chatId: String): List<Message>?

    fun consumeChatOpenSnapshot(chatId: String): ChatOpenSnapshot?

    suspend fun insertChat(chat: Chat)

    suspend fun insertMessage(message: Message)

    /**
     * updatedAt is passed in rather than read from the clock, and mentionedUserIds defaults to an
     * empty list when it is omitted.
     */
    suspend fun updateMessageContent(
        messageId: String,
        content: String,
        updatedAt: Long,
        mentionedUserIds: List<String> = emptyList()
    )

    suspend fun deleteChatCacheFiles(chatId: String)

    suspend fun insertMessages(messages: List<Message>)

    suspend fun getMessageById(messageId: String): Message?

    suspend fun getOutgoingUnsentMessagesWithAttachments(chatId: String): List<Message>

    suspend fun getOutgoingUnsentMessages(): List<Message>

    suspend fun updateMessageCreatedAt(messageId: String, newCreatedAt: Long)

    suspend fun updateMessageStatus(messageId: String, status: MessageStatus)

    /** Updates both message status and last-message preview fields for the chat. */
    suspend fun updateLastMessageComplete(
        chatId: String,
        lastMessageId: String,
        lastMessageStatus: MessageStatus,
        lastMessageText: String?,
        lastMessageSenderId: String?
    )

    /**
     * Shows a queued upload as the chat's last message, still sending, so the chat list marks the
     * chat as uploading until the sent message replaces it.
     */
    suspend fun updateChatPendingUpload(localMessageId: String, chatId: String, mediaType: MessageType, hasPendingUpload: Boolean) {
        if (hasPendingUpload) updateLastMessageComplete(chatId, localMessageId, MessageStatus.SENDING, null, null)
    }

    suspend fun updateOrInsertChats(chats: List<Chat>)

    /**
     * Takes participant ids as plain strings and returns Unit, so the caller gets no chat id back
     * from this call.
     */
    suspend fun createGroup(
        name: String,
        groupDescription: String,
        groupWallpaper: String,
        participantUserIds: List<String>
    )
}
