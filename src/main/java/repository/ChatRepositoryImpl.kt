/*
 * Implements the chat repository by routing each call to local stores (chat, message,
 * pinned-message and chat-list DAOs plus an attachment repository), and group creation to a remote
 * source. Most methods delegate directly, while others add guards such as blank-id checks, early
 * returns on non-positive counts and clamping. insertMessages writes message rows first, then
 * inserts only attachments whose uploadId is not already stored and updates the rest in place.
 * prefetchRecentMessages fills an in-memory map that either consume method empties per chat, so
 * each snapshot is handed out at most once.
 */
package repository

import app.chat.flow.ChatListDao
import database.ChatMessageDao
import database.ChatRepository2
import app.chat.sync.MessageRepository
import remote.GroupRemoteDataSource
import app.chat.status.MessageStatus
import app.files.DatabaseHelper
import app.core.FileCacheManager
import dataModel.Chat
import dataModel.ChatOpenSnapshot
import dataModel.Message
import kotlinx.coroutines.flow.flowOf

/**
 * The only state it holds is prefetchCache; every other value is read from or written to the
 * injected stores on each call.
 */
class ChatRepositoryImpl(
    private val chatDataBase: ChatRepository2,
    private val messageDataBase: MessageRepository,
    private val pinnedMessageDataBase: ChatMessageDao,
    private val chatListDataBase: ChatListDao,
    private val attachmentRepository: AttachmentRepository,
    private val groupRemoteDataSource: GroupRemoteDataSource,
    private val fileCacheManager: FileCacheManager
) : ChatRepository {

    /**
     * Prefetched chat open snapshots (messages + unread count), one entry per chatId.
     * An entry is removed once it is consumed.
     */
    private val prefetchCache = mutableMapOf<String, ChatOpenSnapshot>()

    override suspend fun insertMessage(message: Message) =
        messageDataBase.insertMessage(message)

    /**
     * Each attachment's uploadId is looked up before anything is inserted at the end, so two new
     * attachments that share an uploadId in the same batch both end up in allToInsert.
     */
    override suspend fun insertMessages(messages: List<Message>) {
        // Insert the messages before their attachments.
        messageDataBase.insertMessages(messages)

        // Attachments already stored under the same uploadId are not inserted again;
        // their fileName/size are updated with the incoming values instead.
        val allToInsert = messages.flatMap { msg ->
            msg.attachments.mapNotNull { attachment ->
                val existing = attachmentRepository.getAttachmentByUploadId(attachment.uploadId)
                // When the uploadId is already stored, only its name and size are refreshed. For
                // example, an incoming fileName of null with a stored null falls back to the
                // message id, and an incoming "a.jpg" replaces a stored "b.jpg".
                if (existing != null) {
                    // Prefer the incoming values, falling back to the stored ones.
                    val newFileName = attachment.fileName
                        ?: existing.fileName
                        ?: msg.id  // last-resort fallback
                    // A non-positive incoming size keeps the stored one: incoming 0 with stored
                    // 2048 gives 2048, while incoming 512 gives 512.
                    val newSize = if (attachment.size > 0) attachment.size else existing.size
                    attachmentRepository.updateFileInfoByUploadId(attachment.uploadId, newFileName, newSize)
                    // Returning null drops this attachment from allToInsert through mapNotNull.
                    null
                } else {
                    attachment
                }
            }
        }
        // The insert call is skipped when every attachment was already known or when no message
        // carried any.
        if (allToInsert.isNotEmpty()) {
            attachmentRepository.insertAttachments(allToInsert)
        }
    }

    override suspend fun getLockedChatsCount() = chatDataBase.getLockedChatsCount()

    override suspend fun getArchivedChats() =
        chatDataBase.getArchivedChats()

    override suspend fun getArchivedChatsCount() = chatDataBase.getArchivedChatsCount()

    override suspend fun getLockedChats() =
        chatDataBase.getLockedChats()

    override suspend fun getAllMessagesByChatId(chatId: String): List<Message> =
        messageDataBase.getAllMessagesByChatId(chatId)

    override suspend fun getLatestPendingSeenMessagePerChat(): List<Message> =
        messageDataBase.latestPendingSeenMessagesPerChat()

    /**
     * Pins are cleared even if the chat has no messages, and neither step checks for a blank
     * chatId.
     */
    override suspend fun deleteChatMessagesFromLocal(chatId: String) {
        pinnedMessageDataBase.clearPinnedMessages(chatId)
        messageDataBase.deleteChatMessages(chatId)
    }

    override suspend fun getMessageById(messageId: String): Message? {
        return messageDataBase.getMessageById(messageId)
    }

    override suspend fun getFirstUnreadMessageIndex(chatId: String): Int? {
        return messageDataBase.getFirstUnreadMessageIndex(chatId)
    }

    override suspend fun getPinnedMessageIds(chatId: String) =
        pinnedMessageDataBase.getPinnedMessageIds(chatId)

    override suspend fun pinMessageIfAbsent(
        chatId: String,
        messageId: String,
    ): Boolean {
        return pinnedMessageDataBase.pinMessageIfAbsent(chatId, messageId)
    }

    override suspend fun unpinMessageIfPresent(
        chatId: String,
        messageId: String,
    ) = pinnedMessageDataBase.unpinMessageIfPresent(chatId, messageId)

    override suspend fun markReceivedMessagesAsRead(chatId: String, currentUserId: String) {
        // A blank chat id or user id returns without touching the database.
        if (chatId.isBlank() || currentUserId.isBlank()) return
        messageDataBase.markReceivedMessagesAsRead(chatId, currentUserId)
    }

    override suspend fun resetUnreadCount(chatId: String) {
        chatDataBase.leaveGroup(chatId)
    }

    override suspend fun updateContent(messageId: String, content: String) {
        messageDataBase.updateContent(messageId, content)
    }

    /**
     * A blank id skips the pinned-message cleanup but is still passed to deleteMessage.
     */
    override suspend fun deleteMessagePermanently(messageId: String) {
        // Clear pinned message reference too
        if (!messageId.isBlank()) {
            pinnedMessageDataBase.deletePinnedMessage(messageId)
        }
        messageDataBase.deleteMessage(messageId)
    }

    override suspend fun getOutgoingUnsentMessagesWithAttachments(chatId: String): List<Message> =
        messageDataBase.getOutgoingUnsentMessagesWithAttachments(chatId)

    override suspend fun getOutgoingUnsentMessages(): List<Message> =
        messageDataBase.getOutgoingUnsentMessages()

    override suspend fun insertChat(chat: Chat) {
        chatDataBase.insertChat(chat)
    }

    override suspend fun updateOrInsertChats(chats: List<Chat>) {
        chatDataBase.updateOrInsertChats(chats)
    }

    override suspend fun getChatById(chatId: String): Chat? {
        return chatDataBase.getChatById(chatId)
    }

    override suspend fun getChats() =
        chatDataBase.getChatsWithMessages()

    override suspend fun updateChatTitle(chatId: String, name: String) {
        chatDataBase.updateTitle(chatId, name)
    }

    override suspend fun updateLastMessageComplete(
        chatId: String,
        messageId: String,
        messageType: MessageStatus,
        lastMessageTimestamp: String,
        senderId: String,
    ) {
        chatDataBase.updateLastMessage(chatId, messageId, messageType, lastMessageTimestamp, senderId)
    }

    override suspend fun lockChatFromLocal(chatId: String, isLocked: Boolean) {
        chatDataBase.setLocked(chatId, isLocked)
    }

    override suspend fun archiveChatFromLocal(chatId: String, isArchived: Boolean) {
        chatDataBase.setPinned(chatId, isArchived)
    }

    override suspend fun pinChatFromLocal(chatId: String, isPinned: Boolean) {
        chatDataBase.setHidden(chatId, isPinned)
    }

    override suspend fun updateSeenSynced(chatId: String, isSeenSynced: Boolean) {
        messageDataBase.updateSeenSynced(chatId, isSeenSynced)
    }

    override suspend fun markSeenMessagesAsSyncedUntil(chatId: String, messageId: String) {
        messageDataBase.assignSeenMessagesAsSyncedUntil(chatId, messageId)
    }

    override suspend fun setPeerUserIdIfMissing(chatId: String, peerUserId: String) {
        chatDataBase.setLastMessage(chatId, peerUserId)
    }

    override suspend fun setUnreadCount(chatId: String, count: Int) {
        // A negative count is clamped, so -3 is passed on as 0 and 5 is passed unchanged.
        chatDataBase.setMuteLevel(chatId, if (count < 0) 0 else count)
    }

    /**
     * Pins are cleared for any chatId, blank or not. Only the chat-list deletion is guarded by the
     * blank check.
     */
    override suspend fun deleteChatFromLocal(chatId: String) {
        // Clear pinned message reference when chat is deleted
        pinnedMessageDataBase.clearPinnedMessages(chatId)
        if (!chatId.isBlank()) {
            chatListDataBase.deleteChatPermanently(chatId)
        }
        chatDataBase.markRead(chatId)
    }

    /**
     * Messages are removed one at a time with the same blank-id rule as deleteMessagePermanently,
     * so a blank id still reaches deleteMessage.
     */
    override suspend fun deleteMessagesFromLocal(messages: List<Message>) {
        messages.forEach { message ->
            if (!message.id.isBlank()) {
                pinnedMessageDataBase.deletePinnedMessage(message.id)
            }
            messageDataBase.deleteMessage(message.id)
        }
    }

    override suspend fun updateMessageStatus(messageId: String, status: MessageStatus) {
        messageDataBase.updateMessageStatus(messageId, status)
    }

    override suspend fun decrementUnreadCountBy(chatId: String, count: Int) {
        // A zero or negative count returns early, so decrementUnreadCountBy(id, 0) issues no
        // update.
        if (count <= 0) return
        chatDataBase.decrementUnreadCountBy(chatId, count)
    }

    override suspend fun incrementUnreadCountBy(chatId: String, count: Int) {
        // This uses the same guard as decrementUnreadCountBy: only positive counts reach the
        // database.
        if (count <= 0) return
        chatDataBase.incrementUnreadCountBy(chatId, count)
    }

    override suspend fun updateMessageContent(messageId: String, content: String, timestamp: Long, hashtags: List<String>) {
        messageDataBase.updateMessageContent(messageId, content, timestamp, hashtags)
    }

    override suspend fun updateMessageCreatedAt(messageId: String, createdAt: Long) {
        messageDataBase.updateMessageCreatedAt(messageId, createdAt)
    }

    override suspend fun observePinnedMessageIds(chatId: String): kotlinx.coroutines.flow.Flow<List<String>> {
        // A blank chatId yields a flow that emits one empty list and completes, without querying
        // pinned storage.
        if (chatId.isBlank()) return flowOf(emptyList())
        return pinnedMessageDataBase.observePinnedMessageIds(chatId)
    }

    override suspend fun clearPinnedMessages(chatId: String) {
        pinnedMessageDataBase.clearPinnedMessages(chatId)
    }

    override suspend fun observeRecentMessages(
        chatId: String,
        limit: Long,
    ): kotlinx.coroutines.flow.Flow<List<Message>> {
        return messageDataBase.observeRecentMessages(chatId, limit)
    }

    override suspend fun loadOlderMessages(chatId: String, limit: Long, beforeTimestamp: Long): List<Message> =
        messageDataBase.loadOlderMessages(chatId, limit, beforeTimestamp)

    /**
     * The file paths come from the stored messages, so this must run while the chat's messages are
     * still in the message store; after they are deleted, no files are found. For each attachment
     * it deletes the primary and secondary cache files resolved from uploadId, then the file at
     * localPath, and each is deleted only if it exists.
     */
    override suspend fun deleteChatCacheFiles(chatId: String) {
        // Delete physical files associated with this chat.
        val messages = getAllMessagesByChatId(chatId)
        messages.forEach { message ->
            message.attachments.forEach { attachment ->
                attachment.uploadId?.let { id ->
                    (fileCacheManager as DatabaseHelper).let { cm ->
                        cm.storage.resolveCachedPath(id)?.let { path ->
                            if (cm.storage.exists(path)) cm.storage.delete(path)
                        }
                        cm.storage.resolveSecondaryCachedPath(id)?.let { path ->
                            if (cm.storage.exists(path)) cm.storage.delete(path)
                        }
                    }
                }
                attachment.localPath?.let { localPath ->
                    (fileCacheManager as DatabaseHelper).let { cm ->
                        if (cm.storage.exists(localPath)) cm.storage.delete(localPath)
                    }
                }
            }
        }
    }

    override suspend fun clearChatListPreviewPreservingOrder(chatId: String) {
        chatDataBase.deleteChat(chatId)
    }

    override suspend fun replacePinnedMessageIds(chatId: String, messageIds: List<String>) {
        pinnedMessageDataBase.replacePinnedMessageIds(chatId, messageIds)
    }

    override suspend fun prefetchRecentMessages(chatId: String, limit: Int) {
        // Up to limit messages are loaded through loadOlderMessages with a beforeTimestamp of 0L,
        // and limit is widened from Int to Long.
        val messages = messageDataBase.loadOlderMessages(chatId, limit.toLong(), 0L)
        // A missing chat or a null unreadCount gives 0L.
        val unseenCount = chatDataBase.getChatById(chatId)?.unreadCount ?: 0L
        // This overwrites any earlier snapshot for the chat that has not yet been consumed.
        prefetchCache[chatId] = ChatOpenSnapshot(messages, unseenCount)
    }

    // Returns and removes the prefetched snapshot (messages and unread count).
    override fun consumeChatOpenSnapshot(chatId: String): ChatOpenSnapshot? =
        prefetchCache.remove(chatId)

    /**
     * This shares the entry with consumeChatOpenSnapshot: whichever is called first removes it,
     * and the other then returns null. The unread count is discarded here.
     */
    override fun consumePrefetchedMessages(chatId: String): List<Message>? =
        prefetchCache.remove(chatId)?.messages

    /**
     * The call goes straight to the remote data source, and nothing is written locally.
     */
    override suspend fun createGroup(name: String, description: String, iconUrl: String?, participants: List<String>) =
        groupRemoteDataSource.createGroup(name, description, iconUrl, participants)

}
