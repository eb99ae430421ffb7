package chat.search

import androidx.lifecycle.SavedStateHandle
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import dataModel.Chat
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
class HashtagSearchViewModelTest {
    private fun msg(id: String, chatId: String, content: String, at: Long, status: MessageStatus = MessageStatus.SENT) =
        Message(id = id, chatId = chatId, type = MessageType.TEXT, content = content, status = status, createdAt = at)

    private val messages = mapOf(
        "c1" to listOf(msg("a", "c1", "see #Trip", 10), msg("b", "c1", "no tag", 20), msg("gone", "c1", "#trip", 30, MessageStatus.DELETED)),
        "c2" to listOf(msg("c", "c2", "#TRIP again", 40)),
    )
    private val chats = listOf(Chat(id = "c1", type = ChatType.DIRECT, title = "Ann", receiverId = "u1"), Chat(id = "c2", type = ChatType.GROUP, title = "Team"))

    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatRepository::class.java)) { _, m, a ->
        when (m.name) {
            "getAllMessagesByChatId" -> messages.getValue(a[0] as String)
            "getChatById" -> chats.first { it.id == a[0] }
            "getChats" -> kotlinx.coroutines.flow.flowOf(chats)
            else -> error("unexpected ${m.name}")
        }
    } as ChatRepository

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun searchFindsTheTagInTheChatThenInAllChatsNewestFirst() = runTest {
        val vm = HashtagSearchViewModel(SavedStateHandle(mapOf("chatId" to "c1", "hashtag" to "#trip")), repository)
        // The init search looks in the route's chat only and skips deleted messages.
        val current = vm.currentState.chatResults
        assertEquals(listOf("a"), current.map { it.message.id })
        assertEquals(listOf("Ann"), current.map { it.chatTitle })
        assertEquals("u1", current.single().avatarUserId)

        HashtagSearchViewModel.searchHashtag(vm, HashtagScope.AllChats)
        assertEquals(listOf("c" to true, "a" to false), vm.currentState.chatResults.map { it.message.id to it.isGroup })
        assertEquals(false, vm.currentState.isLoading)
    }
}
