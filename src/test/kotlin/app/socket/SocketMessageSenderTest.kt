/*
 * Drives a real SocketMessageSender against an on-device database and records every emitted event,
 * with its single argument, in frames instead of a socket. Proxy fakes stand in for the signal
 * layer, key lookup and group stores. sender() must run first in each test: it builds the
 * signed-in user, assigns messages, saves direct chat c1 with peer u2 and wires the emitter. Each
 * test then calls one send path and checks frames, the returned SendOutcome or the stored row.
 */
package app.socket

import android.util.Base64
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chat.sync.ChatRepository2
import app.chat.sync.MessageRepository
import app.contacts.PreferencesStore
import app.data.SessionCrypto
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.flow.FlowDataManager
import app.messaging.DeviceRegistry
import dataModel.Chat
import dataModel.DeviceBootstrapSyncState
import dataModel.GroupFence
import dataModel.Message
import entity.ResultState
import events.SocketEventType
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.GroupDevicesRepository
import repository.GroupFenceRepository
import repository.SignalRepository
import signal.SignalManager
import storage.UserLocalDataSourceImpl

/** Direct messages and seen acks going out through the socket sender as wire frames. */
@RunWith(RobolectricTestRunner::class)
class SocketMessageSenderTest {
  /**
   * Built per test instance from the Robolectric application; chats and, through sender(),
   * messages share this one database.
   */
  private val manager = DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication()))
  private val chats = ChatRepository2(manager, Dispatchers.IO)
  /**
   * Direct sends put a JSON string here, read back with JSONObject(...), while the group send puts
   * a JSONObject that the test casts directly.
   */
  private val frames = mutableListOf<Pair<SocketEventType, Any?>>()
  /**
   * Set only inside sender(), so reading it before that call throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var messages: MessageRepository

  /**
   * Builds a JDK dynamic proxy for interface T that routes every call to answer with the method
   * name and its arguments, turning null arguments into an empty array; the default answer throws
   * with the method name, so any call a test did not plan for fails.
   */
  private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { n, _ -> error(n) }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

  /** Signed in as user "me" on device "myDev"; the account also has a "tablet". */
  private fun sender(
    encrypt: (Array<Any?>) -> String = { "enc:${it[0]}" },
    fences: GroupFenceRepository = fake(),
    groupDevices: GroupDevicesRepository = fake(),
  ) = runBlocking {
    // Seeds two Base64 16-byte entries into the preferences store before SessionCrypto is built on
    // that same store.
    val prefs = PreferencesStore(RuntimeEnvironment.getApplication()).apply {
      putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
      putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
    }
    // The envelope test depends on these tokens: keys lists myDev and tablet, and only tablet gets
    // a companion envelope.
    val me = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs))).apply {
      saveSecondaryToken("me"); saveStoredToken("myDev")
    }
    // Assigned here so the repository is tied to this user and to the shared chats repository.
    messages = MessageRepository(manager, Dispatchers.IO, chats, me)
    // The direct sends in every test go to chat c1 through this row.
    chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
    // hasSessionWith is always true and encryptGroupMessage returns one fixed byte; any other call
    // goes to encrypt, whose default yields "enc:" plus the first argument, so each ciphertext
    // shows which user it was encrypted for.
    val signal = fake<SignalManager> { name, a ->
      when (name) { "hasSessionWith" -> true; "encryptGroupMessage" -> byteArrayOf(7); else -> encrypt(a) }
    }
    // Every call on the key repository answers success with this account's two device ids and code
    // 200.
    val keys = fake<SignalRepository> { _, _ -> ResultState.Success(listOf("myDev", "tablet"), 200) }
    // The emitter records the event with its one argument (single() throws if there are more) and
    // returns true as if the socket took the frame; two of the lambdas throw if called, so a
    // direct send must never reach them.
    SocketMessageSender(
      signal, keys, messages, chats, me, fences, groupDevices, { null }, { null },
      { event, args -> frames += event to args.single(); true },
      { error("no group query") }, { _, _ -> error("no group query") }, { DeviceBootstrapSyncState() },
    )
  }

  /**
   * createdAt 12_345 is in milliseconds, and the wire timestamp expected later is 12, so the
   * sender truncates 12_345 / 1000 = 12.
   */
  private fun text(id: String) =
    Message(id = id, chatId = "c1", senderId = "me", type = MessageType.TEXT, content = "salam", status = MessageStatus.SENDING, createdAt = 12_345)

  @Test
  fun deliveryReceiptsNameTheNewestMessagePerChatAndSender() = runBlocking {
    val sender = sender()
    // u2 sends m1, m3 and m2 in that order and the ack names m3, so the pick is not simply the
    // last in the list; m5 has an empty sender and gets no ack.
    val received = listOf("m1" to "u2", "m3" to "u2", "m2" to "u2", "m9" to "u3", "m5" to "")
      .map { (id, from) -> Message(id = id, chatId = "c1", senderId = from, type = MessageType.TEXT, status = MessageStatus.DELIVERED) }
    assertTrue(sender.sendDeliveryReceipts(received).isEmpty())
    assertTrue(frames.all { it.first == SocketEventType.DIRECT_MESSAGE_DELIVERED_ACK })
    val acks = frames.map { JSONObject(it.second as String).run { getString("senderId") to getString("lastDeliveredMsgId") } }
    assertEquals(listOf("u2" to "m3", "u3" to "m9"), acks) // one per sender; no ack without a sender
  }

  @Test
  fun directMessageIsOneFrameWithAnEnvelopePerDeviceAndARetryReEmitsIt() = runBlocking {
    val sender = sender()
    // Registers one device for u2, so the sender has a peer device to encrypt for.
    DeviceRegistry.updateDeviceIds("u2", listOf("d2"))

    assertEquals(SendOutcome.SENT, sender.sendMessage(text("m1"), emptyList(), false, "u2"))
    val (event, frame) = frames.single()
    assertEquals(SocketEventType.DIRECT_MESSAGE_SEND, event)
    val wire = JSONObject(frame as String)
    assertEquals("m1" to "u2", wire.getString("messageId") to wire.getString("receiverUserId"))
    assertEquals(12L, wire.getLong("timestamp")) // whole seconds
    val envelopes = wire.getJSONArray("envelopes").let { a -> List(a.length()) { a.getJSONObject(it) } }
    // the peer's device, then this account's other device (not this one), each encrypted for its user
    assertEquals(listOf("d2" to false, "tablet" to true), envelopes.map { it.getString("deviceId") to it.getBoolean("isSenderCompanion") })
    assertEquals(listOf("enc:u2", "enc:me"), envelopes.map { it.getString("ciphertext") })

    // Sending the same message id again counts as a retry.
    assertEquals(SendOutcome.SENT, sender.sendMessage(text("m1"), emptyList(), false, "u2"))
    assertEquals(frames[0], frames[1]) // the cached payload, not encrypted again
  }

  @Test
  fun messageWhoseEveryPeerEnvelopeFailsIsMarkedFailed() = runBlocking {
    // Every encrypt call throws, so no envelope can be built for any device.
    val sender = sender(encrypt = { error("no session") })
    DeviceRegistry.updateDeviceIds("u3", listOf("d3"))
    // Stored first so that the failure has a row to update.
    messages.saveMessage(text("m2"), true)

    assertEquals(SendOutcome.FAILED_LOCALLY, sender.sendMessage(text("m2"), emptyList(), false, "u3"))
    assertTrue(frames.isEmpty())
    // The row returned for this server id carries the status that the failure wrote.
    assertEquals(MessageStatus.FAILED, messages.deleteAllMessages(serverMessageId = "m2")?.status)
  }

  @Test
  fun unknownPeerDevicesWhileOfflineDeferTheSend() = runBlocking {
    // No device is registered for "nobody", so no envelope can be built.
    assertEquals(SendOutcome.DEFERRED, sender().sendMessage(text("m3"), emptyList(), false, "nobody"))
    assertEquals(listOf(SocketEventType.CHAT_JOIN), frames.map { it.first }) // asked for the devices, sent nothing
  }

  @Test
  fun seenAcksGoOutDeliveredFirstAndMoveTheWatermark() = runBlocking {
    val sender = sender()
    sender.queueSeenAck("u2", "c1", listOf("m5", "m7"), skipDeliveredStatus = false)
    sender.flushPendingSeenAcks()
    // The acks are emitted asynchronously, so the test polls until both frames have arrived.
    while (frames.size < 2) delay(10)
    assertEquals(listOf(SocketEventType.DIRECT_MESSAGE_DELIVERED_ACK, SocketEventType.DIRECT_MESSAGE_SEEN_ACK), frames.map { it.first })
    // m7 is the later of the two queued ids; it becomes the seen watermark both on the wire and in
    // the stored chat.
    assertEquals("m7", JSONObject(frames[1].second as String).getString("lastSeenMsgId"))
    assertEquals("m7", chats.getChat("c1")?.mySeenMsgId)

    sender.queueSeenAck("u2", "c1", listOf("m6"), skipDeliveredStatus = true) // below the watermark
    sender.flushPendingSeenAcks()
    // Still two frames: nothing was emitted for m6.
    assertEquals(2, frames.size)
  }

  @Test
  fun groupMessageWaitsForTheFenceThenGoesOutUnderItsEpoch() = runBlocking {
    // Captured by the fence fake, so changing it between sends changes what the fence repository
    // answers.
    var fence: GroupFence? = null
    // The group-devices fake answers "dist-1" to every call.
    val sender = sender(fences = fake { _, _ -> fence }, groupDevices = fake { _, _ -> "dist-1" })
    chats.saveChat(Chat("g1", ChatType.GROUP, "Team", updatedAt = 1))
    val message = text("m4").copy(chatId = "g1")

    // With no fence yet the send is deferred, and frames stays empty.
    assertEquals(SendOutcome.DEFERRED, sender.sendMessage(message, emptyList(), false, ""))
    fence = GroupFence("g1", 3, "ph", "dh", listOf("me"))
    assertEquals(SendOutcome.SENT, sender.sendMessage(message, emptyList(), false, ""))
    val (event, wire) = frames.single()
    assertEquals(SocketEventType.GROUP_SEND_MESSAGE, event)
    wire as JSONObject
    // The epoch on the wire is the fence's second argument, 3.
    assertEquals(listOf<Any>("g1", "m4", 3L), listOf(wire.getString("groupId"), wire.getString("clientMessageId"), wire.getLong("epoch")))
  }
}
