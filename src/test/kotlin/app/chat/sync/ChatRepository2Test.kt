/*
 * Exercises ChatRepository2 together with a MessageRepository built on the same DatabaseManager
 * and given that chat repository, so saving a message changes the chat row's last-message fields
 * that the chat repository then reads. The first two tests save chat c1 and then messages into it,
 * and check the preview content, status and peer. The third test checks how the chat list is
 * ordered and how the pin, lock and peer fields behave.
 */
package app.chat.sync

import android.util.Base64
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.contacts.PreferencesStore
import app.data.SessionCrypto
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.flow.FlowDataManager
import dataModel.CallMessageContent
import dataModel.Chat
import dataModel.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.UserLocalDataSourceImpl

/** Chats and messages kept in the local store through the chat and message repositories. */
@RunWith(RobolectricTestRunner::class)
class ChatRepository2Test {
  private val manager = DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication()))
  private val chats = ChatRepository2(manager, Dispatchers.IO)

  /**
   * Builds the message repository around a user data source whose secondary token is "me". The
   * tests treat "me" as the own user: a message from "me" keeps its status in the preview, while
   * one from u2 shows none.
   */
  private fun messages() = runBlocking {
    val prefs = PreferencesStore(RuntimeEnvironment.getApplication()).apply {
      putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
      putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
    }
    val me = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs))).apply { saveSecondaryToken("me") }
    MessageRepository(manager, Dispatchers.IO, chats, me)
  }

  /**
   * Every message goes into chat c1 at time 1000, so with equal times the message saved later
   * becomes the chat preview.
   */
  private fun text(id: String, sender: String, content: String, status: MessageStatus, type: MessageType = MessageType.TEXT) =
    Message(id = id, chatId = "c1", senderId = sender, type = type, content = content, status = status, createdAt = 1000)

  @Test
  fun receivedAndSentMessagesBecomeTheChatPreview() = runBlocking {
    val messages = messages()
    chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
    messages.saveMessage(text("m1", "u2", "salam", MessageStatus.DELIVERED), true)

    val received = chats.getChatList().single()
    assertEquals("m1" to "salam", received.lastMessageId to received.lastMessageContent)
    assertNull(received.lastMessageStatus) // another user's message shows no delivery status
    assertEquals("u2", received.receiverId)

    messages.saveMessage(text("m2", "me", "khubi?", MessageStatus.SENT), true)
    messages.updateMessageState("m2", MessageStatus.DELETED)
    messages.updateMessageState("m2", MessageStatus.READ) // a deleted message stays deleted
    // deleteAllMessages finds the message by its server id, and the message it returns still has
    // status DELETED because the READ update was ignored.
    assertEquals(MessageStatus.DELETED, messages.deleteAllMessages(serverMessageId = "m2")?.status)
    assertEquals(MessageStatus.DELETED, chats.getChat("c1")?.lastMessageStatus)
  }

  @Test
  fun aPhotoAndACallGiveTheChatRowTheirOwnLabels() = runBlocking {
    val messages = messages()
    chats.saveChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
    messages.saveMessage(text("m1", "u2", "", MessageStatus.DELIVERED, MessageType.IMAGE), true)
    assertEquals("\u062a\u0635\u0648\u06cc\u0631", chats.getChat("c1")?.lastMessageContent) // "image"
    val call = CallMessageContent("k1", "AUDIO", "REJECTED").toJson()
    messages.saveMessage(text("m2", "u2", call, MessageStatus.DELIVERED, MessageType.CALL), true)
    assertEquals("\u062a\u0645\u0627\u0633 \u0635\u0648\u062a\u06cc", chats.getChat("c1")?.lastMessageContent) // "voice call"
  }

  @Test
  fun pinnedChatsComeFirstAndLockedOnesAreFlagged() = runBlocking {
    chats.saveChat(Chat("old", ChatType.DIRECT, "Old", updatedAt = 1))
    chats.saveChat(Chat("new", ChatType.GROUP, "New", updatedAt = 2))
    // With neither chat pinned, the list runs from the newest updatedAt: new (2) comes before old
    // (1).
    assertEquals(listOf("new", "old"), chats.getChatList().map { it.id })

    chats.setHidden("old", true) // pins it, as ChatRepositoryImpl.pinChatFromLocal calls it
    assertEquals(listOf("old", "new"), chats.getChatList().map { it.id })

    chats.setLocked("new", true)
    // Sorting the flags makes the check independent of list order and shows that exactly one of
    // the two chats is locked.
    assertEquals(listOf(false, true), chats.getChatList().map { it.isLocked }.sorted())

    chats.setLastMessage("old", "u9") // fills the missing peer only
    // This call finds receiverId already set to u9 and leaves it unchanged.
    chats.setLastMessage("old", "u10")
    assertEquals("u9", chats.getChat("old")?.receiverId)
  }
}
