/*
 * Checks that DatabaseManager upgrades a store left at schema version 1 before awaitDatabase hands
 * the database out. The test writes app.db by hand with older tables and one chat and one message,
 * then sets the version to 1. It opens the store through DatabaseManager and checks four things.
 * Old rows survive, the added chat columns read as defaults, an insert with the current arguments
 * works, and tables the old store lacked can be queried.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** DatabaseManager opens the app's store file and brings a store left by an older version up to date. */
@RunWith(RobolectricTestRunner::class)
class DatabaseManagerTest {
  private val context = RuntimeEnvironment.getApplication()

  @Test
  fun olderStoreIsMigratedBeforeTheDatabaseIsHandedOut() = runBlocking {
    // The file is created at the app's database path, with its parent folder made first, since the
    // test's sandbox may not have one; use closes it before DatabaseManager opens the same file.
    SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("app.db").apply { parentFile!!.mkdirs() }, null).use { old ->
      old.execSQL("CREATE TABLE Chat (id TEXT PRIMARY KEY, type TEXT NOT NULL, title TEXT NOT NULL, lastMessageContent TEXT, unreadCount INTEGER NOT NULL DEFAULT 0, isMuted INTEGER DEFAULT 0, updatedAt TEXT)")
      old.execSQL("CREATE TABLE Message (id TEXT PRIMARY KEY, chatId TEXT NOT NULL, senderId TEXT, type TEXT, content TEXT, status TEXT, createdAt TEXT, updatedAt TEXT, bucket TEXT, replyToId TEXT, isForward INTEGER DEFAULT 0)")
      old.execSQL("CREATE TABLE Contact (id TEXT PRIMARY KEY, userId TEXT, displayName TEXT, mobileNumber TEXT, lastSeen TEXT, directChatId TEXT, status TEXT, isBlocked INTEGER, isSyncedWithServer INTEGER)")
      old.execSQL("CREATE TABLE Attachment (id TEXT PRIMARY KEY, uploadId TEXT NOT NULL, fileName TEXT, type TEXT, mimeType TEXT, messageId TEXT NOT NULL, localPath TEXT, size INTEGER, chunkSize INTEGER, totalChunks INTEGER, uploadedChunks INTEGER DEFAULT 0, status TEXT NOT NULL DEFAULT 'pending')")
      old.execSQL("CREATE TABLE Call (id TEXT PRIMARY KEY, userId TEXT NOT NULL, userName TEXT NOT NULL, avatarUrl TEXT, direction TEXT NOT NULL, status TEXT NOT NULL, duration INTEGER, createdAt TEXT NOT NULL)")
      old.execSQL("INSERT INTO Chat (id, type, title) VALUES (?, ?, ?)", arrayOf("c1", "direct", "Bob"))
      old.execSQL("INSERT INTO Message (id, chatId, content, createdAt) VALUES (?, ?, ?, ?)", arrayOf("m1", "c1", "hello", "2024-01-01"))
      old.version = 1 // what the older SQLDelight build left behind
    }

    // awaitDatabase returns only after opening, so every check below runs on the store as
    // migrated.
    val db = DatabaseManager(DatabaseDriverFactory(context)).awaitDatabase()

    val chat = db.chatTableQueries.getChatById("c1").executeAsOne()
    // The old Chat table had neither mySeenMsgId nor isPin, and the existing row reads them as an
    // empty string and 0.
    assertEquals("", chat.mySeenMsgId)
    assertEquals(0L, chat.isPin)
    assertEquals("hello", db.messageTableQueries.getMessageById("m1").executeAsOne().content)
    // The insert takes fourteen arguments where the old Message table had eleven columns, and
    // running it checks that the current insert works on the migrated table.
    db.messageTableQueries.insert("m2", "c1", "u1", "text", "hi", "b", "sent", "2024-02-01", null, null, 0L, 1L, 3L, "[]")
    // tables and columns the older store lacked can be read
    assertEquals(null, db.groupInfoTableQueries.getSyncCursor("g1").executeAsOneOrNull())
    assertEquals(0, db.groupDevicesTableQueries.getDevicesForGroup("g1").executeAsList().size)
    // A query over chats with their last messages still lists the migrated chat c1.
    assertTrue(db.chatTableQueries.getChatsWithLastMessage().executeAsList().any { it.id == "c1" })
  }
}
