/*
 * Exposes chat operations as suspend functions. Nearly every method moves onto ioDispatcher with
 * withContext, then builds a one-shot job from its arguments plus this repository and calls the
 * job's run. The repository holds no state beyond its two constructor values, and jobs reach
 * storage through the public dataBase property. getChatList instead reads three query flows
 * directly and merges their first emissions. getDirectReceiverId is a pure helper that touches no
 * storage.
 */
package app.chat.sync

import app.chat.data.ChatDataSource
import app.database.DatabaseManager
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import dataModel.Chat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * dataBase stays public because jobs given this instance, such as DecrementUnreadCountTask, call
 * withDatabase through it.
 */
class ChatRepository2(
    val dataBase: DatabaseManager,
    val ioDispatcher: CoroutineDispatcher
) : ChatDataSource {

    suspend fun upsertChat(
        chatId: String,
        contactId: String,
        status: MessageStatus,
        preview: String,
        timestamp: String,
        unreadCount: Int
    ) = withContext(ioDispatcher) {

        // These arguments follow upsertChatBlock's declared order, not this method's parameter
        // order, so recheck every position if either signature changes.
        upsertChatBlock(
            unreadCount,
            status,
            this@ChatRepository2,
            timestamp,
            chatId,
            contactId,
            preview
        )
    }

    suspend fun setLastMessage(id: String, message: String) {
        // A blank id or message skips the write and returns without switching dispatcher; for
        // example, setLastMessage("c1", "  ") stores nothing.
        if (!id.isBlank() && !message.isBlank())
            withContext(ioDispatcher) {
                SetLastMessageJob(this@ChatRepository2, message, id).run()
            }
    }

    suspend fun markRead(id: String) = withContext(ioDispatcher) {
        DeleteChatJob(this@ChatRepository2, id).run()
    }

    suspend fun updateUnreadCount(id: String, value: Int) = withContext(ioDispatcher) {
        RunWithIdSuspend(this@ChatRepository2, value, id).run()
    }

    suspend fun deleteChat(chatId: String) = withContext(ioDispatcher) {
        ChatPreviewClearLauncher(this@ChatRepository2, chatId).run()
    }

    suspend fun leaveGroup(groupId: String) = withContext(ioDispatcher) {
        LeaveGroupJob(this@ChatRepository2, groupId).run()
    }

    /**
     * withContext passes the value from ChatItemUi's run back as this method's result.
     */
    suspend fun getChat(id: String) = withContext(ioDispatcher) {
        ChatItemUi(this@ChatRepository2, id).run()
    }

    suspend fun setPinned(chatId: String, isPinned: Boolean) = withContext(ioDispatcher) {
        ChatArchiveLauncher(this@ChatRepository2, isPinned, chatId).run()
    }

    suspend fun renameChat(chatId: String, newName: String) = withContext(ioDispatcher) {
        UpdateTwoStringsJob(this@ChatRepository2, newName, chatId).run()
    }

    suspend fun setArchived(chatId: String, isArchived: Boolean) = withContext(ioDispatcher) {
        UpdateLockStatusCoroutine(this@ChatRepository2, isArchived, chatId).run()
    }

    suspend fun setHidden(chatId: String, isHidden: Boolean) = withContext(ioDispatcher) {
        MessageInputUiState(this@ChatRepository2, isHidden, chatId).run()
    }

    suspend fun updateChatDetails(
        contactId: String,
        displayName: String,
        lastMessage: String,
        timestamp: String,
        initial: String
    ) = withContext(ioDispatcher) {
        PinChatSyncCoroutine(
            this@ChatRepository2,
            displayName,
            lastMessage,
            timestamp,
            initial,
            contactId
        ).run()

    }

    suspend fun updateChatMembers(
        chatId: String,
        status: MessageStatus
    ) = withContext(ioDispatcher) {
        SaveLastMessage(this@ChatRepository2, status, chatId).run()

    }

    suspend fun setMuteLevel(chatId: String, muteLevel: Int) = withContext(ioDispatcher) {
        ChatClearJob(this@ChatRepository2, muteLevel, chatId).run()
    }

    suspend fun saveChat(chat: Chat) = withContext(ioDispatcher) {
        ChatPersistJob(chat, this@ChatRepository2).run()
    }
    
    /**
     * Runs the three queries one after another without its own withContext and takes only the
     * first emission of each, so the list is a snapshot that won't update. Concatenation order
     * sets precedence: if an id appears in both the archived and plain results, the archived copy
     * is kept, and a locked copy is kept over a plain one.
     */
    suspend fun getChatList(): List<Chat> {
        val chats = dataBase.withDatabase(ChatsWithLastMessageFlowQuery(this)).first()
        val lockedChats = dataBase.withDatabase(LockedChatsFlowQuery(this)).first()
        val archivedChats = dataBase.withDatabase(ArchivedChatsFlowQuery(this)).first()
        // The first entry for each chat id is kept
        return (archivedChats + (lockedChats + chats)).distinctBy(Chat::id)
    }

    suspend fun insertChat(
        chatId: String,
        displayName: String,
        status: MessageStatus,
        avatarBackground: String,
        lastMessage: String
    ) = withContext(ioDispatcher) {
        UpdateCallDetails(
            this@ChatRepository2,
            displayName,
            status,
            avatarBackground,
            lastMessage,
            chatId

        ).run()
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
