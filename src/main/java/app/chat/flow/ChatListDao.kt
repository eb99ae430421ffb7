/*
 * Declares the local-store operations for the user's chat lists (folders): saving and loading
 * lists, renaming, reordering and deleting them, adding and removing chats, and keeping per-list
 * pending contacts. Suspend functions are one-off reads and writes, while observeAllChats and
 * observeChatIdsInList return Flows for callers that keep watching.
 */
package app.chat.flow

import dataModel.ChatFolderPendingContact
import dataModel.ChatList
import kotlinx.coroutines.flow.Flow

/** The user's chat lists (folders) in the local store: the lists, their chats and pending contacts. */
interface ChatListDao {
    suspend fun saveChat(chat: ChatList)

    /**
     * The member ids arrive as a Set, so the caller's list names each chat id at most once.
     */
    suspend fun replaceFolderMembers(chatId: String, memberIds: Set<String>, createdAtMs: Long)

    suspend fun replaceFolderContacts(chatId: String, entries: List<ChatFolderPendingContact>)

    suspend fun updateFolderMessage(chatId: String, sortOrder: Long, message: String?)

    suspend fun loadChatById(chatId: String): ChatList?
    suspend fun loadAllChats(): List<ChatList>
    fun observeAllChats(): Flow<List<ChatList>>
    suspend fun getMaxSortOrder(): Int
    suspend fun renameList(listId: String, updatedAtMs: Long, name: String)
    suspend fun updateSortOrders(listIds: List<String>, updatedAtMs: Long)
    suspend fun deleteList(listId: String)
    suspend fun clearAll()
    suspend fun addChatToList(listId: String, chatId: String, addedAtMs: Long)
    suspend fun removeChatFromList(listId: String, chatId: String)
    suspend fun removeChatFromAllLists(chatId: String)
    suspend fun getChatIdsInList(listId: String): Set<String>
    fun observeChatIdsInList(listId: String): Flow<Set<String>>
    suspend fun getPendingContacts(listId: String): List<ChatFolderPendingContact>
    /**
     * Looks up by chat id, the reverse of getPendingContacts, which looks up by list id.
     */
    suspend fun getListIdsWithPendingContact(chatId: String): List<String>
    suspend fun removePendingContact(listId: String, chatId: String)
}
