/*
 * Runs ChatPageViewModel and ChatSocketDataSourceImpl on the app's Koin graph.
 * startOverRecordingSocket records each outgoing emit into frames as an (event, arguments) pair.
 * start stores one direct chat c1 with peer u2 and one incoming DELIVERED message m1. Tests either
 * drive the page and poll frames for the expected emit, or push server events into
 * socketEventHandler.handleMessage and poll the repository. The kill test stops Koin and starts a
 * new graph, while frames carries over between the two.
 */
package app.socket

import androidx.lifecycle.SavedStateHandle
import app.chat.ChatPageViewModel
import app.chat.OnScrollPositionChanged
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chat.status.SendResult
import app.di3.AppKoinPageTest
import app.di3.startOverRecordingSocket
import app.di3.stopAppKoin
import dataModel.Chat
import dataModel.Message
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository

/** Seen acks and deletes for everyone between the chat page, the app's chat socket and the server, on the app's Koin lists. */
@RunWith(RobolectricTestRunner::class)
class MessageReceiptsOverSocketTest : AppKoinPageTest() {
    /**
     * A CopyOnWriteArrayList, because socket callbacks append from other threads while waitFor
     * reads it on the test thread.
     */
    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    // The edge: a connected socket that records what goes out (event, arguments), and a session that decrypts to [plaintext].
    private fun start(plaintext: String = ""): Koin {
        // plaintext is what the session returns on decrypt; only the delete test sets it.
        val koin = startOverRecordingSocket({ event, args -> frames += event to args }, plaintext)
        // runBlocking makes sure the chat and message are stored before any page or handler reads
        // them.
        runBlocking {
            koin.get<ChatRepository>().insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
            koin.get<ChatRepository>().insertMessage(Message(id = "m1", sortId = 1, chatId = "c1", senderId = "u2", type = MessageType.TEXT,
                content = "Hello", status = MessageStatus.DELIVERED, createdAt = 1000))
        }
        return koin
    }

    /**
     * The cast reaches lifecycleManager, socketEventHandler and messageSender, which these tests
     * use on the implementation.
     */
    private fun source(koin: Koin) = koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl

    @Test
    fun readingAPeersMessageAcksItAsSeenToThatPeer() {
        val koin = start()
        val page = koin.get<ChatPageViewModel> { parametersOf(SavedStateHandle(mapOf("chatId" to "c1", "userId" to "u2", "chatTitle" to "Ali"))) }
        waitFor { page.currentState.messages.isNotEmpty() }

        // Being at the end with m1 as the last visible message is what marks the peer's message as
        // seen and sends the ack.
        page.onEvent(OnScrollPositionChanged(isAtEnd = true, lastVisibleMessageId = "m1", isScrollable = false))
        val seen = SocketEventType.DIRECT_MESSAGE_SEEN_ACK.eventName
        waitFor { frames.any { it.first == seen } }
        val ack = JSONObject(frames.first { it.first == seen }.second)
        // The ack's senderId is u2, the author of m1, so the seen ack is addressed to the peer
        // rather than to this user.
        assertEquals(listOf("c1", "m1", "u2"), listOf(ack.getString("chatId"), ack.getString("lastSeenMsgId"), ack.getString("senderId")))
    }

    // Read with the socket down, then the app is killed: after the restart, the server's IDENTIFY_ACK brings the seen ack out.
    @Test
    fun aSeenAckTheSocketCouldNotCarryBeforeAKillGoesOutAfterTheNextIdentify() {
        val before = start()
        // With no socket, the seen ack cannot be emitted and has to be held for later.
        source(before).lifecycleManager.socket = null
        val page = before.get<ChatPageViewModel> { parametersOf(SavedStateHandle(mapOf("chatId" to "c1", "userId" to "u2", "chatTitle" to "Ali"))) }
        waitFor { page.currentState.messages.isNotEmpty() }
        page.onEvent(OnScrollPositionChanged(isAtEnd = true, lastVisibleMessageId = "m1", isScrollable = false))
        // A wait of one second so the held ack can be stored before stopAppKoin tears the graph
        // down.
        Thread.sleep(1_000)
        stopAppKoin()

        // Nothing is stored again in the new graph, so any seen ack that goes out can only come
        // from what was kept before stopAppKoin.
        val koin = startOverRecordingSocket({ event, args -> frames += event to args })
        // An IDENTIFY_ACK with a socket config, profile id "me" and an empty chatStates list;
        // handling it is what brings out the held ack.
        source(koin).socketEventHandler.handleMessage(SocketEventType.IDENTIFY_ACK, MessageJson("""{"event":"identify:ack","status":"success",
            "data":{"config":{"socket":{"timestamp":0,"heartbeatIntervalMilliSeconds":25000,"initialDelayMilliseconds":1500,
            "maxDelayMilliseconds":40000,"backoffMultiplier":1.5,"jitterPercentage":20,"maxAttempts":0}},"profile":{"id":"me"},"chatStates":[]}}"""))
        val seen = SocketEventType.DIRECT_MESSAGE_SEEN_ACK.eventName
        waitFor { frames.any { it.first == seen } }
        assertEquals("m1", JSONObject(frames.first { it.first == seen }.second).getString("lastSeenMsgId"))
    }

    // Our own stored rows carry no receiver: the peer's seen still turns them read.
    @Test
    fun thePeersSeenTurnsOurMessagesRead() {
        val koin = start()
        // Own rows carry senderId "", and m0 (createdAt 900) is older than the peer's m1.
        runBlocking { koin.get<ChatRepository>().insertMessage(Message(id = "m0", sortId = 0, chatId = "c1", senderId = "", type = MessageType.TEXT,
            content = "Hi", status = MessageStatus.SENT, createdAt = 900)) }
        // The seen event carries only the chat and the last seen id, m0; nothing in it names this
        // row's receiver.
        source(koin).socketEventHandler.handleMessage(SocketEventType.DIRECT_MESSAGE_SEEN, MessageJson("""{"data":{"chatId":"c1","lastSeenMsgId":"m0"}}"""))
        waitFor { koin.get<ChatRepository>().getMessageById("m0")?.status == MessageStatus.READ }
    }

    @Test
    fun aPeersDeleteForEveryoneRemovesTheMessageHere() {
        // Decrypt yields messageIds ["m1"], so the ciphertext value "x" plays no part in which
        // message is removed.
        val koin = start(plaintext = """{"messageIds":["m1"]}""")
        source(koin).socketEventHandler.handleMessage(SocketEventType.DIRECT_MESSAGE_DELETED,
            MessageJson("""{"data":{"chatId":"c1","senderId":"u2","senderDeviceId":"d2","ciphertext":"x"}}"""))
        waitFor { koin.get<ChatRepository>().getMessageById("m1") == null }
    }

    @Test
    fun theServersDeleteAckEndsTheSendersWait() = runBlocking {
        val source = source(start())
        // The wait runs on Dispatchers.IO so it blocks there while the test thread goes on to
        // deliver the ack.
        val result = async(Dispatchers.IO) {
            source.messageSender.sendAndAwaitResult(SocketEventType.DIRECT_MESSAGE_DELETE_FOR_EVERYONE_SYNC, "{}", PendingOperationType.DELETE_FOR_EVERYONE, "c1")
        }
        val sync = SocketEventType.DIRECT_MESSAGE_DELETE_FOR_EVERYONE_SYNC.eventName
        // Polls until the sync emit is recorded, so the ack is not delivered before the sender is
        // waiting for it.
        while (frames.none { it.first == sync }) kotlinx.coroutines.delay(10)
        source.socketEventHandler.handleMessage(SocketEventType.DIRECT_MESSAGE_DELETE_FOR_EVERYONE_SYNC_ACK,
            MessageJson("""{"status":"success","data":{"chatId":"c1","status":"success"}}"""))
        // A success status in the ack gives CONFIRMED; withTimeout caps the wait at 5 000 ms.
        assertEquals(SendResult.CONFIRMED, withTimeout(5_000) { result.await() })
    }
}
