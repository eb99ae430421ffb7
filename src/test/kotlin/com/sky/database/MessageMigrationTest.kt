/*
 * Builds a Message or Contact table in an older layout by hand in a fresh in-memory database, runs
 * the app's migrations on it and reads the result through the current query classes. The message
 * migrations run in a fixed order, each on the table the previous one left. The hashtags step runs
 * twice to show that repeating it is harmless. The checks are that rows survive, new row ids
 * follow createdAt rather than insertion order, the added columns get values, and the current
 * insert and chat query work on the migrated table.
 */
package com.sky.database

import android.database.sqlite.SQLiteDatabase
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.chat.flow.ContactDeduplicationMigration
import app.chat.flow.MessageCanSeenMigration
import app.chat.flow.MessageDeviceEventSeqMigration
import app.chat.flow.MessageHashtagsMigration
import app.chat.flow.MessageReplyAttachmentMigration
import app.chat.flow.MessageSeenSyncedMigration
import app.chat.flow.MessageTableMigration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A store written by an older app version (text message ids, fewer columns) is brought up to date. */
@RunWith(RobolectricTestRunner::class)
class MessageMigrationTest {
  @Test
  fun oldMessageTableIsRebuiltAndExtended() = runBlocking {
    // SQLiteDatabase.create(null) opens an empty in-memory database, so only the hand-written
    // table exists.
    val driver = AndroidSqliteDriver(SQLiteDatabase.create(null))
    driver.execute(null, """
        CREATE TABLE Message (id TEXT PRIMARY KEY, chatId TEXT NOT NULL, senderId TEXT, type TEXT,
            content TEXT, status TEXT, createdAt TEXT, updatedAt TEXT, bucket TEXT, replyToId TEXT,
            isForward INTEGER DEFAULT 0)
        """.trimIndent(), 0)
    // the newer message is stored first
    for ((id, createdAt) in listOf("late" to "2024-02-01", "early" to "2024-01-01")) {
      // The final 4 is the number of bound parameters.
      driver.execute(null, "INSERT INTO Message (id, chatId, content, createdAt) VALUES (?, ?, ?, ?)", 4) {
        bindString(0, id); bindString(1, "c1"); bindString(2, "text $id"); bindString(3, createdAt)
      }
    }

    // The migrations build on each other's columns, so they run in this order.
    MessageTableMigration.migrate(driver)
    MessageReplyAttachmentMigration.migrate(driver)
    MessageSeenSyncedMigration.migrate(driver)
    MessageCanSeenMigration.migrate(driver)
    MessageDeviceEventSeqMigration.migrate(driver)
    MessageHashtagsMigration.migrate(driver)
    MessageHashtagsMigration.migrate(driver) // a second run changes nothing

    val queries = MessageTableQueries(driver)
    val early = queries.getMessageById("early").executeAsOne()
    val late = queries.getMessageById("late").executeAsOne()
    // "late" was inserted first and would have the lower id if ids followed insertion order; here
    // "early" must get the lower one.
    assertTrue(early.id < late.id) // new row ids follow createdAt
    assertEquals("text late", late.content)
    // Rows from before the migration come out with canSeen and isSeenSynced set to 1.
    assertEquals(1L, late.canSeen)
    assertEquals(1L, late.isSeenSynced)
    // An insert with the current full column list must succeed on the migrated table.
    queries.insert("new", "c1", "u1", "text", "hi", "b", "sent", "2024-03-01", null, "a1", 0L, 0L, 5L, "[]")
    // The ids are sorted so the check does not depend on the order the query returns.
    assertEquals(listOf("early", "late", "new"), queries.getMessegesOfChat("c1").executeAsList().map { it.messageId }.sorted())
  }

  @Test
  fun contactsWithAnEmptyUserIdAreNotDuplicates() {
    val driver = AndroidSqliteDriver(SQLiteDatabase.create(null))
    // Old contact layout; both rows below get the same empty userId.
    driver.execute(null, "CREATE TABLE Contact (id TEXT PRIMARY KEY, userId TEXT, displayName TEXT, mobileNumber TEXT, directChatId TEXT, isSyncedWithServer INTEGER DEFAULT 0)", 0)
    for ((id, number) in listOf("k1" to "+100", "k2" to "+200")) {
      driver.execute(null, "INSERT INTO Contact (id, userId, displayName, mobileNumber) VALUES (?, '', ?, ?)", 3) {
        bindString(0, id); bindString(1, "name $id"); bindString(2, number)
      }
    }

    // Both rows must survive, so an empty user id must not count as a shared identity.
    ContactDeduplicationMigration.migrate(driver)

    // COUNT(*) is read from the first column of the single result row.
    val count = driver.executeQuery(null, "SELECT COUNT(*) FROM Contact", { c -> c.next(); app.cash.sqldelight.db.QueryResult.Value(c.getLong(0)) }, 0).value
    assertEquals(2L, count)
  }
}
