/*
 * Wraps a ChatListDao to manage user chat lists: creating, renaming, deleting and reordering them,
 * and setting their member chats and pending contacts. Each entry point checks its ids and names
 * before delegating, and timestamps writes with the current epoch milliseconds. The reserved id
 * "builtin_favorites" is removed from the list-returning reads and rejected by delete, rename,
 * reorder and the sync insert, so those paths only ever handle custom lists. New lists get their
 * position from nextSortOrder, which reads the largest stored sort order first.
 */
package repository

import app.chat.flow.ChatListDao
import dataModel.ChatFolderPendingContact
import dataModel.ChatList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import util.UUIDUtils

class ChatListRepositoryImpl(
    private val chatListDataBase: ChatListDao
) : ChatListRepository {
    /**
     * A blank listId or chatId makes require throw IllegalArgumentException before the DAO is
     * reached.
     */
    override suspend fun addChatToList(listId: String, chatId: String) {
        require(!listId.isBlank() && !chatId.isBlank())
        chatListDataBase.addChatToList(
            listId = listId,
            chatId = chatId,
            addedAtMs = System.currentTimeMillis()
        )
    }

    override suspend fun clearAll() {
        chatListDataBase.clearAll()
    }

    /**
     * The name is trimmed before the emptiness check, so "  Work " is stored as "Work" and "   "
     * is rejected. Both timestamps share one clock read, and the id comes from
     * UUIDUtils.newUuidV7String. The returned object is the same one passed to saveChat.
     */
    override suspend fun createList(name: String): ChatList {
        val trimmed = name.trim()
        require(trimmed.isNotEmpty()) { "List name must not be empty" }
        val now = System.currentTimeMillis()
        val list = ChatList(
            id = UUIDUtils.newUuidV7String(),
            name = trimmed,
            sortOrder = nextSortOrder(),
            createdAt = now,
            updatedAt = now
        )
        chatListDataBase.saveChat(list)
        return list
    }

    override suspend fun deleteList(listId: String) {
        require(listId.isNotBlank())
        // Only the built-in list is protected here; any other non-blank id goes straight to the
        // DAO.
        require(listId != "builtin_favorites") {
            "Cannot delete built-in Favorites list"
        }
        chatListDataBase.deleteList(listId = listId)
    }

    override suspend fun getChatIdsInList(listId: String): Set<String> {
        // A blank id returns an empty set without touching the database.
        if (listId.isBlank()) return emptySet()
        return chatListDataBase.getChatIdsInList(listId)
    }

    override suspend fun getList(listId: String): ChatList? {
        return chatListDataBase.loadChatById(listId)
    }

    override suspend fun getListIdsWithPendingContact(chatId: String): List<String> =
        if (chatId.isBlank()) emptyList() else chatListDataBase.getListIdsWithPendingContact(chatId = chatId)
            // The built-in Favorites list is never reported here.
            .filter { it != "builtin_favorites" }

    override suspend fun getLists(): List<ChatList> {
        return chatListDataBase.loadAllChats()
            // The built-in Favorites list is hidden from callers.
            .filter { it.id != "builtin_favorites" }
    }

    override suspend fun getPendingContacts(listId: String): List<ChatFolderPendingContact> =
        if (listId.isBlank()) emptyList() else chatListDataBase.getPendingContacts(listId = listId)

    /**
     * Used by sync: the list is saved as given, keeping its own sortOrder and timestamps. Its
     * members are then replaced by chatIds stamped with the current time, and its pending contacts
     * are cleared.
     */
    override suspend fun insertPreparedList(list: ChatList, chatIds: Set<String>) {
        require(list.id.isNotBlank())
        require(list.id != "builtin_favorites") {
            "Cannot insert built-in Favorites via sync path"
        }
        require(list.name.trim().isNotEmpty()) { "List name must not be empty" }
        chatListDataBase.saveChat(list)
        val now = System.currentTimeMillis()
        chatListDataBase.replaceFolderMembers(list.id, chatIds, now)
        // A freshly inserted list starts without pending contacts.
        chatListDataBase.replaceFolderContacts(list.id, emptyList())
    }

    /**
     * A negative maximum is treated as 0, so the result is at least 1. For example, a maximum of
     * -1 gives 1, and a maximum of 4 gives 5.
     */
    override suspend fun nextSortOrder(): Int {
        val max = chatListDataBase.getMaxSortOrder()
        return (if (max < 0) 0 else max) + 1
    }

    override fun observeChatIdsInList(listId: String): Flow<Set<String>> {
        // A blank id yields a flow that emits one empty set and completes. Otherwise every set the
        // DAO emits is passed on.
        return if (listId.isBlank()) {
            flowOf(emptySet())
        } else {
            flow {
                chatListDataBase.observeChatIdsInList(listId).collect { emit(it) }
            }
        }
    }

    override fun observeLists(): Flow<List<ChatList>> {
        return flow {
            chatListDataBase.observeAllChats()
                // The built-in Favorites list is hidden from callers.
                .collect { lists -> emit(lists.filter { it.id != "builtin_favorites" }) }
        }
    }

    /**
     * Unlike removeChatFromList, a blank chatId here returns silently instead of throwing.
     */
    override suspend fun removeChatFromAllLists(chatId: String) {
        if (chatId.isBlank()) return
        chatListDataBase.removeChatFromAllLists(chatId = chatId)
    }

    override suspend fun removeChatFromList(listId: String, chatId: String) {
        require(!listId.isBlank() && !chatId.isBlank())
        chatListDataBase.removeChatFromList(listId = listId, chatId = chatId)
    }

    override suspend fun removePendingContact(listId: String, chatId: String) {
        require(!listId.isBlank() && !chatId.isBlank())
        chatListDataBase.removePendingContact(listId = listId, chatId = chatId)
    }

    override suspend fun renameList(listId: String, newName: String) {
        val trimmed = newName.trim()
        require(trimmed.isNotEmpty()) { "List name must not be empty" }
        require(listId.isNotBlank())
        require(listId != "builtin_favorites") {
            "Cannot rename built-in Favorites list"
        }
        chatListDataBase.renameList(
            listId = listId,
            updatedAtMs = System.currentTimeMillis(),
            name = trimmed
        )
    }

    /**
     * The request is checked against the stored custom lists. For example, with stored a(sortOrder
     * 1) and b(sortOrder 2), the input [b, a] passes the set check and differs from [a, b], so
     * updateSortOrders receives [b, a].
     */
    override suspend fun reorderLists(listIdsInOrder: List<String>) {
        require("builtin_favorites" !in listIdsInOrder) {
            "Built-in Favorites list cannot be reordered"
        }

        val current = chatListDataBase.loadAllChats()
            .filter { it.id != "builtin_favorites" }
            .sortedBy { it.sortOrder }
        val currentIds = current.map { it.id }

        require(listIdsInOrder.toSet() == currentIds.toSet()) {
            "reorderLists must include every custom list id exactly once"
        }

        // If the requested order matches the stored one, the database write is skipped.
        if (listIdsInOrder == currentIds) return

        val now = System.currentTimeMillis()
        if (listIdsInOrder.isEmpty()) {
            return
        }
        chatListDataBase.updateSortOrders(listIdsInOrder, now)
    }

    /**
     * The whole member set is replaced in one DAO call, and an empty set is passed through as is.
     */
    override suspend fun setListMembership(listId: String, chatIds: Set<String>) {
        require(listId.isNotBlank())
        val now = System.currentTimeMillis()
        chatListDataBase.replaceFolderMembers(listId, chatIds, now)
    }

    /**
     * The pending contacts are replaced as a whole by entries; there is no merge with existing
     * ones.
     */
    override suspend fun setPendingContacts(listId: String, entries: List<ChatFolderPendingContact>) {
        require(listId.isNotBlank())
        chatListDataBase.replaceFolderContacts(listId, entries)
    }

}
