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
import app.chat.sync.ChatRepository2
import app.chat.sync.MessageRepository
import remote.GroupRemoteDataSource
import app.chat.status.MessageStatus
import app.chat.sync.DecrementUnreadCountTask
import app.chat.sync.LoadOutgoingMessagesJob
import app.chat.sync.chatById
import app.chat.sync.chatOf
import app.chat.sync.getFirstUnreadMessageId
import app.chat.sync.syncChatsCoroutine
import app.chat.sync.updateCallDetails
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.core.FileUtils
import app.messages.MessageRowMapper
import app.sync.IncrementUnreadCount
import app.sync.markReceivedMessagesRead
import app.util.toDomainMessage
import converter.HashtagParser
import dataModel.Chat
import dataModel.ChatOpenSnapshot
import dataModel.Message
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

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
    private val fileCacheManager: FileUtils
) : ChatRepository {

    /**
     * Prefetched chat open snapshots (messages + unread count), one entry per chatId.
     * An entry is removed once it is consumed.
     */
    private val prefetchCache = mutableMapOf<String, ChatOpenSnapshot>()

    override suspend fun insertMessage(message: Message) =
        messageDataBase.saveMessage(message, true)

    /**
     * Each attachment's uploadId is looked up before anything is inserted at the end, so two new
     * attachments that share an uploadId in the same batch both end up in allToInsert.
     */
    override suspend fun insertMessages(messages: List<Message>) {
        // Insert the messages before their attachments.
        messageDataBase.database.withDatabase { db -> messages.forEach { messageDataBase.insertMessage(db, it) } }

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

    override suspend fun getLockedChatsCount() = chatDataBase.database.awaitDatabase().chatTableQueries
        .getLockedChatsWithLastMessage().asFlow().mapToList(chatDataBase.ioDispatcher).map { it.size }

    override suspend fun getArchivedChats() = chatDataBase.database.withDatabase {
        it.chatTableQueries.getArchivedChatsWithLastMessage().executeAsList()
    }.map { it.run { chatOf(id, type, title, lastMessageContent, lastMessageId, lastMessageStatus, peerUserId, updatedAt, lastMessageCreatedAt, unreadCount, isMuted, isArchived, isPin, isLocked) } }

    override suspend fun getArchivedChatsCount() = chatDataBase.database.awaitDatabase().chatTableQueries
        .getArchivedChatsWithLastMessage().asFlow().mapToList(chatDataBase.ioDispatcher).map { it.size }

    override suspend fun getLockedChats() = chatDataBase.database.withDatabase {
        it.chatTableQueries.getLockedChatsWithLastMessage().executeAsList()
    }.map { it.run { chatOf(id, type, title, lastMessageContent, lastMessageId, lastMessageStatus, peerUserId, updatedAt, lastMessageCreatedAt, unreadCount, isMuted, isArchived, isPin, isLocked) } }

    override suspend fun getAllMessagesByChatId(chatId: String): List<Message> =
        loadOlderMessages(chatId, 0L, Long.MAX_VALUE)

    override suspend fun getLatestPendingSeenMessagePerChat(): List<Message> = messageDataBase.database.withDatabase {
        it.messageTableQueries.getLatestPendingSeenMessagePerChat().executeAsList()
    }.map { it.toDomainMessage() }

    /**
     * Pins are cleared even if the chat has no messages, and neither step checks for a blank
     * chatId.
     */
    override suspend fun deleteChatMessagesFromLocal(chatId: String) {
        pinnedMessageDataBase.clearPinnedMessages(chatId)
        messageDataBase.deleteChatMessages(chatId)
    }

    override suspend fun getMessageById(messageId: String): Message? {
        return messageDataBase.deleteAllMessages(messageId)
    }

    override suspend fun getFirstUnreadMessageIndex(chatId: String): Int? {
        return messageDataBase.getFirstUnreadMessageId(chatId)?.toInt()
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

    override suspend fun markReceivedMessagesAsRead(chatId: String, messageId: String) {
        // A blank chat id or message id returns without touching the database.
        if (chatId.isBlank() || messageId.isBlank()) return
        val currentUserId = messageDataBase.userLocalDataSource.getSecondaryToken()
        messageDataBase.database.withDatabase { markReceivedMessagesRead(it, chatId, messageId, currentUserId.orEmpty()) }
    }

    override suspend fun resetUnreadCount(chatId: String) {
        chatDataBase.leaveGroup(chatId)
    }

    override suspend fun updateContent(messageId: String, content: String) {
        messageDataBase.database.withDatabase { it.messageTableQueries.updateContent(content, messageId) }
    }

    /**
     * A blank id skips the pinned-message cleanup but is still passed to deleteMessage.
     */
    override suspend fun deleteMessagePermanently(messageId: String) {
        // Clear pinned message reference too
        if (!messageId.isBlank()) {
            pinnedMessageDataBase.deletePinnedMessage(messageId)
        }
        messageDataBase.clearChatHistory(messageId)
    }

    override suspend fun getOutgoingUnsentMessagesWithAttachments(chatId: String): List<Message> =
        LoadOutgoingMessagesJob(messageDataBase, chatId)()

    override suspend fun getOutgoingUnsentMessages(): List<Message> = messageDataBase.database.withDatabase {
        it.messageTableQueries.getOutgoingUnsentMessages().executeAsList()
    }.map { it.toDomainMessage() }

    override suspend fun insertChat(chat: Chat) {
        chatDataBase.saveChat(chat)
    }

    override suspend fun updateOrInsertChats(chats: List<Chat>) {
        chatDataBase.database.withDatabase { syncChatsCoroutine(chats, it, chatDataBase) }
    }

    override suspend fun getChatById(chatId: String): Chat? {
        return chatDataBase.getChat(chatId)
    }

    override suspend fun getChats() = chatDataBase.database.awaitDatabase().chatTableQueries
        .getChatsWithLastMessage().asFlow().mapToList(chatDataBase.ioDispatcher)
        .map { rows -> rows.map { it.run { chatOf(id, type, title, lastMessageContent, lastMessageId, lastMessageStatus, peerUserId, updatedAt, lastMessageCreatedAt, unreadCount, isMuted, isArchived, isPin, isLocked) } } }

    override suspend fun updateChatTitle(chatId: String, name: String) {
        chatDataBase.renameChat(chatId, name)
    }

    override suspend fun updateLastMessageComplete(
        chatId: String,
        messageId: String,
        messageType: MessageStatus,
        lastMessageTimestamp: String?,
        senderId: String?,
    ) {
        // As in the message store's preview: another user's message shows no delivery status.
        val mine = senderId.isNullOrEmpty() || senderId == messageDataBase.userLocalDataSource.getSecondaryToken()
        updateCallDetails(chatDataBase, chatId, messageType.takeIf { mine }, messageId, lastMessageTimestamp.orEmpty(), System.currentTimeMillis().toString())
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
        messageDataBase.setChatMuted(chatId, isSeenSynced)
    }

    override suspend fun markSeenMessagesAsSyncedUntil(chatId: String, messageId: String) {
        messageDataBase.updateChatTitle(chatId, messageId)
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
            chatListDataBase.removeChatFromAllLists(chatId)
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
            messageDataBase.deleteMessageIfLast(message, message.id, MessageStatus.DELETED)
            messageDataBase.clearChatHistory(message.id)
        }
    }

    override suspend fun updateMessageStatus(messageId: String, status: MessageStatus) {
        messageDataBase.updateMessageState(messageId, status)
    }

    override suspend fun decrementUnreadCountBy(chatId: String, count: Int) {
        // A zero or negative count returns early, so decrementUnreadCountBy(id, 0) issues no
        // update.
        if (count <= 0) return
        DecrementUnreadCountTask(chatDataBase, count, chatId).run()
    }

    override suspend fun incrementUnreadCountBy(chatId: String, count: Int) {
        // This uses the same guard as decrementUnreadCountBy: only positive counts reach the
        // database.
        if (count <= 0) return
        chatDataBase.database.withDatabase { IncrementUnreadCount(it, chatId, count) }
    }

    override suspend fun updateMessageContent(messageId: String, content: String, timestamp: Long, hashtags: List<String>) {
        messageDataBase.database.withDatabase { it.messageTableQueries.updateMessageContent(content, HashtagParser.encode(hashtags), timestamp.toString(), messageId) }
        // The chat's preview shows the new text when this is its last message, as a received direct edit's does.
        getMessageById(messageId)?.let { messageDataBase.updateChatIfLastMessage(it, messageId, timestamp) }
    }

    override suspend fun updateMessageCreatedAt(messageId: String, createdAt: Long) {
        messageDataBase.database.withDatabase { it.messageTableQueries.updateCreatedAt(createdAt.toString(), messageId) }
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
    ): kotlinx.coroutines.flow.Flow<Message> {
        // The newest [limit] messages, oldest first, sent again one by one whenever the table changes.
        return observeRecentMessageList(chatId, limit).transform { messages -> messages.forEach { emit(it) } }
    }

    override suspend fun observeRecentMessageList(chatId: String, limit: Long): kotlinx.coroutines.flow.Flow<List<Message>> =
        messageDataBase.database.awaitDatabase().messageTableQueries.getMessagesWithAttachments(chatId, limit, 0L)
            .asFlow().mapToList(messageDataBase.ioDispatcher).map { rows -> MessageRowMapper.toMessages(rows) }

    // A beforeTime of 0 or less has no bound, so the newest [limit] messages come back, oldest first.
    override suspend fun loadOlderMessages(chatId: String, beforeTime: Long, limit: Long): List<Message> =
        messageDataBase.database.withDatabase {
            MessageRowMapper.toMessages(it.messageTableQueries.getMessagesWithAttachments(chatId, Long.MAX_VALUE, 0L).executeAsList())
        }.filter { beforeTime <= 0L || (it.createdAt ?: 0L) < beforeTime }.takeLast(limit.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())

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
                    fileCacheManager.let { cm ->
                        cm.getTempFilePath(id)?.let { path ->
                            if (cm.exists(path)) cm.deleteFile(path)
                        }
                        cm.getThumbnailPath(id)?.let { path ->
                            if (cm.exists(path)) cm.deleteFile(path)
                        }
                    }
                }
                attachment.localPath?.let { localPath ->
                    fileCacheManager.let { cm ->
                        if (cm.exists(localPath)) cm.deleteFile(localPath)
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
        val messages = loadOlderMessages(chatId, 0L, limit.toLong())
        // A missing chat or a null unreadCount gives 0L.
        val unseenCount = chatDataBase.getChat(chatId)?.unreadCount ?: 0L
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
    override suspend fun createGroup(name: String, description: String, iconUrl: String, participants: List<String>) {
        groupRemoteDataSource.createGroup(name, description, iconUrl, participants)
    }

}
