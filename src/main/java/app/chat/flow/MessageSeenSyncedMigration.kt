/*
 * Adds an isSeenSynced integer flag to Message when a select of that column throws, and otherwise
 * leaves the table alone and logs. It uses the same probe, ALTER and early-return shape as the
 * other column migrations in this package.
 */
package app.chat.flow

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

object MessageSeenSyncedMigration {
    fun migrate(driver: SqlDriver): Unit {
        Logger.i("MessageSeenSyncedMigration: Starting migration...")
        try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT isSeenSynced FROM Message LIMIT 1;",
                mapper = { cursor -> QueryResult.Value(cursor.next().value) },
                parameters = 0,
            )
        } catch (e: Exception) {
            Logger.i("MessageSeenSyncedMigration: Adding isSeenSynced column to Message table...")
            try {
                // SQLite needs a non-null default to add a NOT NULL column to a populated table,
                // so every existing row starts with isSeenSynced = 1.
                driver.execute(
                    identifier = null,
                    sql = """
                        ALTER TABLE Message
                        ADD COLUMN isSeenSynced INTEGER NOT NULL DEFAULT 1;
                    """.trimIndent(),
                    parameters = 0,
                )
                Logger.i("MessageSeenSyncedMigration: Successfully added isSeenSynced column to Message table")
                // Returning avoids the already-exists log below.
                return
            } catch (alterError: Exception) {
                val errorMsg = "MessageSeenSyncedMigration: Failed to add isSeenSynced column - ${alterError.message}"
                Logger.e(errorMsg)
                throw IllegalStateException("Failed to migrate Message table: ${alterError.message}", alterError)
            }
        }
        Logger.i("MessageSeenSyncedMigration: isSeenSynced already exists, skipping migration")
    }
}
