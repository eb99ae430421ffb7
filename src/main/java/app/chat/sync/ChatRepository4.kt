/*
 * Implements ChatListDao by building one job object per call and running it on the injected I/O
 * dispatcher. The jobs receive this repository and reach the database through its public dataBase
 * manager. Methods that take a chat id return early on a blank id, so no job runs. Folder member
 * and contact lists are trimmed and de-duplicated before they reach their job.
 */
package app.chat.sync

import app.chat.flow.ChatListDao
import app.database.DatabaseManager
import dataModel.ChatFolderPendingContact
import dataModel.ChatList
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Repository implementation backed by SQLDelight + coroutines.
 */
class ChatRepository4(
    val dataBase: DatabaseManager,
    private val ioDispatcher: CoroutineDispatcher
) : ChatListDao {

    /**
     * Maps a database chat row to the data model; sortOrder is converted from Long with toInt.
     */
    internal fun com.sky.database.ChatList.toDataChat() = ChatList(
        id        = id,
        name      = name,
        sortOrder = sortOrder.toInt(),
        createdAt = createdAt,
        updatedAt = updatedAt
    )

    override suspend fun loadChatById(chatId: String): ChatList? {
        // A blank id yields null without any database call.
        if (chatId.isBlank()) return null
        return withContext(ioDispatcher) {
            dataBase.withDatabase { it.chatListTableQueries.selectById(chatId).executeAsOneOrNull()?.toDataChat() }
        }
    }

    override suspend fun saveChat(chat: ChatList) = withContext(ioDispatcher) {
        dataBase.withDatabase {
            it.chatListTableQueries.insertList(chat.id, chat.name, chat.sortOrder.toLong(), chat.createdAt, chat.updatedAt)
        }
    }

    override suspend fun replaceFolderMembers(
        chatId: String,
        memberIds: Set<String>,
        createdAtMs: Long
    ) {
        if (chatId.isBlank()) return
        // Example: [" a", "a", "", "b "] becomes ["a", "b"], because values are trimmed, empty
        // ones dropped and the first occurrence kept.
        val normalized = memberIds
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        withContext(ioDispatcher) {
            dataBase.withDatabase { db ->
                db.transaction {
                    db.chatListMemberTableQueries.deleteByListId(chatId)
                    normalized.forEach { InsertChatMemberTask(chatId, it, createdAtMs).run(db) }
                }
            }
        }
    }
    override suspend fun replaceFolderContacts(
        chatId: String,
        entries: List<ChatFolderPendingContact>
    ) {
        if (chatId.isBlank()) return
        // When two entries trim to the same contact id, distinctBy keeps the first one, so its
        // isVisible value wins.
        val normalized = entries
            .map { ChatFolderPendingContact(it.contactUserId.trim(), it.isVisible) }
            .filter { it.contactUserId.isNotEmpty() }
            .distinctBy { it.contactUserId }
        withContext(ioDispatcher) {
            dataBase.withDatabase { db -> db.transaction { InsertPendingContactsJob(db, chatId, ArrayList(normalized))() } }
        }
    }
    override suspend fun updateFolderMessage(
        chatId: String,
        sortOrder: Long,
        message: String?

    ) {
        if (chatId.isBlank()) return

        if (message == null) return
        withContext(ioDispatcher) { runQueryCoroutine(this@ChatRepository4, chatId, sortOrder, message) }
    }

    override suspend fun addChatToList(listId: String, chatId: String, addedAtMs: Long) = withContext(ioDispatcher) {
        dataBase.withDatabase { InsertChatMemberTask(listId, chatId, addedAtMs).run(it) }
    }

    /** Empties the lists, their members and their pending contacts in one transaction. */
    override suspend fun clearAll() = withContext(ioDispatcher) {
        dataBase.withDatabase { db ->
            db.transaction {
                db.chatListPendingContactTableQueries.deleteAll()
                db.chatListMemberTableQueries.deleteAll()
                db.chatListTableQueries.deleteAll()
            }
        }
    }

    override suspend fun deleteList(listId: String) = withContext(ioDispatcher) {
        dataBase.withDatabase { ChatListDeleteTransactionJob(listId)(it) }
    }

    override suspend fun getChatIdsInList(listId: String): Set<String> = withContext(ioDispatcher) {
        dataBase.withDatabase { it.chatListMemberTableQueries.selectChatIdsByListId(listId).executeAsList().toSet() }
    }

    override suspend fun getListIdsWithPendingContact(chatId: String): List<String> = withContext(ioDispatcher) {
        dataBase.withDatabase { it.chatListPendingContactTableQueries.selectListIdsByContactUserId(chatId).executeAsList() }
    }

    override suspend fun loadAllChats(): List<ChatList> = withContext(ioDispatcher) {
        dataBase.withDatabase { db -> db.chatListTableQueries.selectAllOrdered().executeAsList().map { it.toDataChat() } }
    }

    override suspend fun getPendingContacts(listId: String): List<ChatFolderPendingContact> = withContext(ioDispatcher) {
        dataBase.withDatabase { db ->
            db.chatListPendingContactTableQueries.selectByListId(listId) { contactUserId, isVisible ->
                ChatFolderPendingContact(contactUserId, isVisible != 0L)
            }.executeAsList()
        }
    }

    /** The highest sort order in use, or -1 when there are no lists. */
    override suspend fun getMaxSortOrder(): Int = withContext(ioDispatcher) {
        dataBase.withDatabase { MaxSortOrderJob()(it) }
    }

    override fun observeChatIdsInList(listId: String): Flow<Set<String>> = flow {
        emitAll(dataBase.awaitDatabase().chatListMemberTableQueries.selectChatIdsByListId(listId).asFlow().mapToList(ioDispatcher))
    }.map { it.toSet() }

    override fun observeAllChats(): Flow<List<ChatList>> = flow {
        emitAll(dataBase.awaitDatabase().chatListTableQueries.selectAllOrdered().asFlow().mapToList(ioDispatcher))
    }.map { rows -> rows.map { it.toDataChat() } }

    override suspend fun removeChatFromAllLists(chatId: String) = withContext(ioDispatcher) {
        dataBase.withDatabase { it.deleteChatListMembers(chatId) }
    }

    override suspend fun removeChatFromList(listId: String, chatId: String) = withContext(ioDispatcher) {
        dataBase.withDatabase { it.chatListMemberTableQueries.deleteMember(listId, chatId) }
    }

    override suspend fun removePendingContact(listId: String, chatId: String) = withContext(ioDispatcher) {
        dataBase.withDatabase { it.chatListPendingContactTableQueries.deletePending(listId, chatId) }
    }

    override suspend fun renameList(listId: String, updatedAtMs: Long, name: String) = withContext(ioDispatcher) {
        dataBase.withDatabase { it.chatListTableQueries.updateName(name = name, updatedAt = updatedAtMs, id = listId) }
    }

    /** Gives the lists the sort orders 1, 2, … in the order of listIds, in one transaction. */
    override suspend fun updateSortOrders(listIds: List<String>, updatedAtMs: Long) = withContext(ioDispatcher) {
        dataBase.withDatabase { db ->
            db.transaction {
                listIds.forEachIndexed { index, id -> updateSortOrderCoroutine2(db, index + 1, updatedAtMs, id) }
            }
        }
    }


}
