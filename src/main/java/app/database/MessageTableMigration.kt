/*
 * Rebuilds the Message table from a shape where id holds the message's text identifier into one
 * with an integer auto-increment id and the text identifier moved to a unique messageId column.
 * Two probes decide the path: a readable messageId column means the work is done, and an
 * unreadable id column means there is no table to convert. The rebuild runs inside one SQLDelight
 * transaction: create Message_new, copy the rows, drop the old indexes and table, rename, then
 * recreate the indexes. On any failure the transaction rolls back, Message_new is dropped, and an
 * IllegalStateException is thrown.
 */
package app.database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.logging.Log2 as Log

object MessageTableMigration {
    fun migrate(driver: SqlDriver) {
        Log.i("MessageTableMigration: Starting migration...")
        
        // Step 1: Check if the table already has the new schema (messageId column)
        val hasNewSchema = try {
            // This probe must run before the id probe, because the new shape still has an id
            // column, so the id probe alone would also succeed on an already converted table.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT messageId FROM Message LIMIT 1;",
                mapper = { cursor -> 
                    QueryResult.Value(0)
                },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }
        
        if (hasNewSchema) {
            Log.i("MessageTableMigration: New schema already exists, skipping migration")
            return
        }
        
        // Step 2: Check if the Message table exists with the old schema (TEXT id)
        val tableExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT id FROM Message LIMIT 1;",
                mapper = { cursor -> 
                    QueryResult.Value(0)
                },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }
        
        if (!tableExists) {
            Log.i("MessageTableMigration: Message table doesn't exist, skipping migration")
            return
        }
        
        Log.w("MessageTableMigration: Migrating Message table to new schema with auto-increment id...")
        
        try {
            // An anonymous TransacterImpl subclass is created only to get transaction{}, so every
            // statement below commits together, or none of them does when one throws.
            object : TransacterImpl(driver) {}.transaction {
            // Step 3: Create new table with the new schema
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
                parameters = 0
            )
            Log.w("MessageTableMigration: Created new table with auto-increment id")
            
            // Step 4: Copy data from old table to new table
            // Order by createdAt to preserve message order
            driver.execute(
                identifier = null,
                sql = """
                    INSERT INTO Message_new (messageId, chatId, senderId, type, content, status, createdAt, updatedAt, bucket, replyToId, isForward)
                    SELECT id, chatId, senderId, type, content, status, createdAt, updatedAt, bucket, replyToId, isForward
                    FROM Message
                    ORDER BY createdAt ASC;
                """.trimIndent(),
                parameters = 0
            )
            Log.w("MessageTableMigration: Copied data to new table")
            
            // Step 5: Drop old indexes (they will be recreated)
            try {
                driver.execute(
                    identifier = null,
                    sql = "DROP INDEX IF EXISTS idx_message_chat_id;",
                    parameters = 0
                )
                driver.execute(
                    identifier = null,
                    sql = "DROP INDEX IF EXISTS idx_message_status;",
                    parameters = 0
                )
            } catch (e: Exception) {
                Log.w("MessageTableMigration: Could not drop old indexes - ${e.message}")
            }
            
            // Step 6: Drop old table
            driver.execute(
                identifier = null,
                sql = "DROP TABLE Message;",
                parameters = 0
            )
            Log.w("MessageTableMigration: Dropped old table")
            
            // Step 7: Rename new table to Message
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Message_new RENAME TO Message;",
                parameters = 0
            )
            Log.w("MessageTableMigration: Renamed new table to Message")
            
            // Step 8: Create new indexes
            driver.execute(
                identifier = null,
                sql = "CREATE INDEX idx_message_chat_id ON Message(chatId, id DESC);",
                parameters = 0
            )
            driver.execute(
                identifier = null,
                sql = "CREATE INDEX idx_message_message_id ON Message(messageId);",
                parameters = 0
            )
            driver.execute(
                identifier = null,
                sql = "CREATE INDEX idx_message_status ON Message(status);",
                parameters = 0
            )
            Log.w("MessageTableMigration: Created new indexes")
            
            Log.w("MessageTableMigration: Successfully migrated Message table to new schema")
            }
        } catch (e: Exception) {
            Log.e("MessageTableMigration: Failed to migrate Message table - ${e.message}")
            // Try to clean up
            try {
                // Only Message_new is removed here. Steps already applied to the old Message table
                // are undone by the transaction rollback.
                driver.execute(
                    identifier = null,
                    sql = "DROP TABLE IF EXISTS Message_new;",
                    parameters = 0
                )
            } catch (e2: Exception) {
                Log.e("MessageTableMigration: Failed to cleanup temporary table - ${e2.message}")
            }
            throw IllegalStateException("Failed to migrate Message table: ${e.message}", e)
        }
    }
}
