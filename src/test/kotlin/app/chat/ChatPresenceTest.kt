package app.chat

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.NavHostController
import app.chat.status.ChatType
import app.core.DeepLinkHandler
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.setAppShell
import app.di3.startOverRecordingSocket
import app.resources2.ResourceSupplier2
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import app.socket.SocketLifecycleManager
import com.google.firebase.messaging.RemoteMessage
import com.sky.app.composeWithThisKoin
import concurrency.ThreadPool
import dataModel.Chat
import dataModel.Contact
import datasource.UserLocalDataSource
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChatRepository
import repository.SocketRepository
import repository.ContactRepository
import resources.Res
import resources.last_seen
import resources.online
import service.MyFirebaseMessagingService
import time.TimeFormatter
import view.newChat.NewChatEvent
import view.newChat.NewChatViewModel

/**
 * The direct chat with Ali opened as the app's graph opens it, over a recording socket; the server's frames are
 * answered as stubs/server does: the page joins the chat, the ack and presence updates reach the top bar, the
 * partner's typing shows there, the own typing goes out, a return of the dropped socket joins again, and closing the page
 * leaves the chat.
 */
@RunWith(RobolectricTestRunner::class)
class ChatPresenceTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()
    private lateinit var koin: Koin
    private lateinit var nav: NavHostController

    private fun idle() = repeat(5) { rule.mainClock.advanceTimeBy(200); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun sent(event: SocketEventType) = frames.filter { it.first == event.eventName }.map { JSONObject(it.second) }

    private fun serverSends(event: SocketEventType, data: String) =
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler.handleMessage(event, MessageJson("""{"data":$data}"""))

    private fun shown(text: String) = waitFor { idle(); rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun openChat(destination: Any? = ChatGraphDestinations.ChatDestination("c1", "u2", "Ali"), stored: Boolean = true, shell: Boolean = false,
                         plaintext: String = "", then: () -> Unit = {}) {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        koin = startOverRecordingSocket({ event, args -> frames += event to args }, plaintext)
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true // connected, so the outbound queue sends
        composeWithThisKoin(koin)
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            koin.get<ContactRepository>().saveContacts(listOf(Contact("k2", userId = "u2", displayName = "Ali", directChatId = "c1")))
            if (stored) koin.get<ChatRepository>().insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        }
        rule.mainClock.autoAdvance = false
        if (shell) rule.setAppShell(ThreadPool(1)) else rule.setContent { nav = AppGraphAsMainActivity() }
        idle()
        destination?.let { nav.navigate(it) }
        idle()
        then()
        waitFor { idle(); sent(SocketEventType.CHAT_JOIN).isNotEmpty() }
    }

    @Test
    fun theJoinAckAndPresenceUpdatesShowOnlineThenLastSeenAndClosingLeaves() {
        openChat()
        assertEquals("u2" to "c1", sent(SocketEventType.CHAT_JOIN).single().let { it.getString("receiverId") to it.getString("chatId") })
        serverSends(SocketEventType.CHAT_JOIN_ACK, """{"userId":"u2","chatId":"c1","canViewLastSeen":true,"presence":{"status":"ONLINE","lastSeenAt":0},"devices":["1"]}""")
        waitFor { idle(); sent(SocketEventType.USER_PRESENCE_UPDATE).any { it.getString("userId") == "u2" } }

        serverSends(SocketEventType.USER_PRESENCE_UPDATE, """{"userId":"u2","presence":{"status":"ONLINE","lastSeenAt":0,"onlineDevices":1}}""")
        shown(runBlocking { getString(Res.string.online) })
        val lastSeenAt = System.currentTimeMillis() - 60_000
        serverSends(SocketEventType.USER_PRESENCE_UPDATE, """{"userId":"u2","presence":{"status":"OFFLINE","lastSeenAt":$lastSeenAt,"onlineDevices":0}}""")
        shown(runBlocking { getString(Res.string.last_seen) }.trim() + " " + TimeFormatter.formatTimeBubble(lastSeenAt))

        nav.popBackStack()
        waitFor { idle(); sent(SocketEventType.CHAT_LEAVE).any { it.getString("receiverId") == "u2" && it.getString("chatId") == "c1" } }
    }

    // The partner hides his last seen (the join ack says so): a presence the server still sends the chat's watchers is
    // stored, but the top bar keeps him offline.
    @Test
    fun aHiddenLastSeenKeepsLaterPresenceOffTheTopBar() {
        openChat()
        serverSends(SocketEventType.CHAT_JOIN_ACK, """{"userId":"u2","chatId":"c1","canViewLastSeen":false,"presence":{"status":"OFFLINE","lastSeenAt":0},"devices":["1"]}""")
        idle()
        serverSends(SocketEventType.USER_PRESENCE_UPDATE, """{"userId":"u2","presence":{"status":"ONLINE","lastSeenAt":0,"onlineDevices":1}}""")
        waitFor { idle(); runBlocking { koin.get<ContactRepository>().getContactByUserId("u2")?.status } == "ONLINE" }
        repeat(3) { idle() }
        assertEquals(0, rule.onAllNodes(hasText(runBlocking { getString(Res.string.online) })).fetchSemanticsNodes().size)
    }

    // The socket drops and comes back (its own disconnect and connect events) with the chat open: the page joins it again,
    // and the server's answer, the partner gone offline meanwhile, replaces the "online" shown before the drop.
    @Test
    fun aDropAndReturnOfTheSocketJoinsTheOpenChatAgainAndItsAnswerReachesTheTopBar() {
        openChat()
        val socket = (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager
            .also { SocketLifecycleManager.setupSocketListeners(it, it.connectionState) }.socket!!
        socket.listeners("connect").forEach { it.call() }
        serverSends(SocketEventType.USER_PRESENCE_UPDATE, """{"userId":"u2","presence":{"status":"ONLINE","lastSeenAt":0,"onlineDevices":1}}""")
        shown(runBlocking { getString(Res.string.online) })
        val joins = sent(SocketEventType.CHAT_JOIN).size

        socket.listeners("disconnect").forEach { it.call("transport close") }
        idle()
        socket.listeners("connect").forEach { it.call() }
        waitFor { idle(); sent(SocketEventType.CHAT_JOIN).size > joins }
        assertEquals("u2" to "c1", sent(SocketEventType.CHAT_JOIN).last().let { it.getString("receiverId") to it.getString("chatId") })
        val lastSeenAt = System.currentTimeMillis() - 60_000
        serverSends(SocketEventType.CHAT_JOIN_ACK, """{"userId":"u2","chatId":"c1","canViewLastSeen":true,"presence":{"status":"OFFLINE","lastSeenAt":$lastSeenAt},"devices":["1"]}""")
        waitFor { idle(); sent(SocketEventType.USER_PRESENCE_UPDATE).any { it.getString("userId") == "u2" } }
        serverSends(SocketEventType.USER_PRESENCE_UPDATE, """{"userId":"u2","presence":{"status":"OFFLINE","lastSeenAt":$lastSeenAt,"onlineDevices":0}}""")
        shown(runBlocking { getString(Res.string.last_seen) }.trim() + " " + TimeFormatter.formatTimeBubble(lastSeenAt))
    }

    // Back on the home page, the left chat no longer counts as open: Ali's next message there is counted unread, not
    // read at once (and acked as delivered, not seen). While it is open, a late leave of another chat keeps it open.
    @Test
    fun aMessageInALeftChatCountsUnread() {
        openChat(plaintext = """{"content":"Hi again"}""")
        runBlocking { koin.get<SocketRepository>().sendChatLeaveEvent("u3", "c3", ChatType.DIRECT.name) }
        assertEquals("c1", (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).activeChatId)
        nav.popBackStack()
        waitFor { idle(); sent(SocketEventType.CHAT_LEAVE).any { it.getString("chatId") == "c1" } }
        serverSends(SocketEventType.DIRECT_MESSAGE_DELIVERED, """{"messageId":"m2","chatId":"c1","senderUserId":"u2","receiverUserId":"me",""" +
            """"displayName":"Ali","messageType":"TEXT","ciphertext":"x","senderDeviceId":"d2","timestamp":2000}""")
        waitFor { idle(); koin.get<ChatRepository>().getChatById("c1")!!.unreadCount == 1L }
        assertEquals(emptyList<JSONObject>(), sent(SocketEventType.DIRECT_MESSAGE_SEEN_ACK))
    }

    // Opened by its id alone, as a hashtag hit opens it: the peer is the stored chat's.
    @Test
    fun aChatOpenedByItsIdAloneJoinsItsStoredPeer() {
        openChat(ChatGraphDestinations.ChatDestination("c1"))
        assertEquals("u2" to "c1", sent(SocketEventType.CHAT_JOIN).single().let { it.getString("receiverId") to it.getString("chatId") })
    }

    // A contact never chatted with (no stored chat) tapped on the new chat page: the chat opens on the contact's user.
    @Test
    fun aContactWithNoStoredChatTappedOnTheNewChatPageJoinsItsUser() {
        openChat(ChatGraphDestinations.NewChatScreen, stored = false) {
            val page = nav.currentBackStackEntry!!.viewModelStore.let { store -> store.keys().map { store[it] } }.filterIsInstance<NewChatViewModel>().single()
            page.onEvent(NewChatEvent.ContactClicked(Contact("k2", userId = "u2", displayName = "Ali", directChatId = "c1")))
        }
        assertEquals("u2" to "c1", sent(SocketEventType.CHAT_JOIN).single().let { it.getString("receiverId") to it.getString("chatId") })
    }

    // A first message from a contact with no stored chat comes as a push, which only posts the notification; its tap,
    // handed on as MainActivity hands it, opens the chat on the sender.
    @Test
    fun aPushedFirstMessagesNotificationTapJoinsItsSender() {
        openChat(null, stored = false, shell = true) {
            Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
                .onMessageReceived(RemoteMessage(Bundle().apply { putString("chatId", "c1"); putString("senderUserId", "u2"); putString("messageId", "m1") }))
            val manager = rule.activity.getSystemService(NotificationManager::class.java)
            waitFor { shadowOf(manager).getNotification("c1".hashCode()) != null }
            DeepLinkHandler.handleUri(shadowOf(shadowOf(manager).getNotification("c1".hashCode()).contentIntent).savedIntent.dataString!!)
        }
        assertEquals("u2" to "c1", sent(SocketEventType.CHAT_JOIN).single().let { it.getString("receiverId") to it.getString("chatId") })
    }

    @Test
    fun thePartnersTypingShowsInTheTopBarAndTheOwnTypingIsSent() {
        openChat()
        serverSends(SocketEventType.TYPING_START, """{"chatId":"c1","senderId":"u2","messageType":null}""")
        shown(runBlocking { getString(ResourceSupplier2(24).invoke() as StringResource) })

        val page = nav.currentBackStackEntry!!.viewModelStore.let { store -> store.keys().map { store[it] } }.filterIsInstance<ChatPageViewModel>().single()
        page.onEvent(UpdateDraftText("sal"))
        waitFor { idle(); sent(SocketEventType.CHAT_TYPING_START).any { it.getString("receiverId") == "u2" && it.getString("chatId") == "c1" } }
    }
}
