/*
 * Runs ArchivedChatsViewModel over three fakes. A proxy ChatRepository returns a snapshot of the
 * archived list. An archive use case records each call and removes the chat from that list, and a
 * delete use case throws on any call. With Main unconfined, the list is loaded while the view
 * model is built and each sendEvent has settled before the next assertion.
 */
package view.archivedChats

import app.chat.status.ChatType
import dataModel.Chat
import entity.ResultState
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import useCase.ArchiveChatUseCase
import useCase.DeleteChatUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ArchivedChatsViewModelTest {
    // The store's archived chats; unarchiving takes a chat out, as the repository's table does.
    private val archived = mutableListOf(
        Chat(id = "old", type = ChatType.DIRECT, title = "Ann", updatedAt = 1_700_000_000L),
        Chat(id = "new", type = ChatType.GROUP, title = "Team", lastMessageCreatedAt = 1_700_000_500L),
    )
    /**
     * Each (chatId, archived flag) pair the archive use case received; false means unarchive.
     */
    private val unarchived = mutableListOf<Pair<String, Boolean>>()

    /**
     * toList hands out a copy, so a later removal does not change a list the view model already
     * holds.
     */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatRepository::class.java)) { _, m, _ ->
        if (m.name == "getArchivedChats") archived.toList() else error("unexpected ${m.name}")
    } as ChatRepository

    private val archiveChat = object : ArchiveChatUseCase {
        override suspend fun invoke(chatId: String, archived: Boolean): ResultState<Unit> {
            unarchived += chatId to archived
            // Qualified to reach the test's list, which the archived parameter of invoke shadows.
            this@ArchivedChatsViewModelTest.archived.removeAll { it.id == chatId }
            return ResultState.Success(Unit, 200)
        }
    }

    /**
     * Deleting is outside these tests, so any call fails them.
     */
    private val deleteChat = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeleteChatUseCase::class.java)) { _, m, _ ->
        error("unexpected ${m.name}")
    } as DeleteChatUseCase

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theArchivedListShowsNewestFirstAndUnarchivingTheSelectionReachesTheRepository() {
        val vm = ArchivedChatsViewModel(repository, archiveChat, deleteChat)
        // The store holds old first; the view model lists new first, whose lastMessageCreatedAt is
        // 500 past old's updatedAt.
        assertEquals(listOf("new", "old"), vm.currentState.chatList.map { it.id })

        vm.sendEvent(ArchivedChatsEvent.ToggleChatSelection("old"))
        assertTrue(vm.currentState.isSelectionMode)
        // Unarchives the selected chats, here only old.
        vm.sendEvent(ArchivedChatsEvent.SelectionUnarchive)

        assertEquals(listOf("old" to false), unarchived)
        // Once the unarchive succeeds, old leaves the list and selection mode ends.
        assertEquals(listOf("new"), vm.currentState.chatList.map { it.id })
        assertFalse(vm.currentState.isSelectionMode)
    }

    @Test
    fun backWhileSelectingLeavesSelectionModeAndKeepsThePage() {
        val vm = ArchivedChatsViewModel(repository, archiveChat, deleteChat)
        vm.sendEvent(ArchivedChatsEvent.ToggleChatSelection("new"))
        // Back during a selection clears it: the mode goes off and the selected set is empty.
        vm.sendEvent(ArchivedChatsEvent.Back)
        assertFalse(vm.currentState.isSelectionMode)
        assertEquals(emptySet<String>(), vm.currentState.selectedChatIds)
    }
}
