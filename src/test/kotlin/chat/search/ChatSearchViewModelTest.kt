/*
 * Feeds ChatSearchViewModel a fixed list of five messages for chat "c1" through a proxy
 * ChatRepository that fails any other call, then sends query events. allMessages keeps only live
 * messages sorted oldest first: DELETED and CALL messages are left out. Results match the trimmed
 * query case-insensitively, while the state keeps the query exactly as typed. A blank query finds
 * nothing.
 */
package chat.search

import androidx.lifecycle.SavedStateHandle
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import dataModel.Message
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ChatSearchViewModelTest {
    private fun msg(id: String, content: String, at: Long, type: MessageType = MessageType.TEXT, status: MessageStatus = MessageStatus.SENT) =
        Message(id = id, chatId = "c1", type = type, content = content, status = status, createdAt = at)

    /**
     * Stored out of order on purpose: late 30, early 10, gone 5 (DELETED), call 7 (CALL), other
     * 20.
     */
    private val stored = listOf(
        msg("late", "hi later", 30), msg("early", "Hi there", 10), msg("gone", "hi", 5, status = MessageStatus.DELETED),
        msg("call", "hi call", 7, type = MessageType.CALL), msg("other", "bye", 20),
    )

    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatRepository::class.java)) { _, m, a ->
        if (m.name == "getAllMessagesByChatId" && a[0] == "c1") stored else error("unexpected ${m.name}")
    } as ChatRepository

    /**
     * The chat id comes from the "chatId" key in the SavedStateHandle.
     */
    private fun viewModel() = ChatSearchViewModel(SavedStateHandle(mapOf("chatId" to "c1")), repository)

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aQueryFindsTheChatsLiveMessagesOldestFirst() = runTest {
        val vm = viewModel()
        // The unconfined main dispatcher means the state is updated by the time handleSearchEvent
        // returns.
        vm.handleSearchEvent(ChatSearchEvent.SearchQueryChanged(" HI "))
        val state = vm.currentState
        // Sorted by createdAt: early 10, other 20, late 30; gone and call are excluded.
        assertEquals(listOf("early", "other", "late"), state.allMessages.map { it.id })
        assertEquals(" HI ", state.searchQuery)
        // Trimmed and ignoring case, "HI" matches "Hi there" and "hi later" but not "bye", and the
        // results keep the oldest-first order.
        assertEquals(listOf("early", "late"), state.results.map { it.id })
    }

    @Test
    fun aBlankQueryFindsNothing() = runTest {
        val vm = viewModel()
        vm.handleSearchEvent(ChatSearchEvent.SearchQueryChanged("   "))
        // Three spaces trim to nothing, so the result list stays empty.
        assertEquals(emptyList<Message>(), vm.currentState.results)
    }
}
