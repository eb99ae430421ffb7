/*
 * Runs the app's generated SQLDelight query classes against an in-memory SQLite database created
 * from Database.Schema. A fresh driver and Database are opened before each test and the driver is
 * closed after it, so no rows carry over between tests. The tests check rules the queries keep:
 * insert-or-ignore for messages and contacts, archive and lock flags splitting the chat lists, the
 * unread count staying at zero or above, the peer id written only when missing, the seen cursor
 * moving only forward, and signal keys and sessions being stored and replaced.
 */
package com.sky.database

import org.robolectric.RuntimeEnvironment
import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own query classes on a real (in-memory) SQLite database built from Database.Schema. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
  private lateinit var driver: AndroidSqliteDriver
  private lateinit var db: Database

  @Before
  fun open() {
    // synchronous() adapts the schema's async creation so the Android driver can build the tables
    // on open; the null name gives an in-memory database that is dropped on close.
    driver = AndroidSqliteDriver(Database.Schema.synchronous(), RuntimeEnvironment.getApplication(), null)
    db = Database(driver)
  }

  @After
  fun close() = driver.close()

  /**
   * Inserts a message with fixed sender, type, text, status and hashtags; only the id, chat and
   * createdAt vary. It is suspend because the generated queries are.
   */
  private suspend fun message(id: String, chatId: String = "c1", createdAt: String = "2024-01-01") =
    db.messageTableQueries.insert(id, chatId, "u2", "text", "hi $id", "b", "sent", createdAt,
      null, null, 0L, 1L, null, "[\"tag\"]")

  @Test
  fun messageWithAttachmentsIsStoredAndReadBack() = runBlocking {
    db.chatTableQueries.insertChatIfNotExists("c1", "direct", "Bob", "u2")
    message("m1")
    message("m1", createdAt = "later") // INSERT OR IGNORE keeps the first row
    db.attachmentTableQueries.insert("a1", "up1", "f.jpg", "image", "image/jpeg", "m1", null, 10L,
      null, null, 0L, "pending", null, null, null, null, null, null, null, null, null, null, null, null)

    // The join returns one row for the single message, and that row carries its attachment's
    // fields, including fileId "up1".
    val rows = db.messageTableQueries.getMessagesWithAttachments("c1", 50, 0).executeAsList()
    assertEquals(1, rows.size)
    assertEquals("2024-01-01", rows[0].createdAt)
    assertEquals("[\"tag\"]", rows[0].hashtags)
    assertEquals("up1", rows[0].fileId)
    assertEquals("pending", db.attachmentTableQueries.getById("a1").executeAsOne().status)
  }

  @Test
  fun chatListsSplitByArchiveAndLockAndJoinContact() = runBlocking {
    val chats = db.chatTableQueries
    chats.insertChatIfNotExists("c1", "direct", "Bob", "u2")
    chats.insertChatIfNotExists("c2", "group", "Team", null)
    chats.insertChatIfNotExists("c3", "group", "Secret", null)
    // c2 is archived and c3 is locked, so the home list should show only c1.
    chats.updateArchiveStatus(1L, "c2")
    chats.updateLockStatus(1L, "c3")
    db.contactTableQueries.insert("k1", "u2", "Bobby", "+100", null, "c1", "ONLINE", 0L, 1L)
    message("m1")
    chats.updateLastMessageComplete("c1", "sent", "m1", "hi m1", "2024-01-01")

    val home = chats.getChatsWithLastMessage().executeAsList()
    assertEquals(listOf("c1"), home.map { it.id })
    // The name comes from the contact joined on the chat's peer u2, not from the chat's own title
    // "Bob".
    assertEquals("Bobby", home[0].contactDisplayName)
    assertEquals("2024-01-01", home[0].lastMessageCreatedAt)
    assertEquals(listOf("c2"), chats.getArchivedChatsWithLastMessage().executeAsList().map { it.id })
    assertEquals(listOf("c3"), chats.getLockedChatsWithLastMessage().executeAsList().map { it.id })
  }

  @Test
  fun unreadCountAndCursorsOnlyMoveWhereAllowed() = runBlocking {
    val chats = db.chatTableQueries
    chats.insertChatIfNotExists("c1", "direct", "Bob", "u2")
    // Taking 5 from a count of 2 would give -3; the assertion expects the stored count to stop at
    // 0.
    chats.incrementUnreadCountBy(2, "c1")
    chats.decrementUnreadCountBy(5, "c1")
    assertEquals(0L, chats.getChatById("c1").executeAsOne().unreadCount)

    // c1 already has peer u2 from its insert, so "other" is not written.
    chats.setPeerUserIdIfMissing("other", "c1")
    assertEquals("u2", chats.getChatByWithUserId("u2").executeAsOne().peerUserId)

    message("m1")
    message("m2")
    chats.advanceMySeenMsgId("c1", "m2")
    chats.advanceMySeenMsgId("c1", "m1") // older message: the cursor stays
    assertEquals("m2", chats.getChatById("c1").executeAsOne().mySeenMsgId)
  }

  @Test
  fun contactInsertKeepsExistingRow() = runBlocking {
    db.contactTableQueries.insert("k1", "u2", "Bob", "+100", null, null, null, 0L, 0L)
    // The second insert with id k1 is ignored, so the name stays "Bob".
    db.contactTableQueries.insert("k1", "u2", "Robert", "+100", null, null, null, 0L, 0L)
    assertEquals("Bob", db.contactTableQueries.getByUserId("u2").executeAsOne().displayName)
  }

  @Test
  fun signalKeysRoundTrip() = runBlocking {
    val signal = db.signalTableQueries
    // MAX over an empty table yields null.
    assertNull(signal.getMaxPreKeyId().executeAsOne().MAX)
    signal.insertPreKey(7, byteArrayOf(1, 2))
    signal.insertPreKey(9, byteArrayOf(3))
    // After 9 is deleted, 7 is again the highest pre-key id.
    signal.deletePreKey(9)
    assertEquals(7L, signal.getMaxPreKeyId().executeAsOne().MAX)
    signal.insertSession("alice", 1, byteArrayOf(4, 5))
    // The same name and device id replace the stored session, so only the later bytes remain.
    signal.insertSession("alice", 1, byteArrayOf(6))
    assertArrayEquals(byteArrayOf(6), signal.getSession("alice", 1).executeAsOne())
  }
}
