/*
 * Creates the PinnedMessage table and its per-chat order index unless sqlite_master already lists
 * a table of that name. A failure creating the table is not caught and propagates unchanged. A
 * failure creating the index is only logged, so the table can exist without the index.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.logging.Log2 as Log

object PinnedMessageTableMigration {
    fun migrate(driver: SqlDriver) {
        Log.i("PinnedMessageTableMigration: Starting migration...")
        
        // Check if table exists
        val tableExists = try {
            // The mapper reads the name from the first row. Any exception in the lookup counts as
            // the table being absent, which at worst leads to a CREATE TABLE IF NOT EXISTS that
            // creates nothing.
            val result = driver.executeQuery(
                identifier = null,
                sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='PinnedMessage';",
                mapper = { cursor ->
                    cursor.next()
                    QueryResult.Value(cursor.getString(0) != null)
                },
                parameters = 0
            ).value
            result
        } catch (e: Exception) {
            false
        }
        
        if (tableExists) {
            Log.i("PinnedMessageTableMigration: Table already exists, skipping migration")
            return
        }
        
        Log.i("PinnedMessageTableMigration: Creating PinnedMessage table...")
        
        driver.execute(
            identifier = null,
            sql = """
                CREATE TABLE IF NOT EXISTS PinnedMessage (
                    chatId TEXT NOT NULL,
                    messageId TEXT NOT NULL,
                    pinOrder INTEGER NOT NULL,
                    PRIMARY KEY (chatId, messageId)
                );
            """.trimIndent(),
            parameters = 0
        )

        // Create index - failures are logged and ignored
        try {
            driver.execute(
                identifier = null,
                sql = """
                    CREATE INDEX IF NOT EXISTS idx_pinned_message_chat_order
                    ON PinnedMessage(chatId, pinOrder ASC);
                """.trimIndent(),
                parameters = 0
            )
        } catch (e: Exception) {
            Log.i("PinnedMessageTableMigration: Index creation skipped - ${e.message}")
        }
        
        Log.i("PinnedMessageTableMigration: Successfully created PinnedMessage table")
    }
}
