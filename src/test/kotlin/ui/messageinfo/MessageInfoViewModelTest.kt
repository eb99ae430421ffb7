/*
 * Tests MessageInfoViewModel against strict proxy fakes, first through its state and then through
 * MessageInfoPage rendered with the Compose test rule. Each fake answers only the calls the load
 * path is expected to make and throws on anything else, so a stray call fails the test. The socket
 * fake returns whatever answer holds at call time, which lets a test switch the next reply to a
 * timeout. The page test starts Koin for itself, and tearDown stops it.
 */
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
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import app.core.FileCacheManager
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Rule
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import repository.ProfilePictureRepository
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
    /**
     * Every call goes to answer with its raw arguments; a suspend method's Continuation comes
     * last, so indexes 0 and 1 are its real parameters.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @get:Rule val rule = createComposeRule()

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // Stops the Koin that the page test starts.
        stopKoin()
    }

    /**
     * Three receipts: u1 read, u2 delivered only, and u9, who is not among the local members, read
     * earliest.
     */
    private var answer: GroupSocketQueryResult<GroupMessageInfo> = GroupSocketQueryResult.Success(
        GroupMessageInfo(
            "g1", "m1",
            listOf(
                GroupMessageReceipt("u1", deliveredAtMs = 100, readAtMs = 200),
                GroupMessageReceipt("u2", deliveredAtMs = 150),
                GroupMessageReceipt("u9", deliveredAtMs = 50, readAtMs = 120),
            ),
        ),
    )
    private fun viewModel(): MessageInfoViewModel {
        // Only m1 is known; any other lookup throws.
        val chats = fake<ChatRepository> { name, a ->
            if (name == "getMessageById" && a!![0] == "m1") Message(id = "m1", chatId = "g1", type = MessageType.TEXT, content = "Hi all", status = MessageStatus.SENT, createdAt = 90) else error("unexpected $name")
        }
        val socket = fake<SocketRepository> { name, a -> if (name == "requestGroupMessageInfo" && a!![0] == "g1" && a[1] == "m1") answer else error("unexpected $name") }
        // Four members: the viewer me, Ann, u2 whose third field is null but fourth is "bob", and
        // Cy, who has no receipt.
        val groups = fake<GroupRepository> { name, _ ->
            if (name == "getLocalMembers") listOf(
                GroupMember("g1", "me", "Me", null),
                GroupMember("g1", "u1", "Ann", null),
                GroupMember("g1", "u2", null, "bob"),
                GroupMember("g1", "u3", "Cy", null),
            ) else error("unexpected $name")
        }
        val contacts = fake<ContactRepository> { name, _ -> if (name == "getContactByUserId") null else error("unexpected $name") }
        // Reports the viewer as me, the member left out of the expected count.
        val users = fake<UserRepository> { name, _ -> if (name == "getUserIdValue") "me" else error("unexpected $name") }
        return MessageInfoViewModel(SavedStateHandle(mapOf("groupId" to "g1", "messageId" to "m1")), chats, socket, groups, contacts, users)
    }


    @Test
    fun loadShowsWhoReadAndWhoOnlyReceivedTheMessageAndATimedOutRetryKeepsThem() {
        val vm = viewModel()

        vm.handleEvent(MessageInfoContract.Event.Load)
        val state = vm.currentState
        // Load completes within the call because every fake answers at once and Main is
        // unconfined.
        assertFalse(state.isLoading)
        assertEquals("Hi all", state.messageText)
        // Readers by read time (a non-member keeps its id as name); delivered-only rows apart.
        assertEquals(listOf("u9" to 120L, "Ann" to 200L), state.readReceipts.map { it.displayName to it.timestampMs })
        // u2 has a delivery but no read time, so it is only in the delivered list, shown as "bob"
        // from its member record.
        assertEquals(listOf("bob" to 150L), state.deliveredReceipts.map { it.displayName to it.timestampMs })
        // Three members besides the sender are expected; two read it, so one is left.
        assertEquals(3, state.expectedRecipients)
        assertEquals(1, state.unreadCount)

        // The next request now reports a timeout.
        answer = GroupSocketQueryResult.TimedOut
        vm.handleEvent(MessageInfoContract.Event.Retry)
        assertFalse(vm.currentState.isLoading)
        // A timed-out retry ends loading and keeps the receipts from the earlier load.
        assertEquals(state.readReceipts, vm.currentState.readReceipts)
    }

    @Test
    fun thePageShowsTheMessageAndItsReaders() {
        // Registers the Compose resources content provider so resource lookups have an Android
        // context.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // The rows' avatars look pictures up through Koin.
        startKoin {
            modules(module {
                // Every profile picture lookup answers null.
                single { fake<ProfilePictureRepository> { _, _ -> null } }
                single { FileCacheManager(RuntimeEnvironment.getApplication()) }
            })
        }
        val vm = viewModel()
        // KoinContext, ProvideDimens and a nav controller supply what MessageInfoPage reads from
        // the composition.
        rule.setContent {
            KoinContext { ProvideDimens {
                CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { MessageInfoPage(vm) }
            } }
        }
        // The page asks for the receipts itself when it opens.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Ann").fetchSemanticsNodes().isNotEmpty() }
        // The non-member reader shows under its id, and the message text is on the page.
        rule.onNodeWithText("u9").assertExists()
        rule.onNodeWithText("Hi all").assertExists()
    }
}
