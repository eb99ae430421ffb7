/*
 * Drives MessageEventHandler directly through IncomingFixture, whose event builds an incoming
 * direct message JSON, and reads the results back from its database-backed stores. A
 * PresenceEventHandler over a contacts repository is also tested. Each handler call returns a Job,
 * which the test joins before reading the stores so its writes have finished.
 */
package app.socket

import app.chat.status.MessageStatus
import app.chat.sync.ChatRepository4
import app.chat.sync.ContactRepository2
import database.ChatMessageDao
import dataModel.Contact
import dataModel.UserPresence
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The socket events SocketEventHandler hands to MessageEventHandler and PresenceEventHandler reach the stores. */
@RunWith(RobolectricTestRunner::class)
class SocketEventJobsTest {

  /**
   * Turns the fixture's incoming event into one of our own sent messages: sender "me", receiver
   * u2, and the given sender device.
   */
  private fun IncomingFixture.sync(id: String, device: String, onDone: () -> Unit) = runBlocking {
    val json = event(id, from = "me").replace("\"receiverUserId\":\"me\"", "\"receiverUserId\":\"u2\"")
      .replace("\"senderDeviceId\":\"d2\"", "\"senderDeviceId\":\"$device\"")
    // onDirectMessageSync returns a nullable Job, and !! fails the test if no job is started.
    handler.onDirectMessageSync(json, 3L, onDone)!!.join()
  }

  @Test
  fun ownMessageFromAnotherDeviceIsStoredSentAndThisDevicesEchoIsSkipped() = runBlocking {
    val f = IncomingFixture()
    var done = 0
    // d5 is another device of ours, so the message is stored as SENT and the chat's receiver
    // becomes u2.
    f.sync("m1", "d5") { done++ }
    assertEquals("salam" to MessageStatus.SENT, f.messages.deleteAllMessages("m1")!!.let { it.content to it.status })
    assertEquals("u2", f.chats.getChat("c1")!!.receiverId)

    // myDev is this device, so the echo is not stored; onDone still runs, which brings done to 2.
    f.sync("m2", "myDev") { done++ }
    assertNull(f.messages.deleteAllMessages("m2"))
    assertEquals(2, done)
  }

  @Test
  fun readOnAnotherDeviceMarksThePeersMessagesReadAndClearsTheUnreadCount() = runBlocking {
    val f = IncomingFixture()
    // An incoming delivered message raises the chat's unread count to 1.
    f.handler.onDirectMessageDelivered(f.event("m1"), 1L) {}!!.join()
    assertEquals(1L, f.chats.getChat("c1")!!.unreadCount)

    // A seen sync from device d5 marks m1 READ, sets unreadCount to 0 and records m1 as
    // mySeenMsgId.
    f.handler.onDirectMessageSeenSync("c1", "m1", "d5").join()
    assertEquals(MessageStatus.READ, f.messages.deleteAllMessages("m1")!!.status)
    val chat = f.chats.getChat("c1")!!
    assertEquals(0L to "m1", chat.unreadCount to chat.mySeenMsgId)
  }

  @Test
  fun aPinOfAStoredMessageIsKeptAndReportedButOneOfAMissingMessageIsSkipped() = runBlocking {
    val f = IncomingFixture()
    f.handler.onDirectMessageDelivered(f.event("m1"), 1L) {}!!.join()
    // m9 was never stored, so this pin is neither kept nor reported.
    f.handler.onMessagePinned("""{"chatId":"c1","messageId":"m9"}""").join()
    f.handler.onMessagePinned("""{"chatId":"c1","messageId":"m1","deviceId":"d5"}""").join()
    assertEquals(listOf("m1"), ChatMessageDao(f.manager, Dispatchers.IO).getPinnedMessageIds("c1"))
    // f.pinned holds the reported pins: only c1/m1.
    assertEquals(listOf("c1" to "m1"), f.pinned)
  }

  @Test
  fun aFolderSyncFromAnotherDeviceWritesAndDeletesTheChatList() = runBlocking {
    val f = IncomingFixture()
    val folders = ChatRepository4(f.manager, Dispatchers.IO)
    fun folderSync(plain: String) = runBlocking {
      // The plaintext goes after the "enc:" prefix, with its quotes escaped so the outer JSON
      // stays valid.
      f.handler.onFolderSync("""{"senderDeviceId":"d5","ciphertext":"enc:${plain.replace("\"", "\\\"")}"}""") {}.join()
    }
    folderSync("""{"operation":"SETUP","id":"f1","name":"Work","chatIds":["c1","c2"]}""")
    assertEquals("Work", folders.loadChatById("f1")!!.name)
    assertEquals(setOf("c1", "c2"), folders.getChatIdsInList("f1"))

    folderSync("""{"operation":"DELETE","id":"f1"}""")
    assertNull(folders.loadChatById("f1"))
  }

  @Test
  fun aUserPresenceUpdateIsStoredAndReported() = runBlocking {
    val f = IncomingFixture()
    val contacts = ContactRepository2(f.manager, Dispatchers.IO)
    contacts.saveAll(listOf(Contact(id = "k", userId = "u2", mobileNumber = "+100")), true)
    val seen = mutableListOf<Any>()
    // Only the first callback collects presence updates; the other three do nothing.
    val presence = PresenceEventHandler(contacts, f.me, { synchronized(seen) { seen += it } }, {}, {}, {})

    presence.handleUserPresenceUpdate("""{"userId":"u2","presence":{"status":"ONLINE","lastSeenAt":0}}""")
    withTimeout(5_000) { while (synchronized(seen) { seen.isEmpty() }) delay(20) }
    // Status ONLINE becomes online = true, and lastSeenAt 0 gives a null last-seen value.
    assertEquals(listOf<Any>(UserPresence("u2", true, null)), seen)
    assertEquals("ONLINE", contacts.fetchByKey("u2")!!.status)
  }
}
