/*
 * Exposes chat operations as suspend functions. Nearly every method moves onto ioDispatcher with
 * withContext, then builds a one-shot job from its arguments plus this repository and calls the
 * job's run. The repository holds no state beyond its two constructor values, and jobs reach
 * storage through the public database property. getChatList instead reads three chat queries
 * directly and merges their rows. getDirectReceiverId is a pure helper that touches no
 * storage.
 */
package app.chat.sync

import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.database.DatabaseManager
import app.sync.peerUserIdUpdater
import dataModel.Chat
import dto.response.IdentifyAckDto
import datasource.ChatDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * database stays public because jobs given this instance, such as DecrementUnreadCountTask, call
 * withDatabase through it.
 */
class ChatRepository2(
    val database: DatabaseManager,
    val ioDispatcher: CoroutineDispatcher
) : ChatDataSource {

    suspend fun upsertChat(
        chatId: String,
        lastMessageId: String,
        deliveryStatus: MessageStatus?,
        lastMessageText: String,
        timestamp: String?,
        unreadCount: Int
    ) = withContext(ioDispatcher) {

        // These arguments follow ApplyIncomingPreview's declared order, not this method's parameter
        // order, so recheck every position if either signature changes.
        val job = ApplyIncomingPreview(
            unreadCount,
            timestamp,
            chatId,
            this@ChatRepository2,
            lastMessageId,
            deliveryStatus,
            lastMessageText
        )
        database.withDatabase { job.execute(it) }
    }

    suspend fun setLastMessage(id: String, message: String) {
        // A blank id or message skips the write and returns without switching dispatcher; for
        // example, setLastMessage("c1", "  ") stores nothing.
        if (!id.isBlank() && !message.isBlank())
            withContext(ioDispatcher) {
                database.withDatabase { it.peerUserIdUpdater(id, message) }
            }
    }

    suspend fun markRead(id: String) = withContext(ioDispatcher) {
        DeleteChatJob(this@ChatRepository2, id)(this)
    }

    suspend fun updateUnreadCount(id: String, value: Int) = withContext(ioDispatcher) {
        database.withDatabase { ReplaceUnreadCountJob(value, id)(it) }
    }

    /** Empties the chat table (on logout). */
    suspend fun clearAll() = withContext(ioDispatcher) {
        database.withDatabase { it.chatTableQueries.deleteAll() }
    }

    /** The chat-state sync cursor the next identify sends (0 when none is kept). */
    suspend fun chatStatesUpdatedAfterMs(): Long = withContext(ioDispatcher) {
        database.withDatabase { it.chatStateSyncMetaQueries.selectChatStatesUpdatedAfterMs().executeAsOneOrNull() } ?: 0L
    }

    /** Sets the chat-state sync cursor the next identify sends (logout: 0, from the start). */
    suspend fun clearLast(updatedAfterMs: Long) = withContext(ioDispatcher) {
        database.withDatabase { it.chatStateSyncMetaQueries.upsertChatStatesUpdatedAfterMs(updatedAfterMs) }
    }

    suspend fun deleteChat(chatId: String) = withContext(ioDispatcher) {
        ChatPreviewClearLauncher(this@ChatRepository2, chatId)()
    }

    suspend fun leaveGroup(groupId: String) = withContext(ioDispatcher) {
        database.withDatabase { ReplaceUnreadCountJob(0, groupId)(it) }
    }

    /**
     * withContext passes the row read by chatById back as this method's result.
     */
    /**
     * IDENTIFY_ACK chat states: each stored chat takes the server's receipt cursors (the peer's and
     * this account's delivered/seen ids) and unread count; the page marker is kept in
     * ChatStateSyncMeta for the next identify.
     */
    suspend fun applyChatStates(states: List<IdentifyAckDto.ChatState>, nextUpdatedAfterMs: Long?) = withContext(ioDispatcher) {
        database.withDatabase { db ->
            for (state in states) {
                if (state.chatId.isBlank()) continue
                db.chatTableQueries.updateReceiptCursors(
                    state.peerDeliveredMsgId, state.peerSeenMsgId, state.myDeliveredMsgId, state.mySeenMsgId, state.chatId,
                )
                db.chatTableQueries.replaceUnreadCount(state.unreadCount, state.chatId)
            }
            if (nextUpdatedAfterMs != null) db.chatStateSyncMetaQueries.upsertChatStatesUpdatedAfterMs(nextUpdatedAfterMs)
        }
    }

    suspend fun getChat(id: String) = withContext(ioDispatcher) {
        database.withDatabase { chatById(it, id) }
    }

    suspend fun setPinned(chatId: String, isPinned: Boolean) = withContext(ioDispatcher) {
        setChatArchived(chatId, isPinned)
    }

    suspend fun renameChat(chatId: String, newName: String) = withContext(ioDispatcher) {
        UpdateTwoStringsJob(this@ChatRepository2, chatId, newName)()
    }

    suspend fun setLocked(chatId: String, isLocked: Boolean) = withContext(ioDispatcher) {
        updateLockStatusCoroutine(this@ChatRepository2, isLocked, chatId)
    }

    suspend fun setHidden(chatId: String, isHidden: Boolean) = withContext(ioDispatcher) {
        database.withDatabase { UpdatePinStatus(isHidden, chatId).execute(it) }
    }

    suspend fun updateChatDetails(
        chatId: String,
        lastMessageId: String,
        lastMessageStatus: MessageStatus?,
        lastMessageContent: String,
        lastMessageTime: String?
    ) = withContext(ioDispatcher) {
        updateCallDetails(
            this@ChatRepository2,
            chatId,
            lastMessageStatus,
            lastMessageId,
            lastMessageContent,
            lastMessageTime
        )

    }

    suspend fun updateChatMembers(
        chatId: String,
        lastMessageStatus: MessageStatus?
    ) = withContext(ioDispatcher) {
        saveLastMessage(this@ChatRepository2, lastMessageStatus, chatId)

    }

    suspend fun setMuteLevel(chatId: String, muteLevel: Int) = withContext(ioDispatcher) {
        chatClearJob(this@ChatRepository2, muteLevel, chatId)
    }

    suspend fun saveChat(chat: Chat) = withContext(ioDispatcher) {
        ChatPersistJob(this@ChatRepository2, chat)()
    }
    
    /**
     * Runs the three queries one after another without its own withContext, so the list is a
     * snapshot that won't update. Concatenation order
     * sets precedence: if an id appears in both the archived and plain results, the archived copy
     * is kept, and a locked copy is kept over a plain one.
     */
    suspend fun getChatList(): List<Chat> {
        val chats = database.withDatabase { it.chatTableQueries.getChatsWithLastMessage().executeAsList() }
            .map { it.run { chatOf(id, type, title, lastMessageContent, lastMessageId, lastMessageStatus, peerUserId, updatedAt, lastMessageCreatedAt, unreadCount, isMuted, isArchived, isPin, isLocked) } }
        val lockedChats = database.withDatabase { it.chatTableQueries.getLockedChatsWithLastMessage().executeAsList() }
            .map { it.run { chatOf(id, type, title, lastMessageContent, lastMessageId, lastMessageStatus, peerUserId, updatedAt, lastMessageCreatedAt, unreadCount, isMuted, isArchived, isPin, isLocked) } }
        val archivedChats = database.withDatabase { it.chatTableQueries.getArchivedChatsWithLastMessage().executeAsList() }
            .map { it.run { chatOf(id, type, title, lastMessageContent, lastMessageId, lastMessageStatus, peerUserId, updatedAt, lastMessageCreatedAt, unreadCount, isMuted, isArchived, isPin, isLocked) } }
        // The first entry for each chat id is kept
        return (archivedChats + (lockedChats + chats)).distinctBy(Chat::id)
    }

    suspend fun insertChat(
        chatId: String,
        messageId: String,
        messageStatus: MessageStatus?,
        lastMessage: String,
        updatedAt: String?
    ) = withContext(ioDispatcher) {
        updateCallDetails(
            this@ChatRepository2,
            chatId,
            messageStatus,
            messageId,
            lastMessage,
            updatedAt

        )
    }


    /**
     * Yields receiverId only for a DIRECT chat whose receiver is non-null and not blank; a group
     * chat, or a whitespace-only receiverId, gives null.
     */
    fun getDirectReceiverId(chat: Chat): String? {
        val otherUser = chat.receiverId

        // The null check comes first so that Kotlin smart-casts otherUser before isBlank is
        // called.
        return if (otherUser != null &&
            chat.type == ChatType.DIRECT &&
            !otherUser.isBlank()

        ) otherUser else null
    }
}
