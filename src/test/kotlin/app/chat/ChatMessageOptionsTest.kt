package app.chat

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.chat.resources.ChatLockEvent
import app.chat.resources.ChatLockStrings
import app.chat.resources.StringKeys
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.serverSends
import app.di3.startOverRecordingSocket
import app.messaging.DeviceRegistry
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import com.sky.app.composeWithThisKoin
import dataModel.CallMessageContent
import dataModel.Chat
import dataModel.Contact
import dataModel.Message
import datasource.UserLocalDataSource
import events.SocketEventType
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChatRepository
import repository.ContactRepository
import signal.SignalManager

/**
 * The direct chat with Ali opened as the app's graph opens it, over a recording socket (one device each side, a
 * session whose "ciphertext" is the plaintext): a long press on a text opens its options, and each option, the top
 * bar's search lead where they should; a failed own text's retry icon sends it again; the location picker's confirm sends
 * the point under its pin into the chat; the peer's reply to a text sent here quotes it; opened at its end, the chat is read.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageOptionsTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()
    @Volatile private var decrypted = ""
    private lateinit var koin: Koin
    private lateinit var nav: NavHostController

    private fun idle() = repeat(5) { rule.mainClock.advanceTimeBy(200); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun label(resource: StringResource) = runBlocking { getString(resource) }

    /** Opens the chat with Ali, [messages] stored besides its two texts and [unread] as its unread count, once the last of them (else "salam") is in the list. */
    private fun openChat(messages: List<Message> = emptyList(), unread: Int = 0) {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        koin = startOverRecordingSocket({ event, args -> frames += event to args }, "", module {
            single {
                java.lang.reflect.Proxy.newProxyInstance(SignalManager::class.java.classLoader, arrayOf(SignalManager::class.java)) { _, m, a ->
                    when (m.name) { "hasSessionWith" -> true; "encrypt" -> a[2]; "decrypt" -> decrypted; else -> error("unexpected ${m.name}") }
                } as SignalManager
            }
        })
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true // connected, so the outbound queue sends
        composeWithThisKoin(koin)
        storeChatWithAli(koin)
        runBlocking { koin.get<ChatRepository>().insertMessages(messages); koin.get<ChatRepository>().setUnreadCount("c1", unread) }
        rule.mainClock.autoAdvance = false
        rule.setContent { nav = AppGraphAsMainActivity() }
        idle()
        nav.navigate(ChatGraphDestinations.ChatDestination("c1", "u2", "Ali"))
        waitFor { idle(); rule.onAllNodes(hasText(messages.lastOrNull()?.content ?: "salam")).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Long-presses the text, then taps the option labelled [option] in the sheet that opens. */
    private fun option(text: String, option: String) {
        rule.onNodeWithText(text).performTouchInput { longClick() }
        waitFor { idle(); rule.onAllNodes(hasText(option)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(option).performSemanticsAction(SemanticsActions.OnClick) // lower options may lie past the dialog's height
        idle()
    }

    private fun page() = nav.currentBackStackEntry!!.viewModelStore.let { store -> store.keys().map { store[it] } }.filterIsInstance<ChatPageViewModel>().single()

    private fun sent(event: SocketEventType) = frames.filter { it.first == event.eventName }.map { JSONObject(it.second) }

    @Test
    fun aLongPressOpensTheOptionsAndCopyPutsTheTextOnTheClipboard() {
        openChat()
        option("salam", label(ChatLockStrings.copyLabel))
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        waitFor { idle(); clipboard.primaryClip?.getItemAt(0)?.text == "salam" }
    }

    @Test
    fun replyShowsTheRepliedTextAboveTheBarAndTheSentMessageCarriesItsId() {
        openChat()
        rule.onNodeWithText("salam").performTouchInput { longClick() }
        waitFor { idle(); rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[0].performClick() // the reply icon
        waitFor { idle(); rule.onAllNodes(hasText("salam")).fetchSemanticsNodes().size == 2 }

        page().onEvent(UpdateDraftText("and to you"))
        page().onEvent(SendMessage)
        waitFor { idle(); sent(SocketEventType.DIRECT_MESSAGE_SEND).isNotEmpty() }
        val payload = JSONObject(sent(SocketEventType.DIRECT_MESSAGE_SEND).single().getJSONArray("envelopes").getJSONObject(0).getString("ciphertext"))
        assertEquals("and to you" to "m1", payload.getString("content") to payload.getString("replyToMessageId"))
        val stored = runBlocking { koin.get<ChatRepository>().getAllMessagesByChatId("c1") }.single { it.content == "and to you" }
        assertEquals("m1", stored.replyToId)
    }

    // Ali answers a text sent here: his reply names it by the server's id (as stubs/server relays it), and his bubble quotes it.
    @Test
    fun aPeersReplyToASentTextQuotesItOnHisBubble() {
        openChat()
        page().onEvent(UpdateDraftText("how are you?"))
        page().onEvent(SendMessage)
        waitFor { idle(); sent(SocketEventType.DIRECT_MESSAGE_SEND).isNotEmpty() }
        val clientId = sent(SocketEventType.DIRECT_MESSAGE_SEND).single().getString("messageId")
        koin.serverSends(SocketEventType.DIRECT_MESSAGE_SEND_RESPONSE, """{"clientMessageId":"$clientId","messageId":"s1","chatId":"c1","canSeen":true}""")
        decrypted = """{"content":"fine, you?","replyToMessageId":"s1"}"""
        koin.serverSends(SocketEventType.DIRECT_MESSAGE_DELIVERED, """{"messageId":"s2","chatId":"c1","senderUserId":"u2","receiverUserId":"me",""" +
            """"displayName":"Ali","messageType":"text","ciphertext":"x","senderDeviceId":"1","replyToMessageId":"s1","timestamp":${System.currentTimeMillis() + 1000}}""")
        waitFor { idle(); rule.onAllNodes(hasText("fine, you?")).fetchSemanticsNodes().isNotEmpty() }
        waitFor { idle(); rule.onAllNodes(hasText("how are you?") and hasAnyAncestor(hasScrollToIndexAction())).fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun replyPutsTheFocusInTheInputField() {
        openChat()
        rule.onNodeWithText("salam").performTouchInput { longClick() }
        waitFor { idle(); rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[0].performClick() // the reply icon
        waitFor { idle(); rule.onAllNodes(hasSetTextAction() and isFocused()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun editSendsTheNewTextOverTheSocketAndStoresIt() {
        openChat()
        option("hi Ali", label(ChatLockStrings.edit))
        waitFor { idle(); page().currentState.editingMessage?.id == "m2" }
        page().onEvent(UpdateDraftText("hi Ali!"))
        page().onEvent(SendMessage)
        waitFor { idle(); sent(SocketEventType.EDIT_DIRECT_MESSAGE).isNotEmpty() }
        val frame = sent(SocketEventType.EDIT_DIRECT_MESSAGE).single()
        val payload = JSONObject(frame.getJSONArray("envelopes").getJSONObject(0).getString("ciphertext"))
        assertEquals(listOf("m2", "u2", "hi Ali!"), listOf(frame.getString("messageId"), frame.getString("receiverUserId"), payload.getString("content")))
        waitFor { koin.get<ChatRepository>().getMessageById("m2")?.content == "hi Ali!" }
    }

    @Test
    fun infoOpensTheMessageInfoPageOnTheMessage() {
        openChat()
        option("salam", label(ChatLockStrings.messageInfoAction))
        waitFor { idle(); nav.currentDestination?.hasRoute(ChatGraphDestinations.MessageInfoDestination::class) == true }
        assertEquals(ChatGraphDestinations.MessageInfoDestination("c1", "m1"), nav.currentBackStackEntry!!.toRoute<ChatGraphDestinations.MessageInfoDestination>())
    }

    @Test
    fun theRetryIconOfAFailedOwnTextSendsItAgain() {
        openChat()
        runBlocking { koin.get<ChatRepository>().updateMessageStatus("m2", MessageStatus.FAILED) }
        val retryIcon = hasClickAction() and hasAnyAncestor(hasScrollAction()) and !hasText("", substring = true)
        waitFor { idle(); rule.onAllNodes(retryIcon).fetchSemanticsNodes().size == 1 }
        rule.onNode(retryIcon).performClick()
        waitFor { idle(); sent(SocketEventType.DIRECT_MESSAGE_SEND).isNotEmpty() }
        val payload = JSONObject(sent(SocketEventType.DIRECT_MESSAGE_SEND).single().getJSONArray("envelopes").getJSONObject(0).getString("ciphertext"))
        assertEquals("hi Ali", payload.getString("content"))
        assertNotEquals(MessageStatus.FAILED, runBlocking { koin.get<ChatRepository>().getMessageById("m2") }?.status)
    }

    // The list follows its newest message: a text sent while the list is scrolled up to older ones brings it back to the text.
    @Test
    fun aTextSentWhileScrolledUpShowsAtTheBottomOfTheList() {
        openChat((1..40).map { i -> Message(id = "o$i", chatId = "c1", senderId = "u2", type = MessageType.TEXT,
            content = "older $i", status = MessageStatus.DELIVERED, createdAt = System.currentTimeMillis() - 100_000L + i) })
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(35)
        idle()
        page().onEvent(UpdateDraftText("are you there?"))
        page().onEvent(SendMessage)
        val bubble = hasText("are you there?") and hasAnyAncestor(hasScrollToIndexAction())
        waitFor { idle(); rule.onAllNodes(bubble).fetchSemanticsNodes().isNotEmpty() && rule.onNode(bubble).isDisplayed() }
    }

    // A tap on the quote in a reply scrolls the list to the message it answers ("salam", under 40 newer texts).
    @Test
    fun aTapOnARepliesQuoteScrollsToTheRepliedMessage() {
        val now = System.currentTimeMillis()
        openChat((1..40).map { i -> Message(id = "n$i", chatId = "c1", senderId = "u2", type = MessageType.TEXT,
            content = "newer $i", status = MessageStatus.DELIVERED, createdAt = now + i) } +
            Message(id = "r1", chatId = "c1", senderId = "u2", type = MessageType.TEXT, content = "and you?", replyToId = "m1",
                status = MessageStatus.DELIVERED, createdAt = now + 100))
        rule.onNodeWithText("salam").performClick()
        fun shown(text: String) = rule.onAllNodes(hasText(text)).let { nodes -> nodes.fetchSemanticsNodes().indices.any { nodes[it].isDisplayed() } }
        waitFor { idle(); shown("salam") && !shown("and you?") }
    }

    // A call's log (as the call repository stores it) shows as the call-log card, not its JSON; a long press opens its options.
    @Test
    fun aCallsLogShowsAsTheCallLogCardAndALongPressOpensItsOptions() {
        openChat()
        val content = CallMessageContent("call1", "AUDIO", "REJECTED").toJson()
        runBlocking { koin.get<ChatRepository>().insertMessage(Message(id = "k1", chatId = "c1", senderId = "u2", type = MessageType.CALL,
            content = content, status = MessageStatus.DELIVERED, createdAt = System.currentTimeMillis())) }
        val title = label(StringKeys.callLogVoiceCall)
        waitFor { idle(); rule.onAllNodes(hasText(title)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, rule.onAllNodes(hasText(content)).fetchSemanticsNodes().size)
        rule.onNodeWithText(title).performTouchInput { longClick() }
        waitFor { idle(); rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
    }

    // The picker (the sheet's Location opens it) stores the point for the chat's entry; the chat sends it as a location.
    @Test
    fun aPointConfirmedInTheLocationPickerIsSentAsALocation() {
        openChat()
        nav.navigate(ChatGraphDestinations.LocationPickerDestination)
        val confirm = hasClickAction() and hasText(label(ChatLockEvent(29)() as StringResource))
        waitFor { idle(); rule.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(confirm).performClick() // the point under the pin: the map stand-in's camera starts at 0,0
        waitFor { idle(); sent(SocketEventType.DIRECT_MESSAGE_SEND).isNotEmpty() }
        val stored = runBlocking { koin.get<ChatRepository>().getAllMessagesByChatId("c1") }.single { it.type == MessageType.LOCATION }
        assertEquals("0.0,0.0", stored.content)
    }

    // The chat opens on its newest page (100); scrolled to its top, the list asks for older pages until the oldest text shows.
    @Test
    fun scrolledToItsTopTheListLoadsTheOlderHistory() {
        openChat((1..130).map { i -> Message(id = "o$i", chatId = "c1", senderId = "u2", type = MessageType.TEXT,
            content = "older $i", status = MessageStatus.DELIVERED, createdAt = System.currentTimeMillis() - 100_000L + i) })
        assertEquals(100, page().uiState.value.messages.size)
        waitFor {
            rule.onNode(hasScrollToIndexAction()).performScrollToIndex(page().uiState.value.messages.size - 1)
            idle()
            rule.onAllNodes(hasText("older 1")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    // Opened at its newest message, the list says it is at its end and the chat is read: its unread count clears.
    @Test
    fun openedAtItsEndTheChatsUnreadCountClears() {
        openChat(unread = 3)
        waitFor { idle(); koin.get<ChatRepository>().getChatById("c1")?.unreadCount == 0L }
    }

    @Test
    fun theTopBarsSearchOpensTheChatSearchPage() {
        openChat()
        rule.onNode(hasContentDescription(label(ChatLockStrings.searchDescription))).performClick()
        waitFor { idle(); nav.currentDestination?.hasRoute(ChatGraphDestinations.ChatSearchDestination::class) == true }
        assertEquals("c1", nav.currentBackStackEntry!!.toRoute<ChatGraphDestinations.ChatSearchDestination>().chatId)
    }
}

// The signed-in user "me" with the contact Ali, the direct chat c1 and two stored texts (m1 from Ali, m2 own), Ali's device known.
internal fun storeChatWithAli(koin: Koin) {
    runBlocking {
        koin.get<UserLocalDataSource>().saveSecondaryToken("me")
        koin.get<ContactRepository>().saveContacts(listOf(Contact("k2", userId = "u2", displayName = "Ali", directChatId = "c1")))
        val chats = koin.get<ChatRepository>()
        chats.insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        val now = System.currentTimeMillis()
        chats.insertMessages(listOf(
            Message(id = "m1", chatId = "c1", senderId = "u2", type = MessageType.TEXT, content = "salam", status = MessageStatus.DELIVERED, createdAt = now - 2000),
            Message(id = "m2", chatId = "c1", senderId = "me", type = MessageType.TEXT, content = "hi Ali", status = MessageStatus.READ, createdAt = now - 1000),
        ))
    }
    DeviceRegistry.updateDeviceIds("u2", listOf("1"))
}
