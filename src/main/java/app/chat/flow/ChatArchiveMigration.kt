/*
 * Adds an isArchived INTEGER column to Chat when a probe SELECT fails, and leaves the table as it
 * is when the column already exists.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration handler for adding isArchived column to Chat table.
 */
object ChatArchiveMigration {
    suspend fun migrate(driver: SqlDriver) {
        Logger.i("ChatArchiveMigration: Starting migration...")
        try {
            // A failure for any reason, not only a missing column, leads to the ALTER. If the
            // column does exist, that ALTER then fails and is rethrown.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT isArchived FROM Chat LIMIT 1;",
                mapper = { app.cash.sqldelight.db.QueryResult.Value(Unit) },
                parameters = 0,
            )
            // Column already exists
            Logger.i("ChatArchiveMigration: isArchived column already exists, skipping migration")
        } catch (e: Exception) {
            Logger.i("ChatArchiveMigration: Adding isArchived column to Chat table...")
            try {
                // DEFAULT 0 gives existing chats 0 rather than NULL, though the column stays
                // nullable.
                driver.execute(
                    identifier = null,
                    sql =
                        """
                        ALTER TABLE Chat 
                        ADD COLUMN isArchived INTEGER DEFAULT 0;
                        """.trimIndent(),
                    parameters = 0,
                )
                Logger.i("ChatArchiveMigration: Successfully added isArchived column to Chat table")
            } catch (e: Exception) {
                Logger.e("ChatArchiveMigration: Failed to add isArchived column - ${e.message}")
                throw IllegalStateException("Failed to migrate Chat table: ${e.message}", e)
            }
        }
    }
}
