/*
 * Checks ManageChatListsViewModel's delete confirmation, reordering and folder limit against fakes
 * that share one lists state flow. The delete fake also removes the id from that flow, so the view
 * model sees the new contents through observation. Tests set lists before constructing the view
 * model, and UnconfinedTestDispatcher on Main lets each event's effect be asserted right after
 * sendEvent.
 */
package ui.chatlists

import android.os.Looper
import dataModel.ChatList
import entity.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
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
import org.robolectric.Shadows.shadowOf
import useCase.DeleteChatListUseCase
import useCase.MigratePendingFolderContactsUseCase
import useCase.ObserveChatListsUseCase
import useCase.ReorderChatListsUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ManageChatListsViewModelTest {
    /**
     * Source for ObserveChatListsUseCase; writing it changes what the view model observes.
     */
    private val lists = MutableStateFlow<List<ChatList>>(emptyList())
    private val deleted = mutableListOf<String>()
    private val reordered = mutableListOf<List<String>>()

    private fun viewModel() = ManageChatListsViewModel(
        object : ObserveChatListsUseCase { override fun invoke() = lists },
        object : DeleteChatListUseCase {
            override suspend fun invoke(id: String): ResultState<Unit> {
                deleted += id
                // Removing the id here is what makes only the remaining list appear in state after
                // Delete.
                lists.value = lists.value.filter { it.id != id }
                return ResultState.Success(Unit, 200)
            }
        },
        object : ReorderChatListsUseCase {
            override suspend fun invoke(orderedIds: List<String>): ResultState<Unit> {
                // Records each saved order as a list of ids.
                reordered += orderedIds
                return ResultState.Success(Unit, 200)
            }
        },
        object : MigratePendingFolderContactsUseCase { override suspend fun invoke() = Unit },
    )

    private fun list(id: String) = ChatList(id = id, name = "List $id", sortOrder = 0, createdAt = 0, updatedAt = 0)

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // Runs any tasks still left on the main looper before the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFolderIsDeletedOnlyAfterTheConfirmation() {
        lists.value = listOf(list("w"), list("h"))
        val vm = viewModel()
        vm.sendEvent(ManageChatListsEvent.RequestDelete("w"))
        // RequestDelete only records which list awaits confirmation; nothing is deleted yet.
        assertEquals("w", vm.currentState.deleteConfirmListId)
        assertTrue(deleted.isEmpty())

        vm.sendEvent(ManageChatListsEvent.Delete)
        assertEquals(listOf("w"), deleted)
        // Confirming deletes the pending list once and clears the pending id.
        assertEquals(null, vm.currentState.deleteConfirmListId)
        assertEquals(listOf("h"), vm.currentState.lists.map { it.id })
    }

    @Test
    fun aDraggedOrderIsSavedAsIds() {
        lists.value = listOf(list("w"), list("h"))
        val vm = viewModel()
        // The dragged list objects are passed on as their ids, in the new order, in a single call.
        vm.sendEvent(ManageChatListsEvent.Reorder(listOf(list("h"), list("w"))))
        assertEquals(listOf(listOf("h", "w")), reordered)
    }

    @Test
    fun atTenFoldersCreatingShowsTheLimitDialogUntilDismissed() {
        // With ten lists, Create sets showFolderLimitDialog and Dismiss clears it again.
        lists.value = (1..10).map { list("$it") }
        val vm = viewModel()
        vm.sendEvent(ManageChatListsEvent.Create)
        assertTrue(vm.currentState.showFolderLimitDialog)
        vm.sendEvent(ManageChatListsEvent.Dismiss)
        assertFalse(vm.currentState.showFolderLimitDialog)
    }
}
