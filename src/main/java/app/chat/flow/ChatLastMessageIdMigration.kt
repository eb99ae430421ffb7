/*
 * Adds a nullable lastMessageId TEXT column to Chat once, using the same probe-then-alter pattern:
 * a successful SELECT skips the change and a failing one triggers ALTER TABLE.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration handler for adding lastMessageId column to Chat table
 */
object ChatLastMessageIdMigration {
    suspend fun migrate(driver: SqlDriver) {
        Logger.i("ChatLastMessageIdMigration: Starting migration...")
        try {
            // Success depends only on SQLite accepting the column name. The result is not read, so
            // an empty Chat table still counts as having the column.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT lastMessageId FROM Chat LIMIT 1;",
                mapper = { app.cash.sqldelight.db.QueryResult.Value(Unit) },
                parameters = 0,
            )
            // Column already exists
            Logger.i("ChatLastMessageIdMigration: lastMessageId column already exists, skipping migration")
        } catch (e: Exception) {
            Logger.i("ChatLastMessageIdMigration: Adding lastMessageId column to Chat table...")
            try {
                // With no default, existing chats start with NULL until a last message id is
                // written. A failure is rethrown as IllegalStateException.
                driver.execute(
                    identifier = null,
                    sql =
                        """
                        ALTER TABLE Chat 
                        ADD COLUMN lastMessageId TEXT;
                        """.trimIndent(),
                    parameters = 0,
                )
                Logger.i("ChatLastMessageIdMigration: Successfully added lastMessageId column to Chat table")
            } catch (e: Exception) {
                Logger.e("ChatLastMessageIdMigration: Failed to add lastMessageId column - ${e.message}")
                throw IllegalStateException("Failed to migrate Chat table: ${e.message}", e)
            }
        }
    }
}
