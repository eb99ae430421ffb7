package app.chat.flow

import dataModel.ChatFolderPendingContact
import dataModel.ChatList

/** The user's chat lists (folders) in the local store: the lists, their chats and pending contacts. */
interface ChatListDao {
    suspend fun saveChat(chat: ChatList)

    suspend fun replaceFolderMembers(chatId: String, memberIds: Set<String>, createdAtMs: Long)

    suspend fun replaceFolderContacts(chatId: String, entries: List<ChatFolderPendingContact>)

    suspend fun updateFolderMessage(chatId: String, sortOrder: Long, message: String?)
}
