/*
 * Feeds direct-message socket payloads into a MessageEventHandler built by IncomingFixture over a
 * Robolectric SQLite database. Each test then checks the stored message, the chat preview and
 * unread count, the recorded acks and the recorded notification arguments. IncomingFixture wires
 * real message, chat and attachment stores and fakes for decryption and contacts, plus lambdas
 * that append to its lists. Each test therefore reads outcomes straight from those lists and
 * stores. fake and IncomingFixture are also used by ChatSocketWiringTest.
 */
package app.socket

import android.util.Base64
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.sync.ChatRepository2
import app.chat.sync.MessageRepository
import app.contacts.PreferencesStore
import app.data.SessionCrypto
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.flow.FlowDataManager
import dataModel.Chat
import dataModel.Contact
import dataSource.socket.models.DeletedForMeData
import dataSource.socket.models.EditedDirectMessageData
import database.AttachmentDataBase
import database.ChatMessageDao
import app.chat.sync.ChatRepository4
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.ChatRepository
import signal.SignalManager
import storage.UserLocalDataSourceImpl
import utils.notification.SeenIdRegistry

/**
 * Builds a java.lang.reflect.Proxy for interface T whose every call goes to answer with the method
 * name and arguments, a null argument array becoming empty; by default any call throws with the
 * method's name, so an unexpected dependency call fails the test.
 */
internal inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { n, _ -> error(n) }): T =
  Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

/**
 * A MessageEventHandler signed in as "me" on the SQLite-backed stores; the messages handed over for
 * acks and the posted notifications are recorded.
 */
internal class IncomingFixture(
  local: ChatRepository = fake(),
  scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
  decrypt: (String) -> String = { it.removePrefix("enc:") },
  var openChat: String? = null,
) {
  val manager = DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication()))
  val chats = ChatRepository2(manager, Dispatchers.IO)
  // Two 16-byte values are put under these keys before SessionCrypto is created over the same
  // store.
  val prefs = PreferencesStore(RuntimeEnvironment.getApplication()).apply {
    putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
    putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
  }
  val me = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs))).apply {
    runBlocking { saveSecondaryToken("me"); saveStoredToken("myDev") }
  }
  val messages = MessageRepository(manager, Dispatchers.IO, chats, me)
  val acked = mutableListOf<List<String>>()
  val posted = mutableListOf<List<Any?>>()
  val blocked = mutableSetOf<String>()
  var contactsFail = false
  // The SignalManager fake answers only decrypt, passing its third argument through the decrypt
  // lambda; the default lambda just strips enc:, so the ciphertext is the plaintext JSON.
  val handler = MessageEventHandler(
    fake<SignalManager> { name, a -> if (name == "decrypt") decrypt(a[2] as String) else error(name) },
    local, messages, chats,
    fake { name, a ->
      when (name) {
        "getContactByUserId" -> if (contactsFail) error("contacts down") else Contact(id = "k", isBlocked = true).takeIf { a[0] in blocked }
        "getOrFetchProfileDisplayName" -> null
        else -> error(name)
      }
    },
    AttachmentDataBase(manager, Dispatchers.IO), me,
    fake { name, a -> if (name == "showChatNotification") synchronized(posted) { posted += a.toList() }; Unit },
    { batch -> acked += batch.map { it.id } }, { openChat }, { null }, { _, _ -> }, { }, scope,
    ChatMessageDao(manager, Dispatchers.IO), { chatId, messageId -> pinned += chatId to messageId }, { sendAcks += it },
    ChatRepository4(manager, Dispatchers.IO),
  )
  val pinned = mutableListOf<Pair<String, String>>()
  val sendAcks = mutableListOf<String>()

  // The default ciphertext has escaped quotes because it sits inside a JSON string; once parsed it
  // reads enc:{"content":"salam"}.
  fun event(id: String, from: String = "u2", chatId: String = "c1", ciphertext: String = """enc:{\"content\":\"salam\"}""") =
    """{"messageId":"$id","chatId":"$chatId","senderUserId":"$from","receiverUserId":"me","displayName":"Ali",""" +
      """"messageType":"TEXT","ciphertext":"$ciphertext","senderDeviceId":"d2","timestamp":1000}"""
}

/** Direct messages delivered over the socket reach the store, the chat list and the shade. */
@RunWith(RobolectricTestRunner::class)
class DirectMessageDeliveredHandlerTest {
  private var consumed = 0

  private fun IncomingFixture.deliver(json: String) = runBlocking {
    // The handler returns the Job of its work; !! fails the test if none is started, and join
    // waits for it. consumed counts calls of the last callback.
    handler.onDirectMessageDelivered(json, 7L) { consumed++ }!!.join()
  }

  private fun IncomingFixture.awaitPosts(count: Int) = runBlocking {
    withTimeout(5_000) { while (synchronized(posted) { posted.size } < count) delay(20) }
    delay(1_000) // a second post would come within the 700 ms wait
  }

  @Test
  fun deliveredMessageIsStoredPreviewedAndNotifiedOnceWhileRepeatsAndBlockedSendersAreDropped() = runBlocking {
    // SeenIdRegistry is process-wide, so ids seen in earlier tests would make m1 look like a
    // repeat.
    SeenIdRegistry.seenIds.clear()
    val f = IncomingFixture()
    f.deliver(f.event("m1"))
    f.awaitPosts(1)

    assertEquals("salam" to MessageStatus.DELIVERED, f.messages.deleteAllMessages("m1")!!.let { it.content to it.status })
    val chat = f.chats.getChat("c1")!!
    assertEquals(listOf("Ali", "m1", "salam", "u2"), listOf(chat.title, chat.lastMessageId, chat.lastMessageContent, chat.receiverId))
    assertEquals(1L, chat.unreadCount)
    // The recorded arguments in order are the chat id, display name, text, sender id and type,
    // then three true flags, the message id and null.
    assertEquals(listOf("c1", "Ali", "salam", "u2", "TEXT", true, true, true, "m1", null), f.posted.single())

    f.deliver(f.event("m1")) // the same event again
    f.blocked += "u3"
    f.deliver(f.event("m2", from = "u3"))
    f.awaitPosts(1)
    assertEquals(1, f.posted.size)
    assertNull(f.messages.deleteAllMessages("m2"))
    assertEquals(1L, f.chats.getChat("c1")!!.unreadCount)
    // Three deliveries give three consumed callbacks: the repeat and the blocked sender count as
    // handled although nothing is stored or posted.
    assertEquals(3, consumed)
    assertEquals(listOf(listOf("m1"), listOf("m1"), listOf("m2")), f.acked) // repeats and drops are acked too
  }

  @Test
  fun openChatIsReadWithoutANotificationAndLockedChatsHideTheText() = runBlocking {
    SeenIdRegistry.seenIds.clear()
    val f = IncomingFixture(openChat = "c1")
    f.deliver(f.event("m1"))
    // With c1 open, the message is stored as READ and adds nothing to the unread count.
    assertEquals(MessageStatus.READ, f.messages.deleteAllMessages("m1")!!.status)
    assertEquals(0L, f.chats.getChat("c1")!!.unreadCount)

    f.chats.saveChat(Chat("c2", ChatType.DIRECT, "Sara", receiverId = "u4"))
    f.chats.setLocked("c2", true)
    f.deliver(f.event("m5", from = "u4", chatId = "c2"))
    f.awaitPosts(1)
    val post = f.posted.single()
    // For the locked chat, the posted text at index 2 is empty and the flag at index 5 is false.
    assertEquals(listOf("c2", "", false), listOf(post[0], post[2], post[5]))
  }

  @Test
  fun undecryptableMessagesAreConsumedButAFailedOneIsLeftForRedelivery() = runBlocking {
    val f = IncomingFixture(decrypt = { error("no session") })
    f.deliver(f.event("m1"))
    // Decryption fails, so nothing is stored, yet the consumed callback still runs once.
    assertNull(f.messages.deleteAllMessages("m1"))
    assertEquals(1, consumed)

    f.contactsFail = true
    f.deliver(f.event("m2"))
    // With the contact lookup throwing, m2 is not marked consumed, so the count stays 1.
    assertEquals(1, consumed)
    assertEquals(listOf(listOf("m1"), listOf("m2")), f.acked) // both were acked
  }

  @Test
  fun anEditRewritesTheTextAndPreviewAndADeleteForMeRemovesTheMessage() = runBlocking {
    val f = IncomingFixture()
    f.deliver(f.event("m1"))
    f.handler.handleEditedDirectMessage(
      EditedDirectMessageData("m1", "c1", senderUserId = "u2", senderDeviceId = "d2", ciphertext = """enc:{"content":"salam!"}""", timestamp = 2000),
      "EDITED_DIRECT_MESSAGE", false,
    )
    assertEquals("salam!", f.messages.deleteAllMessages("m1")!!.content)
    assertEquals("salam!", f.chats.getChat("c1")!!.lastMessageContent)

    // The delete-for-me payload is itself run through the fake decrypt, which yields the ids to
    // remove.
    DeletedForMeHandler(DeletedForMeData("c1", "d9", """enc:{"messageIds":["m1"]}"""), f.handler).handle()
    assertNull(f.messages.deleteAllMessages("m1"))
  }

  @Test
  fun socketPayloadsOfAnEditAndAChatClearReachTheStore() = runBlocking {
    val f = IncomingFixture()
    f.deliver(f.event("m1"))
    // The raw payload has an extra field, and the edit still lands, so unknown keys are tolerated.
    f.handler.onMessageEdited(
      """{"messageId":"m1","chatId":"c1","senderUserId":"u2","senderDeviceId":"d2","ciphertext":"enc:{\"content\":\"salam!\"}","extra":1}""",
    ).join()
    assertEquals("salam!", f.messages.deleteAllMessages("m1")!!.content)

    f.handler.onChatCleared("""{"chatId":"c1","conversationDeleted":true}""").join()
    assertNull(f.messages.deleteAllMessages("m1"))
  }
}
