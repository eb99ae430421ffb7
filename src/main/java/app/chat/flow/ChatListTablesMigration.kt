/*
 * Creates the ChatList, ChatListMember and ChatListPendingContact tables with their indexes, and
 * skips each step that is already done. Two local helpers share the driver. createTableIfNotExists
 * checks sqlite_master before running its CREATE statement and lets errors propagate, while
 * createIndex runs its statement and drops any error. Each table is created before its indexes,
 * because an index on an absent table would fail and, being swallowed, leave that index missing.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger as L

object ChatListTablesMigration {
    suspend fun migrate(driver: SqlDriver) {
        L.i { "ChatListTablesMigration: Starting migration..." }
        
        fun createTableIfNotExists(tableName: String, createSql: String) {
            // The mapper returns cursor.next(), which is true when sqlite_master holds a row for
            // this table name and false when it holds none. A failed lookup also yields false, and
            // the create still cannot clash because each statement uses IF NOT EXISTS.
            val exists = try {
                driver.executeQuery(
                    identifier = null,
                    sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='$tableName';",
                    mapper = { cursor -> cursor.next() },
                    parameters = 0
                ).value as Boolean
            } catch (e: Exception) {
                false
            }
            
            if (exists) {
                L.i { "ChatListTablesMigration: $tableName already exists, skipping create" }
                return
            }
            
            L.i { "ChatListTablesMigration: Creating $tableName..." }
            driver.execute(
                identifier = null,
                sql = createSql,
                parameters = 0
            )
        }
        
        // Index failures never abort the migration, because the exception is caught here and the
        // remaining steps still run.
        fun createIndex(sql: String) {
            try {
                driver.execute(
                    identifier = null,
                    sql = sql,
                    parameters = 0
                )
            } catch (e: Exception) {
                L.i { "ChatListTablesMigration: Index creation skipped - ${e.message}" }
            }
        }
        
        createTableIfNotExists(
            tableName = "ChatList",
            createSql = """
                CREATE TABLE IF NOT EXISTS ChatList (
                    id TEXT PRIMARY KEY NOT NULL,
                    name TEXT NOT NULL,
                    sortOrder INTEGER NOT NULL DEFAULT 0,
                    createdAt INTEGER NOT NULL,
                    updatedAt INTEGER NOT NULL
                );
            """.trimIndent()
        )
        // Covers ordering by sortOrder with createdAt as the tiebreak; for example, two lists that
        // both have sortOrder 0 are ordered by createdAt.
        createIndex(
            sql = """
                CREATE INDEX IF NOT EXISTS idx_chat_list_sort
                ON ChatList(sortOrder ASC, createdAt ASC);
            """.trimIndent()
        )
        
        // The composite primary key lets a chat belong to many lists but only once per list, so
        // inserting the same (listId, chatId) pair twice violates the key.
        createTableIfNotExists(
            tableName = "ChatListMember",
            createSql = """
                CREATE TABLE IF NOT EXISTS ChatListMember (
                    listId TEXT NOT NULL,
                    chatId TEXT NOT NULL,
                    addedAt INTEGER NOT NULL,
                    PRIMARY KEY (listId, chatId)
                );
            """.trimIndent()
        )
        createIndex(
            sql = """
                CREATE INDEX IF NOT EXISTS idx_chat_list_member_chat
                ON ChatListMember(chatId);
            """.trimIndent()
        )
        // Orders one list's members by addedAt, while the chatId index above serves lookups from a
        // chat to its lists.
        createIndex(
            sql = """
                CREATE INDEX IF NOT EXISTS idx_chat_list_member_list
                ON ChatListMember(listId, addedAt ASC);
            """.trimIndent()
        )
        
        // isVisible defaults to 0 when an insert omits it, and the key allows each contact at most
        // once per list.
        createTableIfNotExists(
            tableName = "ChatListPendingContact",
            createSql = """
                CREATE TABLE IF NOT EXISTS ChatListPendingContact (
                    listId TEXT NOT NULL,
                    contactUserId TEXT NOT NULL,
                    isVisible INTEGER NOT NULL DEFAULT 0,
                    PRIMARY KEY (listId, contactUserId)
                );
            """.trimIndent()
        )
        createIndex(
            sql = """
                CREATE INDEX IF NOT EXISTS idx_chat_list_pending_user
                ON ChatListPendingContact(contactUserId);
            """.trimIndent()
        )
        createIndex(
            sql = """
                CREATE INDEX IF NOT EXISTS idx_chat_list_pending_list
                ON ChatListPendingContact(listId);
            """.trimIndent()
        )
        
        L.i { "ChatListTablesMigration: Done" }
    }
}
