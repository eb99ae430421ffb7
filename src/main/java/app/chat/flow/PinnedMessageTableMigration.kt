/*
 * Creates the PinnedMessage table and its chat-order index when sqlite_master lists no table of
 * that name. Unlike the column migrations, the existence check reads the schema catalogue instead
 * of probing the table. Table creation errors propagate unwrapped, while index errors are only
 * logged.
 */
package app.chat.flow

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration to create PinnedMessage table for pinned chat messages.
 *
 * This migration adds the PinnedMessage table which stores pinned messages per chat.
 * Pin order is kept in the pinOrder column.
 */
object PinnedMessageTableMigration {

    /**
     * Executes the PinnedMessage table migration.
     * Checks if table exists and creates it if missing.
     */
    fun migrate(driver: SqlDriver): Unit {
        Logger.i("PinnedMessageTableMigration: Starting migration...")

        // Check if PinnedMessage table exists
        val tableExists = try {
            // The mapper returns whether the cursor produced a row, so the value is true exactly
            // when a PinnedMessage table entry exists. A failing catalogue query is treated as
            // absent.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='PinnedMessage';",
                mapper = { cursor ->
                    QueryResult.Value(cursor.next().value)
                },
                parameters = 0
            ).value
        } catch (e: Exception) {
            false
        }

        if (tableExists) {
            Logger.i("PinnedMessageTableMigration: Table already exists, skipping migration")
        } else {
            Logger.i("PinnedMessageTableMigration: Creating PinnedMessage table...")

            // The composite key lets a message be pinned once per chat, while different chats may
            // pin the same messageId.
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

            // Create index on chatId and pinOrder
            try {
                // The index orders a chat's pins by pinOrder ascending. A failure here is logged
                // and skipped, and the table stays usable without the index.
                driver.execute(
                    identifier = null,
                    sql = """
                        CREATE INDEX IF NOT EXISTS idx_pinned_message_chat_order
                        ON PinnedMessage(chatId, pinOrder ASC);
                    """.trimIndent(),
                    parameters = 0
                )
            } catch (indexError: Exception) {
                Logger.i("PinnedMessageTableMigration: Index creation skipped - ${indexError.message}")
            }

            Logger.i("PinnedMessageTableMigration: Successfully created PinnedMessage table")
        }
    }
}
