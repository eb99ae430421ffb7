/*
 * Exercises ChatListRepositoryImpl over a ChatRepository4 store on a Robolectric SQLite database,
 * in one test that takes lists through creation, membership, pending contacts, rename, reorder and
 * deletion. Each step writes through the repository, and the next assertion reads the result back
 * through a one-shot getter or the first value of an observe flow.
 */
package repository

import app.chat.sync.ChatRepository4
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import dataModel.ChatFolderPendingContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Chat lists (folders), their chats and pending contacts are kept in the local store. */
@RunWith(RobolectricTestRunner::class)
class ChatListRepositoryImplTest {
    private val dao = ChatRepository4(DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication())), Dispatchers.IO)
    private val repo = ChatListRepositoryImpl(dao)

    @Test
    fun listsAreCreatedFilledRenamedReorderedAndDeleted() = runBlocking {
        val work = repo.createList("  Work ")
        val home = repo.createList("Home")
        // Sort orders start at 1 and follow creation order.
        assertEquals(listOf(1, 2), listOf(work.sortOrder, home.sortOrder))

        repo.addChatToList(work.id, "c1")
        repo.addChatToList(home.id, "c1")
        // setListMembership leaves Work holding exactly the given set, and c1, which was already
        // in it, is not doubled.
        repo.setListMembership(work.id, setOf("c1", "c2"))
        assertEquals(setOf("c1", "c2"), repo.observeChatIdsInList(work.id).first())
        // Home held only c1, so it ends up empty, while Work keeps c2.
        repo.removeChatFromAllLists("c1")
        assertEquals(setOf("c2"), repo.getChatIdsInList(work.id))
        assertEquals(emptySet<String>(), repo.getChatIdsInList(home.id))

        repo.setPendingContacts(home.id, listOf(ChatFolderPendingContact("u1", true)))
        assertEquals(listOf(home.id), repo.getListIdsWithPendingContact("u1"))
        repo.removePendingContact(home.id, "u1")
        assertEquals(emptyList<ChatFolderPendingContact>(), repo.getPendingContacts(home.id))

        // The padded name reads back trimmed as "Job".
        repo.renameList(work.id, " Job ")
        // Reordering renumbers sortOrder from 1 in the given order, so Home gets 1 and Job gets 2.
        repo.reorderLists(listOf(home.id, work.id))
        assertEquals(listOf("Home" to 1, "Job" to 2), repo.observeLists().first().map { it.name to it.sortOrder })

        repo.deleteList(home.id)
        assertEquals(listOf(work.id), repo.getLists().map { it.id })
        // Writing through the DAO's updateFolderMessage changes the name that getLists reports for
        // the list.
        dao.updateFolderMessage(work.id, 5L, "Office")
        assertEquals(listOf("Office"), repo.getLists().map { it.name })
        repo.clearAll()
        assertEquals(emptyList<String>(), repo.getLists().map { it.id })
    }
}
