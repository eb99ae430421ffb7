/*
 * Opens the group chat page for g1 through AppGraphAsMainActivity on Koin from
 * startOverRecordingSocket. Its recorder appends every outgoing socket event name and JSON payload
 * to frames. The signal, fence and devices repositories are proxies: each answers the methods the
 * send path uses and raises an error naming any other. Each test drives the page through its
 * action sheet or by sending events to the GroupChatViewModel. It reads what went out with sent,
 * hands in server events with serverSends, then waits for the view model state, the stored rows,
 * the home row or the UI to follow. The compose clock only moves through idle, so every wait loops
 * on idle.
 */
package app.groupchat

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.NavHostController
import app.chat.resources.ChatLockStrings
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.serverSends
import app.di3.startOverRecordingSocket
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import com.sky.app.composeWithThisKoin
import dataModel.Chat
import dataModel.GroupFence
import dataModel.GroupSocketQueryResult
import dataModel.Message
import datasource.UserLocalDataSource
import events.SocketEventType
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChatRepository
import repository.GroupDevicesRepository
import repository.GroupFenceRepository
import repository.SocketRepository
import resources.Res
import resources.delete
import signal.SignalManager
import view.HomePageViewModel

/**
 * The group chat's own messages edited and deleted from its action sheet, a member's delete and a clear, on the
 * group chat page opened through the app's graph and Koin over a recording chat socket; the server's answers are
 * handed in as the stand-in sends them.
 */
@RunWith(RobolectricTestRunner::class)
class GroupMessageEditDeleteTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * A copy-on-write list, so the test can iterate it while the recorder appends frames.
     */
    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()
    /**
     * Assigned inside setContent; used to navigate and to reach the current back stack entry's
     * ViewModelStore.
     */
    private lateinit var nav: NavHostController

    /**
     * Like a proxy that sees only the method name; these proxies call error(name) for anything
     * unexpected, so an unplanned call fails loudly.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * Five rounds, each advancing the manual clock 200 ms, draining the main looper and sleeping
     * 20 ms for work on other threads. That is about 1 s of compose time per call.
     */
    private fun idle() = repeat(5) { rule.mainClock.advanceTimeBy(200); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * getString suspends, so labels are resolved with runBlocking for matching nodes by text.
     */
    private fun label(resource: StringResource) = runBlocking { getString(resource) }

    // Signed in as "me" on "myDev", in group g1 (epoch 1) holding m1 (mine), m2 (u2's) and [newer] after them; the group's
    // sender key encrypts to one byte. Returns the page's view model once the last message (else "Yo") is in the list.
    private fun openGroupChat(newer: List<Message> = emptyList()): Pair<Koin, GroupChatViewModel> {
        // Lets compose resources resolve strings through the Android context in Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val koin = startOverRecordingSocket({ event, args -> frames += event to args }, "", module {
            // Every encryptGroupMessage returns the single byte 7, so each outgoing ciphertext is
            // the same fixed value.
            single { fake<SignalManager> { if (it == "encryptGroupMessage") byteArrayOf(7) else error(it) } }
            // Fence for g1 at epoch 1 with members me and u2; only get is answered.
            single { fake<GroupFenceRepository> { if (it == "get") GroupFence("g1", 1, "p", "d", listOf("me", "u2")) else error(it) } }
            single { fake<GroupDevicesRepository> { if (it == "getOrCreateDistributionId") "dist" else error(it) } }
        })
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true // connected
        // Makes the composed graph resolve from this Koin; it must run before setContent.
        composeWithThisKoin(koin)
        runBlocking {
            // The user id "me" and device id "myDev" the page and the clear ack rely on.
            koin.get<UserLocalDataSource>().run { saveSecondaryToken("me"); saveStoredToken("myDev") }
            koin.get<ChatRepository>().insertChat(Chat("g1", ChatType.GROUP, "Team", updatedAt = 1))
            // m1 is mine and dated now, m2 is u2's at 2000. Any newer messages follow by sortId.
            koin.get<ChatRepository>().insertMessages(listOf(
                Message(id = "m1", sortId = 1, chatId = "g1", senderId = "me", type = MessageType.TEXT, content = "Hi", status = MessageStatus.SENT, createdAt = System.currentTimeMillis()),
                Message(id = "m2", sortId = 2, chatId = "g1", senderId = "u2", type = MessageType.TEXT, content = "Yo", status = MessageStatus.SENT, createdAt = 2000),
            ) + newer)
        }
        // With autoAdvance off, time moves only in idle(), so animations and delays advance only
        // when a test idles.
        rule.mainClock.autoAdvance = false
        rule.setContent { nav = AppGraphAsMainActivity() }
        idle()
        // Navigation comes after the first idle, once the graph's NavHost exists.
        nav.navigate(ChatGraphDestinations.GroupChatDestination("g1", "Team"))
        // Waits until the newest message shows, either the last of newer or "Yo", so the view
        // model has loaded the list.
        waitFor { idle(); rule.onAllNodes(hasText(newer.lastOrNull()?.content ?: "Yo")).fetchSemanticsNodes().isNotEmpty() }
        // Takes the view model from the entry's store so the test drives the same instance the
        // page renders. single() fails if there is none or more than one.
        val store = nav.currentBackStackEntry!!.viewModelStore
        return koin to store.keys().mapNotNull { store[it] }.filterIsInstance<GroupChatViewModel>().single()
    }

    /** Long-presses the text and waits for its action sheet (its Delete row). */
    private fun sheetOf(text: String) {
        rule.onNodeWithText(text).performTouchInput { longClick() }
        // The sheet counts as open once its Delete label is shown.
        waitFor { idle(); rule.onAllNodes(hasText(label(Res.string.delete))).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun tap(option: StringResource) {
        // Clicks through the semantics action rather than a touch, then idles so the result
        // settles.
        rule.onNodeWithText(label(option)).performSemanticsAction(SemanticsActions.OnClick)
        idle()
    }

    /**
     * True if any node shows the label; used to check which options a sheet offers.
     */
    private fun offered(option: StringResource) = rule.onAllNodes(hasText(label(option))).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits until a frame with that event name is recorded and parses the first one. An earlier
     * frame of the same name would win over later ones.
     */
    private fun sent(event: SocketEventType): JSONObject {
        waitFor { idle(); frames.any { it.first == event.eventName } }
        return JSONObject(frames.first { it.first == event.eventName }.second)
    }

    /**
     * Looks the message up in the view model state; single() throws if the id is absent.
     */
    private fun GroupChatViewModel.message(id: String) = currentState.messages.single { it.id == id }

    @Test
    fun anOwnMessageEditedFromTheSheetGoesOutAsTheGroupsEditAndShowsEdited() {
        val (koin, chat) = openGroupChat()
        sheetOf("Hi")
        tap(ChatLockStrings.edit)
        // Tapping Edit puts m1 in editingMessage before the text is replaced and submitted with
        // the IME action.
        waitFor { idle(); chat.currentState.editingMessage?.id == "m1" }
        rule.onNode(hasSetTextAction()).performTextReplacement("Hi all")
        idle()
        rule.onNode(hasSetTextAction()).performImeAction()
        idle()

        val edit = sent(SocketEventType.GROUP_EDIT_MESSAGE)
        // The edit goes out as the group's edit frame: group g1, target m1 and the fixed
        // ciphertext from the encryption proxy.
        assertEquals(listOf("g1", "m1", "Bw=="), listOf("groupId", "targetMessageId", "ciphertext").map { edit.getString(it) })
        koin.serverSends(SocketEventType.GROUP_EDIT_MESSAGE_ACK, """{"groupId":"g1","messageId":"e1","targetMessageId":"m1","sentAtMs":5000}""")
        waitFor { idle(); rule.onAllNodes(hasText("Hi all")).fetchSemanticsNodes().isNotEmpty() }
        // After the ack, editing is cleared and m1 keeps status SENT.
        assertEquals(null to MessageStatus.SENT, chat.currentState.editingMessage to chat.message("m1").status)
    }

    // The edit writes the home row's preview as well as the message.
    @Test
    fun anEditOfTheGroupsLastMessageBecomesItsHomeRowPreview() {
        val (koin, chat) = openGroupChat()
        // Makes m1's "Hi" the home row's last message, so the edit has a preview to replace.
        runBlocking { koin.get<ChatRepository>().updateLastMessageComplete("g1", "m1", MessageStatus.SENT, "Hi", "me") }
        val home = koin.get<HomePageViewModel>()
        waitFor { home.currentState.chatList.singleOrNull { it.id == "g1" }?.lastMessageContent == "Hi" }
        // A SendMessage while editingMessage is set goes out as GROUP_EDIT_MESSAGE, as the next
        // line waits for.
        chat.sendEvent(GroupChatEvent.EditMessage(chat.message("m1")))
        chat.sendEvent(GroupChatEvent.SendMessage("Hi all", emptyList()))

        sent(SocketEventType.GROUP_EDIT_MESSAGE)
        koin.serverSends(SocketEventType.GROUP_EDIT_MESSAGE_ACK, """{"groupId":"g1","messageId":"e1","targetMessageId":"m1","sentAtMs":5000}""")
        // The home preview changes only after the edit ack arrives.
        waitFor { idle(); home.currentState.chatList.single { it.id == "g1" }.lastMessageContent == "Hi all" }
    }

    // A member's message offers neither edit nor delete for everyone; the user's own does.
    @Test
    fun anOwnMessageDeletedForEveryoneFromTheSheetShowsDeletedOnceTheServerConfirms() {
        val (koin, chat) = openGroupChat()
        sheetOf("Hi")
        tap(ChatLockStrings.deleteForAll)

        // The delete names only m1, as a JSON array.
        assertEquals("[\"m1\"]", sent(SocketEventType.GROUP_DELETE_MESSAGE).getJSONArray("targetMessageIds").toString())
        koin.serverSends(SocketEventType.GROUP_DELETE_MESSAGE_ACK, """{"groupId":"g1","items":[{"messageId":"m1"}],"targetMessageIds":["m1"]}""")
        // m1 becomes DELETED only after the ack; m2 stays SENT.
        waitFor { chat.message("m1").status == MessageStatus.DELETED }
        assertEquals(MessageStatus.SENT, chat.message("m2").status)
        sheetOf("Yo")
        // u2's message offers neither edit nor delete-for-everyone.
        assertEquals(false to false, offered(ChatLockStrings.edit) to offered(ChatLockStrings.deleteForAll))
    }

    // The ack answers the waiting request, so the delete does not time out as failed.
    @Test
    fun theDeleteAckAnswersTheWaitingDelete() = runBlocking {
        val (koin, _) = openGroupChat()
        // Runs on IO so this thread can hand in the ack while the delete waits for it.
        val delete = async(Dispatchers.IO) { koin.get<SocketRepository>().deleteGroupMessages("g1", listOf("m1")) }
        sent(SocketEventType.GROUP_DELETE_MESSAGE)
        // An ack with no items still answers the waiting request.
        koin.serverSends(SocketEventType.GROUP_DELETE_MESSAGE_ACK, """{"groupId":"g1","targetMessageIds":["m1"]}""")
        assertTrue(delete.await() is GroupSocketQueryResult.Success)
    }

    @Test
    fun aMembersDeleteArrivingWhileTheChatIsOpenShows() {
        val (koin, chat) = openGroupChat()
        // u2's delete of m2, pushed while the page is open.
        koin.serverSends(SocketEventType.MESSAGE_DELETED, """{"groupId":"g1","targetMessageIds":["m2"],"senderUserId":"u2"}""")
        waitFor { chat.message("m2").status == MessageStatus.DELETED }
        assertEquals(MessageStatus.SENT, chat.message("m1").status)
    }

    @Test
    fun clearingTheChatEmptiesItOnceTheServerConfirms() {
        val (koin, chat) = openGroupChat()
        // Clearing waits for the server; state and stored rows are checked only after the ack.
        chat.sendEvent(GroupChatEvent.ClearChat)

        assertEquals("g1", sent(SocketEventType.GROUP_CLEAR_CHAT).getString("groupId"))
        // The ack comes from this device ("myDev"), clearing up to m2.
        koin.serverSends(SocketEventType.GROUP_CLEAR_CHAT_ACK, """{"groupId":"g1","clearedBefore":"m2","clearedAtMs":9000,"deviceId":"myDev"}""")
        // Both the view model list and the stored rows must be empty.
        waitFor { chat.currentState.messages.isEmpty() && runBlocking { koin.get<ChatRepository>().getAllMessagesByChatId("g1") }.isEmpty() }
    }

    // Another own device deletes m2 for me, then clears the group (the acks the server pushes to the account's other devices):
    // the open page drops m2, then m1, without being reopened.
    @Test
    fun aDeleteForMeAndAClearOnAnotherOwnDeviceTakeTheRowsFromTheOpenGroupChat() {
        val (koin, chat) = openGroupChat()
        // A delete-for-me from otherDev removes only m2 from the open list.
        koin.serverSends(SocketEventType.GROUP_DELETE_MESSAGE_ME_ACK, """{"groupId":"g1","targetMessageIds":["m2"],"deviceId":"otherDev"}""")
        waitFor { idle(); chat.currentState.messages.map { it.id } == listOf("m1") }
        // The clear from otherDev up to m1 then empties the list.
        koin.serverSends(SocketEventType.GROUP_CLEAR_CHAT_ACK, """{"groupId":"g1","clearedBefore":"m1","clearedAtMs":9000,"deviceId":"otherDev"}""")
        waitFor { idle(); chat.currentState.messages.isEmpty() }
    }

    // The list follows its newest message: a text sent while the list is scrolled up to older ones brings it back to the text.
    @Test
    fun aTextSentWhileScrolledUpShowsAtTheBottomOfTheList() {
        // Forty newer messages, o3 to o42 from u2, with createdAt 2003 to 2042. openGroupChat
        // waits for "later 42".
        val (_, chat) = openGroupChat((3..42).map { i -> Message(id = "o$i", sortId = i.toLong(), chatId = "g1", senderId = "u2",
            type = MessageType.TEXT, content = "later $i", status = MessageStatus.SENT, createdAt = 2000L + i) })
        // Moves the lazy list to index 35 before the send.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(35)
        idle()
        chat.sendEvent(GroupChatEvent.SendMessage("are you there?", emptyList()))
        // Restricted to nodes inside the scrollable list, so a matching text elsewhere on the page
        // does not count.
        val bubble = hasText("are you there?") and hasAnyAncestor(hasScrollToIndexAction())
        // isDisplayed requires the bubble to be on screen, not only composed.
        waitFor { idle(); rule.onAllNodes(bubble).fetchSemanticsNodes().isNotEmpty() && rule.onNode(bubble).isDisplayed() }
    }
}
