/*
 * Declares storage for user-defined chat lists: the lists themselves, the set of chat ids in each,
 * and per-list pending contacts. Lists and membership can be read once through suspend calls or
 * watched through Flow variants.
 */
package repository

import dataModel.ChatFolderPendingContact
import dataModel.ChatList
import kotlinx.coroutines.flow.Flow

interface ChatListRepository {

    fun observeLists(): Flow<List<ChatList>>

    suspend fun getLists(): List<ChatList>

    /**
     * The nullable return covers a list id that has no stored list.
     */
    suspend fun getList(listId: String): ChatList?

    suspend fun createList(name: String): ChatList

    suspend fun renameList(listId: String, name: String)

    suspend fun nextSortOrder(): Int

    /**
     * Takes an already built ChatList with its chat ids, whereas createList takes only a name and
     * returns the new list.
     */
    suspend fun insertPreparedList(list: ChatList, chatIds: Set<String>)

    suspend fun deleteList(listId: String)

    suspend fun reorderLists(listIds: List<String>)

    fun observeChatIdsInList(listId: String): Flow<Set<String>>

    suspend fun getChatIdsInList(listId: String): Set<String>

    suspend fun addChatToList(listId: String, chatId: String)

    suspend fun removeChatFromList(listId: String, chatId: String)

    /**
     * Takes the whole set of chat ids in one call, as opposed to addChatToList and
     * removeChatFromList, which change one chat at a time.
     */
    suspend fun setListMembership(listId: String, chatIds: Set<String>)

    suspend fun removeChatFromAllLists(chatId: String)

    suspend fun getPendingContacts(listId: String): List<ChatFolderPendingContact>

    suspend fun setPendingContacts(listId: String, contacts: List<ChatFolderPendingContact>)

    suspend fun getListIdsWithPendingContact(userId: String): List<String>

    suspend fun removePendingContact(listId: String, userId: String)

    suspend fun clearAll()
}
