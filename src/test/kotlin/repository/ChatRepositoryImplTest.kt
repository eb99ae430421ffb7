/*
 * Runs ChatRepositoryImpl against real ChatRepository2, MessageRepository and ChatMessageDao
 * stores that share one Robolectric SQLite database. app.socket.fake supplies the other three
 * collaborators. Setup writes two Base64 byte arrays under fixed preference keys, builds
 * SessionCrypto over them and saves "me" as the secondary token of the user data source given to
 * the message store. The tests insert chats and messages, then read back the chat preview,
 * older-message paging and the one-time snapshot taken when a chat opens.
 */
package repository

import android.util.Base64
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chat.sync.ChatRepository2
import app.chat.sync.MessageRepository
import app.contacts.PreferencesStore
import app.core.FileUtils
import app.data.SessionCrypto
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import app.flow.FlowDataManager
import app.socket.fake
import database.ChatMessageDao
import dataModel.Chat
import dataModel.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.UserLocalDataSourceImpl

/** The chat repository over the SQLite chat and message stores, signed in as "me". */
@RunWith(RobolectricTestRunner::class)
class ChatRepositoryImplTest {
  private val app = RuntimeEnvironment.getApplication()
  private val manager = DatabaseManager(DatabaseDriverFactory(app))
  private val chats = ChatRepository2(manager, Dispatchers.IO)
  /**
   * Built inside runBlocking because saving the secondary token is done from a coroutine.
   */
  private val repo = runBlocking {
    val prefs = PreferencesStore(app).apply {
      putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
      putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
    }
    val me = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs))).apply { saveSecondaryToken("me") }
    ChatRepositoryImpl(chats, MessageRepository(manager, Dispatchers.IO, chats, me), ChatMessageDao(manager, Dispatchers.IO),
      fake(), fake(), fake(), FileUtils(app))
  }

  /**
   * Every message built here is a TEXT message in chat c1 whose content is "t" followed by its id,
   * so the preview text of m3 is "tm3".
   */
  private fun text(id: String, sender: String, createdAt: Long) =
    Message(id = id, chatId = "c1", senderId = sender, type = MessageType.TEXT, content = "t$id", status = MessageStatus.SENT, createdAt = createdAt)

  @Test
  fun storedMessageBecomesThePreviewAndPagesGoBackByTime() = runBlocking {
    repo.insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
    repo.insertMessage(text("m1", "u2", 1000))
    repo.insertMessage(text("m2", "me", 2000))
    repo.insertMessage(text("m3", "me", 3000))

    val chat = repo.getChats().first().single()
    // m3 has the latest createdAt, 3000, so it becomes the chat's preview.
    assertEquals("m3" to "tm3", chat.lastMessageId to chat.lastMessageContent)
    // Paging excludes the message at beforeTime and keeps the newest ones up to the limit: 3000
    // drops m3, and a limit of 1 keeps m2 over m1.
    assertEquals(listOf("m2"), repo.loadOlderMessages("c1", beforeTime = 3000, limit = 1).map { it.id })
    // Prefetching the two newest messages puts them in the chat-open snapshot, which lists them
    // oldest first.
    repo.prefetchRecentMessages("c1", limit = 2)
    assertEquals(listOf("m2", "m3"), repo.consumeChatOpenSnapshot("c1")?.messages?.map { it.id })
    assertNull(repo.consumePrefetchedMessages("c1")) // a snapshot is handed out once
  }

  @Test
  fun anotherUsersLastMessageShowsNoStatusButAPendingUploadIsSending() = runBlocking {
    repo.insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
    // The sender u2 is not "me", so the preview keeps the message id but drops the DELIVERED
    // status.
    repo.updateLastMessageComplete("c1", "m9", MessageStatus.DELIVERED, "salam", "u2")
    assertEquals("m9" to null, repo.getChatById("c1")?.let { it.lastMessageId to it.lastMessageStatus })

    // A pending image upload moves the preview to the local id "local1" with status SENDING.
    repo.updateChatPendingUpload("local1", "c1", MessageType.IMAGE, hasPendingUpload = true)
    assertEquals("local1" to MessageStatus.SENDING, repo.getChatById("c1")?.let { it.lastMessageId to it.lastMessageStatus })
  }
}
