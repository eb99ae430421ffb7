/*
 * Rebuilds the Message table so that rows get an auto-incrementing integer id, while the old text
 * id moves into a unique messageId column. Two probes decide the path: a readable messageId means
 * the rebuild already happened, and an unreadable id means there is nothing to convert. Otherwise
 * the steps run in a fixed order: create Message_new, copy rows, drop the old indexes and table,
 * rename, then recreate the indexes. Any failure before the old table is dropped removes
 * Message_new, and every failure in that sequence rethrows as IllegalStateException.
 */
package app.chat.flow

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

object MessageTableMigration {
    fun migrate(driver: SqlDriver): Unit {
        Logger.i("MessageTableMigration: Starting migration...")
        try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT messageId FROM Message LIMIT 1;",
                mapper = { cursor -> QueryResult.Value(cursor.next().value) },
                parameters = 0,
            )
            Logger.i("MessageTableMigration: New schema already exists, skipping migration")
            return Unit
        } catch (e: Exception) {
            try {
                // Reaching this probe means messageId is absent. If id is also unreadable, the
                // table is treated as missing and the method returns without changes.
                driver.executeQuery(
                    identifier = null,
                    sql = "SELECT id FROM Message LIMIT 1;",
                    mapper = { cursor -> QueryResult.Value(cursor.next().value) },
                    parameters = 0,
                )
            } catch (oldSchemaError: Exception) {
                Logger.i("MessageTableMigration: Message table doesn't exist, skipping migration")
                return Unit
            }
        }
        Logger.i("MessageTableMigration: Migrating Message table to new schema with auto-increment id...")
        var oldTableDropped = false
        try {
            // Only the listed columns exist in the rebuilt table, so any other column on the old
            // Message is not carried across.
            driver.execute(
                identifier = null,
                sql = """
                    CREATE TABLE Message_new (
                        id INTEGER PRIMARY KEY AUTOINCREMENT,
                        messageId TEXT NOT NULL UNIQUE,
                        chatId TEXT NOT NULL,
                        senderId TEXT,
                        type TEXT,
                        content TEXT,
                        status TEXT,
                        createdAt TEXT,
                        updatedAt TEXT,
                        bucket TEXT,
                        replyToId TEXT,
                        isForward INTEGER DEFAULT 0,
                        FOREIGN KEY (chatId) REFERENCES Chat(id)
                    );
                """.trimIndent(),
                parameters = 0,
            )
            Logger.i("MessageTableMigration: Created new table with auto-increment id")
            // The old text id becomes messageId, and new ids are assigned in createdAt order: for
            // rows created at t1 < t2, the t1 row gets the smaller id. Duplicate old ids break the
            // UNIQUE constraint and abort the whole rebuild.
            driver.execute(
                identifier = null,
                sql = """
                    INSERT INTO Message_new (messageId, chatId, senderId, type, content, status, createdAt, updatedAt, bucket, replyToId, isForward)
                    SELECT id, chatId, senderId, type, content, status, createdAt, updatedAt, bucket, replyToId, isForward
                    FROM Message
                    ORDER BY createdAt ASC;
                """.trimIndent(),
                parameters = 0,
            )
            Logger.i("MessageTableMigration: Copied data to new table")
            // The new indexes reuse these names, so they must be free before the indexes are
            // created. A failure is only logged because dropping the old table also removes the
            // indexes attached to it.
            try {
                driver.execute(null, "DROP INDEX IF EXISTS idx_message_chat_id;", 0)
                driver.execute(null, "DROP INDEX IF EXISTS idx_message_status;", 0)
            } catch (indexError: Exception) {
                Logger.w("MessageTableMigration: Could not drop old indexes - ${indexError.message}")
            }
            driver.execute(identifier = null, sql = "DROP TABLE Message;", parameters = 0)
            oldTableDropped = true
            Logger.i("MessageTableMigration: Dropped old table")
            driver.execute(identifier = null, sql = "ALTER TABLE Message_new RENAME TO Message;", parameters = 0)
            Logger.i("MessageTableMigration: Renamed new table to Message")
            // Pairs chatId with id DESC, matching lookups of one chat's messages ordered from the
            // highest id down.
            driver.execute(
                identifier = null,
                sql = "CREATE INDEX idx_message_chat_id ON Message(chatId, id DESC);",
                parameters = 0,
            )
            driver.execute(null, "CREATE INDEX idx_message_message_id ON Message(messageId);", 0)
            driver.execute(null, "CREATE INDEX idx_message_status ON Message(status);", 0)
            Logger.i("MessageTableMigration: Created new indexes")
            Logger.i("MessageTableMigration: Successfully migrated Message table to new schema")
        } catch (migrationError: Exception) {
            val errorMsg = "MessageTableMigration: Failed to migrate Message table - ${migrationError.message}"
            Logger.e(errorMsg)
            try {
                // Clearing Message_new lets a later run issue its CREATE TABLE again, since that
                // statement has no IF NOT EXISTS.
                if (!oldTableDropped) {
                    driver.execute(identifier = null, sql = "DROP TABLE IF EXISTS Message_new;", parameters = 0)
                }
            } catch (cleanupError: Exception) {
                Logger.e("MessageTableMigration: Failed to cleanup temporary table - ${cleanupError.message}")
            }
            throw IllegalStateException("Failed to migrate Message table: ${migrationError.message}", migrationError)
        }
    }
}
