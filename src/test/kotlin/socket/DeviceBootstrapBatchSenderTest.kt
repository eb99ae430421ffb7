/*
 * Tests sending chat history to a newly linked device, batch by batch, against a real database
 * opened on the Robolectric application. sender() stores three direct chats and one group with
 * distinct updatedAt values, plus one outgoing message. Its encryption lambda just tags the text
 * with user and device. Its emit lambda checks the event type and pushes each decoded payload onto
 * an unlimited channel. The tests run the transfer on another dispatcher and act as the server,
 * completing the sender's pendingAck to release the next batch.
 */
package socket

import android.util.Base64
import app.bootstrap.ActiveDeviceBootstrapSession
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chat.sync.ChatRepository2
import app.chat.sync.ChatRepository4
import app.chat.sync.MessageRepository
import app.contacts.PreferencesStore
import app.data.SessionCrypto
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.flow.FlowDataManager
import dataModel.Chat
import dataModel.Message
import dataSource.socket.models.DeviceBootstrapBatchPayload
import events.SocketEventType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.UserLocalDataSourceImpl

/** The history transfer to a newly linked own device, batch by batch, each waiting for its ack. */
@RunWith(RobolectricTestRunner::class)
class DeviceBootstrapBatchSenderTest {
  private val manager = DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication()))
  private val chats = ChatRepository2(manager, Dispatchers.IO)
  /**
   * Unlimited, so trySend from the emit lambda neither fails nor suspends while the test is not
   * receiving.
   */
  private val sent = Channel<DeviceBootstrapBatchPayload>(Channel.UNLIMITED)

  /**
   * runBlocking because saving chats and messages suspends.
   */
  private fun sender(): DeviceBootstrapBatchSender = runBlocking {
    // Two preference entries are seeded with base64 of 16-byte values before the crypto helper is
    // built from these preferences.
    val prefs = PreferencesStore(RuntimeEnvironment.getApplication()).apply {
      putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
      putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
    }
    // The signed-in user is "me", the same as m1's senderId, and m1 is reported as outgoing.
    val me = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs))).apply { saveSecondaryToken("me") }
    val messages = MessageRepository(manager, Dispatchers.IO, chats, me)
    // updatedAt orders the direct chats c1 (3), c2 (2), c3 (1). The first batch holds c1 and c2
    // and the second holds c3, while the group g1 is never sent.
    chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u1", updatedAt = 3))
    chats.saveChat(Chat("c2", ChatType.DIRECT, "Sara", receiverId = "u2", updatedAt = 2))
    chats.saveChat(Chat("c3", ChatType.DIRECT, "Reza", receiverId = "u3", updatedAt = 1))
    chats.saveChat(Chat("g1", ChatType.GROUP, "Team", updatedAt = 4))
    messages.saveMessage(Message(id = "m1", chatId = "c1", senderId = "me", type = MessageType.TEXT, content = "salam", status = MessageStatus.READ, createdAt = 1000), true)
    // The encryption lambda returns "user/device:text", such as "me/dev2:salam" for m1; the next
    // lambda returns null and the one after it does nothing.
    DeviceBootstrapBatchSender(chats, messages, me, ChatRepository4(manager, Dispatchers.IO), { user, device, text -> "$user/$device:$text" }, { _, _, _ -> null }, { _, _ -> }) { event, payload ->
      assertEquals(SocketEventType.SYNC_DEVICE_BOOTSTRAP_BATCH, event)
      sent.trySend(Json.decodeFromString(DeviceBootstrapBatchPayload.serializer(), payload))
    }
  }

  /**
   * The fourth argument is the batch to start from: 0 starts at the beginning and 1 resumes at
   * batch 1, as the second test shows.
   */
  private fun session(next: Int) = ActiveDeviceBootstrapSession("s1", "dev2", null, next, 0, 2, null, 0)

  @Test
  fun directChatsGoInBatchesEachAfterTheAckOfTheLast() = runBlocking {
    val sender = sender()
    // Runs on Default so the test thread can receive and ack while the transfer waits; the
    // trailing lambda always returns true.
    val transfer = async(Dispatchers.Default) { sender.startTransfer(session(0)) { true } }
    val first = withTimeout(5_000) { sent.receive() }
    assertEquals(listOf("c1", "c2"), first.conversations.map { it.conversationId }) // newest first, no group
    val m1 = first.conversations[0].messages.single()
    assertEquals("me/dev2:salam" to true, m1.ciphertext to m1.isOutgoing)
    assertTrue(sent.isEmpty) // the next batch waits for this one's ack
    // Completing the pending ack with the batch's index releases the next batch.
    sender.pendingAck.get()!!.complete(0)
    val second = withTimeout(5_000) { sent.receive() }
    assertEquals(1 to listOf("c3"), second.batchIndex to second.conversations.map { it.conversationId })
    sender.pendingAck.get()!!.complete(1)
    // After the last batch's ack the transfer returns.
    withTimeout(5_000) { transfer.await() }
  }

  @Test
  fun aCancelledTransferStopsAndAResumedOneStartsAtItsBatch() = runBlocking {
    val sender = sender()
    // runCatching turns the expected cancellation into a result instead of failing the await.
    val transfer = async(Dispatchers.Default) { runCatching { sender.startTransfer(session(0)) { true } } }
    withTimeout(5_000) { sent.receive() }
    // Bumping generation and failing the pending ack with a CancellationException ends the waiting
    // transfer with that exception, and nothing more is sent.
    sender.generation.incrementAndGet() // what a server cancel or a disconnect does
    sender.pendingAck.getAndSet(null)!!.completeExceptionally(CancellationException("cancelled"))
    assertTrue(withTimeout(5_000) { transfer.await() }.exceptionOrNull() is CancellationException)
    assertTrue(sent.isEmpty)

    // A new start with next set to 1 sends batch 1 first, skipping batch 0.
    val resumed = async(Dispatchers.Default) { sender.startTransfer(session(1)) { true } }
    assertEquals(1, withTimeout(5_000) { sent.receive() }.batchIndex)
    sender.pendingAck.get()!!.complete(1)
    withTimeout(5_000) { resumed.await() }
  }
}
