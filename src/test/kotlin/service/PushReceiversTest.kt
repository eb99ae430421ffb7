/*
 * Runs the push-message service and the notification broadcast receivers under Robolectric, with a
 * real notification helper and only the repositories faked. The repository fakes are dynamic
 * proxies that log every call into one shared list. Each test starts Koin with these fakes and
 * drives a push, a reply broadcast or a decline broadcast. It then polls either the call log or
 * the shadow notification manager until the expected effect appears. The flags chatsMuted and
 * sendFails are read by the fakes when each call is made, so a test sets them before the work it
 * triggers, and tearDown stops Koin so the next test can start a fresh graph.
 */
package service

import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import app.chat.status.ConnectedStatus
import com.google.firebase.messaging.RemoteMessage
import dataModel.Message
import entity.ResultState
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.CallRepository
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.ContactRepository
import repository.SocketRepository
import repository.UserRepository
import utils.notification.ChatNotificationHandlerImpl
import utils.notification.NotificationChannels
import utils.notification.NotificationMarker
import utils.notification.NotificationUtilsImpl
import java.lang.reflect.Proxy
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class PushReceiversTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * A synchronized list because fakes can be invoked from coroutine threads while the test
     * thread reads it; awaitCall takes the list's lock around its search.
     */
    private val calls: MutableList<Pair<String, Array<Any?>>> = Collections.synchronizedList(mutableListOf())
    /**
     * One instance is bound under its own type and as NotificationChannels and NotificationMarker,
     * so channel creation and marking act on the same object the chat handler is given.
     */
    private val utils = NotificationUtilsImpl(context)
    /**
     * Read by the UserRepository fake on every call whose method name starts with "is".
     */
    private var chatsMuted = false
    /**
     * Read by the socket fake on each sendRealTimeMessage call; when true the send throws an
     * IllegalStateException instead of returning success.
     */
    private var sendFails = false

    // Only the repositories at the edge are faked; every call is recorded by name (mangled suffixes cut).
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            val name = m.name.substringBefore('-')
            // Java passes a null argument array for parameterless methods, so an empty array keeps
            // the log and the answer lambdas free of null checks.
            val args = a ?: emptyArray()
            calls += name to args
            answer(name, args)
        } as T

    /**
     * Answers by method name: a flow of one connected status, success for connect and delivery
     * acks, success or a thrown exception for sends depending on sendFails, and null for anything
     * else.
     */
    private val socket = fake<SocketRepository> { name, _ ->
        when (name) {
            "observeConnectionStatus" -> flowOf(ConnectedStatus)
            "sendRealTimeMessage" -> if (sendFails) throw IllegalStateException("socket closed") else ResultState.Success(Unit, 200)
            "connect", "sendDirectMessageDeliverAckEvent" -> ResultState.Success(Unit, 200)
            else -> null
        }
    }

    /**
     * Starts the global Koin graph; a test calls it after setting its flags, and tearDown stops it
     * so the next start does not find a graph already running.
     */
    private fun koin() = startKoin {
        modules(module {
            single { utils }
            single<NotificationChannels> { utils }
            single<NotificationMarker> { utils }
            // The lambda handed to the handler returns false on every call.
            single<ChatNotificationHandler> { ChatNotificationHandlerImpl(utils) { false } }
            single { socket }
            single { fake<ChatRepository>() }
            single { fake<ContactRepository>() }
            // Every call repository method is answered with Unit rather than null.
            single { fake<CallRepository> { _, _ -> Unit } }
            single {
                // Methods starting with "is" return true unless the name also ends in
                // "MutedLocally", in which case they follow chatsMuted. For example, with
                // chatsMuted false, a name ending in MutedLocally gives false and any other "is"
                // name gives true. All other methods return null.
                fake<UserRepository> { name, _ ->
                    if (name.startsWith("is")) chatsMuted || !name.endsWith("MutedLocally") else null
                }
            }
        })
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Polls up to 100 times, 50 ms apart, for about five seconds in all, and returns the arguments
     * of the latest call with that name. Between polls it drains the main looper so work posted
     * there can run and reach the fakes.
     */
    private fun awaitCall(name: String): Array<Any?> {
        repeat(100) {
            synchronized(calls) { calls.lastOrNull { it.first == name } }?.let { return it.second }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        throw AssertionError("$name not called; calls=${calls.map { it.first }}")
    }

    /**
     * Polls the shadow manager on the same schedule but does not idle the main looper.
     */
    private fun awaitNotification(id: Int): Notification {
        repeat(100) {
            shadowOf(manager).getNotification(id)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("notification $id not posted")
    }

    /**
     * Registers the receiver as non-exported for exactly the intent's action, sends the intent,
     * then idles the main looper so onReceive has run before the caller continues; work the
     * receiver starts elsewhere still has to be awaited.
     */
    private fun broadcast(receiver: BroadcastReceiver, intent: Intent) {
        ContextCompat.registerReceiver(context, receiver, IntentFilter(intent.action), ContextCompat.RECEIVER_NOT_EXPORTED)
        context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun directChatPushPostsTheChatNotificationAndAcksDelivery() {
        koin()
        // Builds and creates the real service after Koin has started, so its onCreate can resolve
        // the fakes.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val data = Bundle().apply {
            putString("chatId", "u_push")
            putString("senderUserId", "u_sender")
            putString("messageId", "m_push_1")
            putString("senderName", "Alice")
        }

        // The bundle's string entries become the message data the service reads.
        service.onMessageReceived(RemoteMessage(data))

        // The test expects the chat notification under the chatId's hashCode.
        val n = awaitNotification("u_push".hashCode())
        assertEquals("Alice", n.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        // The ack's first argument is a list holding exactly one Message, built from the push's
        // messageId and senderUserId.
        val acked = (awaitCall("sendDirectMessageDeliverAckEvent")[0] as List<*>).single() as Message
        assertEquals("m_push_1", acked.id)
        assertEquals("u_sender", acked.senderId)
    }

    // The notification's inline reply "on my way" to u_peer in [chatId].
    private fun replyIntent(chatId: String) = Intent("test.REPLY").setPackage(context.packageName)
        .putExtra("chatId", chatId)
        .putExtra("receiverId", "u_peer")
        .also { RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("key_reply").build()), it, Bundle().apply { putCharSequence("key_reply", "on my way") }) }

    @Test
    fun inlineReplyIsStoredAndSentToTheReceiver() {
        koin()
        // The receiver gets the reply text from the RemoteInput results under key_reply, plus the
        // chatId and receiverId extras.
        broadcast(NotificationReplyReceiver(), replyIntent("u_reply"))

        // The send's arguments are the Message first and the receiver id second.
        val sent = awaitCall("sendRealTimeMessage")
        val message = sent[0] as Message
        assertEquals("on my way", message.content)
        assertEquals("u_reply", message.chatId)
        assertEquals("u_peer", sent[1])
        // The Message passed to insertMessage must equal the one that was sent.
        assertEquals(message, awaitCall("insertMessage")[0])
    }

    @Test
    fun aReplyWhoseSendFailsLeavesTheAppRunning() {
        val crashes = Collections.synchronizedList(mutableListOf<Throwable>())
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // Any exception that reaches a thread's default handler is collected instead of ending the
        // run, so an exception thrown by the failing send would show up in crashes.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            sendFails = true
            koin()
            broadcast(NotificationReplyReceiver(), replyIntent("u_reply"))
            awaitCall("sendRealTimeMessage")
            // Leaves the failed send time to reach an uncaught handler before checking that none
            // did.
            Thread.sleep(300)
            assertEquals(emptyList<Throwable>(), crashes.toList())
        } finally {
            // Restored in finally so the collecting handler never outlives this test.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun inlineReplyInAMutedChatRepostsOnTheChatsCreatedChannel() {
        // Set before the push, so the incoming chat already counts as muted when its notification
        // is first posted.
        chatsMuted = true
        koin()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("chatId", "u_muted")
            putString("senderUserId", "u_peer")
            putString("messageId", "m_muted_1")
            putString("senderName", "Bob")
        }))
        // Waits for the first post, so the reply below updates an existing notification under the
        // same id.
        awaitNotification("u_muted".hashCode())
        broadcast(NotificationReplyReceiver(), replyIntent("u_muted"))
        awaitCall("sendRealTimeMessage")

        // The reply's repost must go to a channel that exists, or Android drops it (the sound-off chat never made the full one).
        val n = shadowOf(manager).getNotification("u_muted".hashCode())
        // The repost keeps MessagingStyle, and the reply is its last message.
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n)!!
        assertTrue(style.messages.last().text.toString().startsWith("on my way"))
        assertNotNull("channel ${n.channelId} not created", manager.getNotificationChannel(n.channelId))
    }

    @Test
    fun declineRejectsTheCallAndCancelsItsNotification() {
        koin()
        val room = "room_1"
        // Matches the incoming-call notification id: the room's hashCode masked to 0..32767 plus
        // 20000, so ids fall in 20000..52767.
        val id = (room.hashCode() and 0x7fff) + 20000
        // Posts a call notification under that id so the decline has something to cancel.
        manager.notify(id, NotificationCompat.Builder(context, "incoming_calls_v5").setSmallIcon(android.R.drawable.sym_call_incoming).build())
        // Adds the room to the shared set of active calls, which the decline must clear.
        NotificationUtilsImpl.activeIncomingCalls.add(room)

        // The decline intent carries only the room id.
        broadcast(IncomingCallActionReceiver(), Intent("com.sky.messenger.DECLINE_INCOMING_CALL").setPackage(context.packageName).putExtra("callRoomId", room))

        // rejectCall receives the room id as its first argument.
        assertEquals(room, awaitCall("rejectCall")[0])
        assertNull(shadowOf(manager).getNotification(id))
        assertTrue(room !in NotificationUtilsImpl.activeIncomingCalls)
    }
}
