/*
 * Drives GroupMessagingEventHandler with group delete acks and read and delivered receipts,
 * writing into real message and chat stores on a Robolectric SQLite database. handler() stores the
 * session user me and a group chat g1. It then builds the handler with throwing proxies and no-op
 * lambdas for everything these events should not touch. Handling runs asynchronously, so the tests
 * poll the stored status instead of checking right after handle returns.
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
import dataModel.Chat
import dataModel.Message
import database.AttachmentDataBase
import events.SocketEventType
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.UserLocalDataSourceImpl

/** Group acks and receipts from the socket written to the message and chat stores. */
@RunWith(RobolectricTestRunner::class)
class GroupMessagingEventHandlerTest {
  private val manager = DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication()))
  private val chats = ChatRepository2(manager, Dispatchers.IO)
  private lateinit var messages: MessageRepository

  /**
   * Every call on this proxy throws with the method name, so any use of a dependency the handler
   * should not need fails the test.
   */
  private inline fun <reified T> fake(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) } as T

  /** Signed in as "me", in group g1. */
  private fun handler() = runBlocking {
    val prefs = PreferencesStore(RuntimeEnvironment.getApplication()).apply {
      putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
      putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
    }
    val me = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs))).apply { saveSecondaryToken("me") }
    messages = MessageRepository(manager, Dispatchers.IO, chats, me)
    chats.saveChat(Chat("g1", ChatType.GROUP, "Team", updatedAt = 1))
    GroupMessagingEventHandler(
      fake(), messages, chats, AttachmentDataBase(manager, Dispatchers.IO), me, fake(), fake(), fake(), null,
      {}, {}, {}, { error("no query") }, { _, _ -> }, { _, _ -> }, { _, _, _ -> }, { _, _ -> false },
    )
  }

  private fun event(data: String) = JSONObject("""{"status":"success","data":$data}""")

  private suspend fun statusOf(id: String) = messages.deleteAllMessages(serverMessageId = id)?.status

  private suspend fun awaitStatus(id: String, status: MessageStatus) {
    // Polls up to 250 times at 20 ms, about 5 s, then asserts once more so that a failure reports
    // the last status seen.
    repeat(250) { if (statusOf(id) == status) return; delay(20) }
    assertEquals(status, statusOf(id))
  }

  @Test
  fun deleteAckMarksStoredMessageDeletedAndLeavesATombstoneForOneNeverReceived() = runBlocking {
    val handler = handler()
    // m1 is stored as a received message, while m0 is never stored, so any m0 entry after the ack
    // can only come from the ack itself.
    messages.saveMessage(Message(id = "m1", chatId = "g1", senderId = "u2", type = MessageType.TEXT, content = "salam", status = MessageStatus.DELIVERED, createdAt = 1000), true)

    // The target ids include a padded m1 and an empty string, and m1 is still matched.
    handler.handle(SocketEventType.GROUP_DELETE_MESSAGE_ACK, event("""{"groupId":"g1","targetMessageIds":[" m1 ","m0",""]}"""))

    awaitStatus("m1", MessageStatus.DELETED)
    awaitStatus("m0", MessageStatus.DELETED)
    assertEquals("g1", messages.deleteAllMessages(serverMessageId = "m0")?.chatId)
    // The group's preview becomes the fixed text for a deleted message.
    assertEquals("این پیام حذف شده است", chats.getChatList().single().lastMessageContent)
  }

  @Test
  fun deliveredReceiptAfterReadDoesNotMoveOwnMessageBack() = runBlocking {
    val handler = handler()
    messages.saveMessage(Message(id = "m2", chatId = "g1", senderId = "me", type = MessageType.TEXT, content = "hi", status = MessageStatus.SENT, createdAt = 1000), true)

    handler.handle(SocketEventType.GROUP_MESSAGE_READ_EVENT, event("""{"groupId":"g1","messageId":"m2","deviceEventSeq":4}"""))
    awaitStatus("m2", MessageStatus.READ)
    // The delivered receipt comes later with a higher deviceEventSeq (5 after 4), yet it must not
    // lower READ.
    handler.handle(SocketEventType.GROUP_MESSAGE_DELIVERED_EVENT, event("""{"groupId":"g1","messageId":"m2","deviceEventSeq":5}"""))
    // A fixed 500 ms wait is used because the expected outcome is no change, so there is no new
    // state to poll for.
    delay(500)
    assertEquals(MessageStatus.READ, statusOf("m2"))
  }
}
