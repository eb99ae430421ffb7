package ui.messageinfo

import androidx.lifecycle.SavedStateHandle
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import dataModel.GroupMember
import dataModel.GroupMessageInfo
import dataModel.GroupMessageReceipt
import dataModel.GroupSocketQueryResult
import dataModel.Message
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import repository.ContactRepository
import repository.GroupRepository
import repository.SocketRepository
import repository.UserRepository

/** The chat graph's message info page: a group message's read and delivered receipts. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MessageInfoViewModelTest {
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun loadShowsWhoReadAndWhoOnlyReceivedTheMessageAndATimedOutRetryKeepsThem() {
        var answer: GroupSocketQueryResult<GroupMessageInfo> = GroupSocketQueryResult.Success(
            GroupMessageInfo(
                "g1", "m1",
                listOf(
                    GroupMessageReceipt("u1", deliveredAtMs = 100, readAtMs = 200),
                    GroupMessageReceipt("u2", deliveredAtMs = 150),
                    GroupMessageReceipt("u9", deliveredAtMs = 50, readAtMs = 120),
                ),
            ),
        )
        val chats = fake<ChatRepository> { name, a ->
            if (name == "getMessageById" && a!![0] == "m1") Message(id = "m1", chatId = "g1", type = MessageType.TEXT, content = "Hi all", status = MessageStatus.SENT, createdAt = 90) else error("unexpected $name")
        }
        val socket = fake<SocketRepository> { name, a -> if (name == "requestGroupMessageInfo" && a!![0] == "g1" && a[1] == "m1") answer else error("unexpected $name") }
        val groups = fake<GroupRepository> { name, _ ->
            if (name == "getLocalMembers") listOf(
                GroupMember("g1", "me", "Me", null),
                GroupMember("g1", "u1", "Ann", null),
                GroupMember("g1", "u2", null, "bob"),
                GroupMember("g1", "u3", "Cy", null),
            ) else error("unexpected $name")
        }
        val contacts = fake<ContactRepository> { name, _ -> if (name == "getContactByUserId") null else error("unexpected $name") }
        val users = fake<UserRepository> { name, _ -> if (name == "getUserIdValue") "me" else error("unexpected $name") }
        val vm = MessageInfoViewModel(SavedStateHandle(mapOf("groupId" to "g1", "messageId" to "m1")), chats, socket, groups, contacts, users)

        vm.handleEvent(MessageInfoContract.Event.Load)
        val state = vm.currentState
        assertFalse(state.isLoading)
        assertEquals("Hi all", state.messageText)
        // Readers by read time (a non-member keeps its id as name); delivered-only rows apart.
        assertEquals(listOf("u9" to 120L, "Ann" to 200L), state.readReceipts.map { it.displayName to it.timestampMs })
        assertEquals(listOf("bob" to 150L), state.deliveredReceipts.map { it.displayName to it.timestampMs })
        // Three members besides the sender are expected; two read it, so one is left.
        assertEquals(3, state.expectedRecipients)
        assertEquals(1, state.unreadCount)

        answer = GroupSocketQueryResult.TimedOut
        vm.handleEvent(MessageInfoContract.Event.Retry)
        assertFalse(vm.currentState.isLoading)
        assertEquals(state.readReceipts, vm.currentState.readReceipts)
    }
}
