/*
 * Exercises OutboundMessageQueue over a real database through MessageRepository, with socket
 * readiness read from the volatile ready flag. queue installs a sendAction that records the id,
 * marks the row SENT and completes its pending ack, so every send is acknowledged at once. Tests
 * enqueue rows saved as SENDING and check send order, clearing, a resend after an aborted wait,
 * and the failure of a file message with no files. Each wait polls with delay under withTimeout,
 * because the queue runs on its own IO scope.
 */
package app.socket

import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chat.sync.ChatRepository2
import app.chat.sync.MessageRepository
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import dataModel.Message
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Outgoing messages leaving through the per-chat lanes, in order and one ack at a time. */
@RunWith(RobolectricTestRunner::class)
class OutboundMessageQueueTest {
  private val manager = DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication()))
  /**
   * The UserLocalDataSource proxy answers only getSecondaryToken, with "me"; any other call
   * throws.
   */
  private val messages = MessageRepository(manager, Dispatchers.IO, ChatRepository2(manager, Dispatchers.IO),
    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(datasource.UserLocalDataSource::class.java)) { _, m, _ -> if (m.name == "getSecondaryToken") "me" else error(m.name) }
      as datasource.UserLocalDataSource)
  /**
   * SupervisorJob keeps one failing lane job from cancelling the others; stop cancels the scope
   * after each test so lanes do not carry over.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  private val sent = mutableListOf<String>()
  /**
   * Volatile, because the queue checks readiness from IO threads while the test thread sets it.
   */
  @Volatile private var ready = false

  @After fun stop() = scope.cancel()

  /** A queue whose sends are acked by the server as the ack handler does: row SENT, then the waiter. */
  private fun queue() = OutboundMessageQueue(messages, scope, { ready }, {}).also { q ->
    q.sendAction = { message, _, _, _ ->
      synchronized(sent) { sent += message.id }
      messages.updateMessageState(message.id, MessageStatus.SENT)
      q.pendingAcks[message.id]?.complete(AckResult.ACKED)
      SendOutcome.SENT
    }
  }

  /**
   * Saves the row as SENDING, then gets it back through deleteAllMessages(id) so its sortId can be
   * passed into QueueEntry.
   */
  private suspend fun stored(id: String, type: MessageType = MessageType.TEXT): Message {
    messages.saveMessage(Message(id = id, chatId = "c1", senderId = "me", type = type, content = "hi",
      status = MessageStatus.SENDING, createdAt = 1), false)
    return messages.deleteAllMessages(id)!!
  }

  @Test
  fun sendsAChatsQueuedMessagesOldestFirstOnceTheSocketIsReady() = runBlocking {
    val first = stored("m1")
    val second = stored("m2")
    val q = queue()
    // Enqueued newest first; the queue must still send m1 before m2.
    q.enqueue(QueueEntry(second, second.sortId, "u2", emptyList(), false))
    q.enqueue(QueueEntry(first, first.sortId, "u2", emptyList(), false))
    // Nothing may be sent during these 400 ms, while ready is still false.
    delay(400)
    assertTrue(sent.isEmpty())
    ready = true
    // The send action runs before the queue handles its ack, so the ids clear a moment after the second send.
    withTimeout(5_000) { while (sent.size < 2 || q.emittedIds.isNotEmpty()) delay(20) }
    assertEquals(listOf("m1", "m2"), sent)
    assertTrue(q.emittedIds.isEmpty())
  }

  @Test
  fun aLaneClearedAtLogoutStopsAndSendsNothingOnceTheSocketIsReady() = runBlocking {
    val first = stored("m1")
    val q = queue()
    q.enqueue(QueueEntry(first, first.sortId, "u2", emptyList(), false))
    delay(400)
    // The lane is cleared while the socket is still not ready, so the entry never had a chance to
    // go out.
    q.clear() // resetForLogout
    ready = true
    // 600 ms after ready turns true, still nothing has been sent.
    delay(600)
    assertTrue(sent.isEmpty())
  }

  @Test
  fun aWaitAbortedForAFenceMismatchSendsTheMessageAgain() = runBlocking {
    val first = stored("m1")
    val q = queue()
    val ack = q.sendAction
    // The first send's wait is aborted with the message flagged for a fence mismatch.
    q.sendAction = { message, to, files, forward ->
      if (sent.isEmpty()) {
        synchronized(sent) { sent += message.id }
        // The id is flagged as a fence mismatch before the wait is aborted, so the queue sends the
        // message again; the second send takes the normal ack path.
        q.fenceMismatches += message.id
        q.pendingAcks[message.id]?.complete(AckResult.ABORTED)
        SendOutcome.SENT
      } else ack(message, to, files, forward)
    }
    // Here ready is set before enqueue, so the first send happens at once.
    ready = true
    q.enqueue(QueueEntry(first, first.sortId, "u2", emptyList(), false))
    withTimeout(5_000) { while (sent.size < 2) delay(20) }
    assertEquals(listOf("m1", "m1"), sent)
  }

  @Test
  fun aFileMessageWithoutFilesIsMarkedFailedAndNotSent() = runBlocking {
    val image = stored("img", MessageType.IMAGE)
    ready = true
    // An IMAGE message with an empty file list.
    queue().enqueue(QueueEntry(image, image.sortId, "u2", emptyList(), false))
    // Polls the stored status until the queue marks the row FAILED.
    withTimeout(5_000) { while (messages.deleteAllMessages("img")!!.status != MessageStatus.FAILED) delay(20) }
    assertTrue(sent.isEmpty())
  }
}
