/*
 * Opens a stored direct chat with Ali through the app's navigation graph in a Robolectric
 * activity, then drives the page's view model with events and checks the state it exposes. Before
 * the page opens, the chat is seeded with three texts (one replying to another) and a document
 * message that carries one attachment. The Koin graph's SocketRepository is wrapped so each
 * message given to sendRealTimeMessage is recorded in sent. Each test starts with openChat,
 * settles the main looper between steps, and ends with Koin stopped in tearDown.
 */
package app.chat

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.chat.status.AttachmentType
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.di3.AppGraphAsMainActivity
import app.di3.socketEdge
import app.di3.startApp
import app.di3.stopAppKoin
import app.di3.storeSessionKey
import com.sky.app.composeWithThisKoin
import dataModel.Attachment
import dataModel.Chat
import dataModel.Contact
import dataModel.Message
import datasource.UserLocalDataSource
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChatRepository
import repository.ContactRepository
import repository.SocketRepository
import repository.SocketRepositoryImpl
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/**
 * A direct chat with Ali (u2) that already holds messages, stored through the app's repositories, opened as the app's
 * graph opens it, signed in as "me".
 */
@RunWith(RobolectricTestRunner::class)
class ChatRouteWithDataTest {
    /**
     * Filled only by the proxy in socketSends and read by the tests. JUnit creates a new test
     * instance per test, so each test starts with an empty list.
     */
    private val sent = java.util.concurrent.CopyOnWriteArrayList<Message>()
    private lateinit var nav: NavHostController

    /**
     * Stops Koin so that the next test's startApp builds a fresh graph.
     */
    @After
    fun tearDown() = stopAppKoin()

    /**
     * Runs up to 50 settle rounds and skips the rest once done() is true. It asserts nothing, so
     * callers assert afterwards. Fifty rounds come to about 100 seconds of looper time and 12.5
     * seconds of real sleep.
     */
    private fun settleUntil(done: () -> Boolean) {
        repeat(50) { if (!done()) settle() }
    }

    /**
     * The real sleeps let background work post back to the main thread. The two-second idleFor
     * then runs posts that were delayed on the looper's clock.
     */
    private fun settle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }

    // The app's socket repository, with the messages handed to it noted.
    private val socketSends = module {
        single<SocketRepository> {
            val real = SocketRepositoryImpl(get())
            // Forwards every call to the real repository. Reflection passes null args for calls
            // with no arguments, which is why a is defaulted to an empty array. Unwrapping
            // InvocationTargetException lets callers see the repository's own exception.
            Proxy.newProxyInstance(SocketRepository::class.java.classLoader, arrayOf(SocketRepository::class.java)) { _, m, a ->
                if (m.name == "sendRealTimeMessage") sent += a[0] as Message
                try { m.invoke(real, *(a ?: emptyArray())) } catch (e: InvocationTargetException) { throw e.targetException }
            } as SocketRepository
        }
    }

    /**
     * Seeding happens before composeWithThisKoin and before the activity is built, so the page
     * reads complete data when it opens. ViewModelProvider on the current back stack entry returns
     * the view model the chat page already created.
     */
    private fun openChat(): ChatPageViewModel {
        storeSessionKey()
        Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java)
        val koin = startApp(socketEdge(), socketSends)
        val chats = koin.get<ChatRepository>()
        val now = System.currentTimeMillis()
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            koin.get<ContactRepository>().saveContacts(listOf(Contact("k1", userId = "u2", displayName = "Ali", directChatId = "c1")))
            chats.insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
            fun text(id: String, from: String, content: String, at: Long, replyTo: String? = null) =
                Message(id = id, chatId = "c1", senderId = from, type = MessageType.TEXT, content = content, replyToId = replyTo, status = MessageStatus.DELIVERED, createdAt = now - at)
            chats.insertMessages(listOf(text("m1", "u2", "salam", 4000), text("m2", "me", "hi Ali", 3000), text("m3", "u2", "re: hi", 2000, replyTo = "m2")))
            // The attachment refers to m4 by its message id.
            val doc = Attachment("a1", "up1", "m4", AttachmentType.DOCUMENT, fileName = "doc.pdf", status = app.chat.status.AttachmentStatus.UPLOADED)
            chats.insertMessage(Message(id = "m4", chatId = "c1", senderId = "u2", type = MessageType.DOCUMENT, content = "the doc", status = MessageStatus.DELIVERED, createdAt = now - 1000))
            koin.get<repository.AttachmentRepository>().insertAttachment(doc)
        }
        composeWithThisKoin(koin)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { nav = AppGraphAsMainActivity() }
        settle()
        nav.navigate(ChatGraphDestinations.ChatDestination("c1", "u2", "Ali"))
        settle()
        return ViewModelProvider(nav.currentBackStackEntry!!)[ChatPageViewModel::class.java]
    }

    @Test
    fun theStoredChatOpensWithItsMessagesAndATypedTextIsStoredAndHandedToTheSocket() {
        val vm = openChat()
        val shown = vm.currentState.messages
        assertEquals(listOf("m1", "m2", "m3", "m4"), shown.map { it.id })
        // Index 2 is m3, which replies to m2, and index 3 is m4 with its single document.
        assertEquals("m2" to 1, shown[2].replyToId to shown[3].attachments.size)

        vm.onEvent(UpdateDraftText("hello there"))
        settle()
        vm.onEvent(SendMessage)
        // Waits for both the recorded send and the cleared draft, because the two can finish in
        // either order.
        settleUntil { sent.isNotEmpty() && vm.currentState.inputText.isEmpty() }

        val out = sent.single()
        assertEquals("hello there" to MessageStatus.SENDING, out.content to out.status)
        val stored = runBlocking { org.koin.core.context.GlobalContext.get().get<ChatRepository>().getMessageById(out.id) }
        assertEquals("c1" to "hello there", stored?.chatId to stored?.content)
        assertEquals("", vm.currentState.inputText)
    }

    // The page carries out the view model's navigation: forwarding a message opens the forward page, and back returns.
    @Test
    fun forwardingAMessageOpensTheForwardPageAndBackReturnsToTheChat() {
        val vm = openChat()
        vm.onEvent(ForwardMessage(vm.currentState.messages.first { it.id == "m1" }))
        settleUntil { nav.currentDestination!!.hasRoute(ChatGraphDestinations.ForwardMessageDestination::class) }
        assertTrue(nav.currentDestination!!.hasRoute(ChatGraphDestinations.ForwardMessageDestination::class))
        assertEquals(listOf("m1"), nav.currentBackStackEntry!!.toRoute<ChatGraphDestinations.ForwardMessageDestination>().messageIds)

        // The first pop returns to the chat page. NavigateBack, sent through the view model, must
        // then leave the chat destination itself.
        nav.popBackStack()
        settle()
        vm.onEvent(NavigateBack)
        settleUntil { !nav.currentDestination!!.hasRoute(ChatGraphDestinations.ChatDestination::class) }
        assertTrue(!nav.currentDestination!!.hasRoute(ChatGraphDestinations.ChatDestination::class))
    }
}
