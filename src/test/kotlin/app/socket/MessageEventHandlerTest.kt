/*
 * Checks how MessageEventHandler applies acks and home-sync runs, using an in-memory map answered
 * through a dynamic proxy of ChatRepository. The first test seeds own, incoming and failed rows
 * with rising createdAt values. It then checks that delivered and seen acks raise only our own
 * messages up to the acked one. The second test starts and finishes home syncs on runTest's
 * virtual clock while a tracked job waits on a gate. Statuses are read only after
 * advanceUntilIdle, because the handler does its work in launched coroutines.
 */
package app.socket

import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import dataModel.Chat
import dataModel.Message
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository

/** Delivered and seen acks reach the local store through MessageEventHandler. */
@RunWith(RobolectricTestRunner::class)
class MessageEventHandlerTest {

    /**
     * linkedMapOf keeps insertion order, so getAllMessagesByChatId returns rows in the order put
     * was called, not sorted by createdAt.
     */
    private val messages = linkedMapOf<String, Message>()
    private val chat = Chat(id = "c1", type = ChatType.DIRECT, title = "Ann", receiverId = "peer")

    // Only the store calls the handler makes are answered; anything else fails the test.
    private val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatRepository::class.java)) { _, m, a ->
        when (m.name) {
            "getMessageById" -> messages[a[0]]
            "getChatById" -> chat.takeIf { a[0] == it.id }
            "getAllMessagesByChatId" -> messages.values.filter { it.chatId == a[0] }
            "updateMessageStatus" -> { messages[a[0] as String] = messages.getValue(a[0] as String).copy(status = a[1] as MessageStatus); Unit }
            else -> error("unexpected store call ${m.name}")
        }
    } as ChatRepository

    /**
     * The defaults make a row our own outgoing message (from "me" to "peer"); passing from =
     * "peer", to = "me" makes an incoming one.
     */
    private fun put(id: String, at: Long, status: MessageStatus, from: String = "me", to: String = "peer") {
        messages[id] = Message(id = id, chatId = "c1", senderId = from, receiverId = to, type = MessageType.TEXT, status = status, createdAt = at)
    }

    /**
     * getValue throws for an id that was never put, so a wrong id fails the test instead of
     * comparing against null.
     */
    private fun status(id: String) = messages.getValue(id).status

    @Test
    fun ackEventsRaiseOwnMessagesUpToTheAckedOneAndNeverLowerAStatus() = runTest {
        put("m0", 10, MessageStatus.READ)
        put("m1", 20, MessageStatus.SENT)
        put("in", 25, MessageStatus.DELIVERED, from = "peer", to = "me")
        put("m2", 30, MessageStatus.SENT)
        put("m3", 40, MessageStatus.SENT)
        // This FAILED row at createdAt 15 is older than m1 and m2, yet it must stay FAILED after
        // the ack.
        put("bad", 15, MessageStatus.FAILED)
        val handler = IncomingFixture(store, this).handler

        // Acking m2 (createdAt 30) raises m1 (20) and m2 from SENT to DELIVERED. m0 stays READ
        // because a status is never lowered, and m3 (40) is newer than the ack, so it stays SENT.
        handler.handleDeliveredAck("c1", "m2")
        advanceUntilIdle()
        assertEquals(listOf(MessageStatus.READ, MessageStatus.DELIVERED, MessageStatus.DELIVERED, MessageStatus.SENT),
            listOf(status("m0"), status("m1"), status("m2"), status("m3")))
        // The incoming row "in" lies inside the acked range but was sent by the peer, so the ack
        // leaves it alone.
        assertEquals(MessageStatus.DELIVERED, status("in"))
        assertEquals(MessageStatus.FAILED, status("bad"))

        // A seen ack then a delivered ack for the same message: m1 must end READ, so the later,
        // weaker ack cannot lower it; m2, newer than m1, stays DELIVERED.
        handler.handleSeenAck("c1", "m1")
        handler.handleDeliveredAck("c1", "m1")
        advanceUntilIdle()
        assertEquals(listOf(MessageStatus.READ, MessageStatus.DELIVERED), listOf(status("m1"), status("m2")))
        // activeCount back at zero shows every job launched for the four acks has finished.
        assertEquals(0, handler.activeCount.get())
    }

    @Test
    fun homeSyncEndsOnceBySettleOrTimeoutAndStaleIdsAreIgnored() = runTest {
        val handler = IncomingFixture(store, this).handler
        val gate = CompletableDeferred<Unit>()
        // This tracked job stays open until the gate completes, which keeps the handler busy so a
        // home sync cannot end early.
        handler.launchTracked { gate.await() }
        val first = handler.startHomeSync()
        val second = handler.startHomeSync()
        advanceTimeBy(1_000L)
        assertTrue(handler.isHomeSyncing)
        // After a second start, the first id is stale: finishing with it returns false and syncing
        // goes on.
        assertFalse(handler.finishHomeSync(first, "settled"))

        // At 11 000 ms of virtual time the sync has ended by its timeout, so finishing with the
        // current id also returns false.
        advanceTimeBy(10_000L)
        assertFalse(handler.isHomeSyncing)
        assertFalse(handler.finishHomeSync(second, "settled"))

        // With the gate released, no tracked job is open, and a new home sync has already ended 1
        // 000 ms after it starts.
        gate.complete(Unit)
        handler.startHomeSync()
        advanceTimeBy(1_000L)
        assertFalse(handler.isHomeSyncing)
        advanceUntilIdle()
    }
}
