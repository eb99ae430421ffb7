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
import kotlinx.coroutines.CoroutineDispatcher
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

    suspend fun loadChatById(chatId: String): ChatList? {
        // A blank id yields null without any database call.
        if (chatId.isBlank()) return null
        return withContext(ioDispatcher) {
            LoadChatByIdJob(this@ChatRepository4, chatId).invoke()
        }
    }

    override suspend fun saveChat(chat: ChatList) = withContext(ioDispatcher) {
       ChatListSaveJob(this@ChatRepository4, chat).invoke()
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
            InsertListJob(this@ChatRepository4, chatId, normalized, createdAtMs).invoke()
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
            ReplaceMemberEntries(this@ChatRepository4, chatId, normalized).invoke()
        }
    }
    override suspend fun updateFolderMessage(
        chatId: String,
        sortOrder: Long,
        message: String?

    ) {
        if (chatId.isBlank()) return

        withContext(ioDispatcher) { RunQueryCoroutine(sortOrder, null, this@ChatRepository4, message, chatId).invoke()}
    }


}
