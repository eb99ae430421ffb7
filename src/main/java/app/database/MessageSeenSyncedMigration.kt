/*
 * Adds a non-null isSeenSynced flag to Message when a SELECT probe of that column throws, and logs
 * a skip otherwise; an ALTER failure is rethrown as IllegalStateException.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.logging.Log2 as Log

object MessageSeenSyncedMigration {
    fun migrate(driver: SqlDriver) {
        Log.i("MessageSeenSyncedMigration: Starting migration...")

        val hasIsSeenSynced = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT isSeenSynced FROM Message LIMIT 1;",
                mapper = { cursor -> QueryResult.Value(0) },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }

        if (!hasIsSeenSynced) {
            Log.i("MessageSeenSyncedMigration: Adding isSeenSynced column to Message table...")

            try {
                // SQLite only accepts an added NOT NULL column when it has a non-null default, and
                // every existing row receives that default. Messages stored before this migration
                // therefore read as isSeenSynced = 1, and later inserts also get 1 unless they set
                // the value.
                driver.execute(
                    identifier = null,
                    sql = """
                        ALTER TABLE Message
                        ADD COLUMN isSeenSynced INTEGER NOT NULL DEFAULT 1;
                    """.trimIndent(),
                    parameters = 0
                )
                Log.i("MessageSeenSyncedMigration: Successfully added isSeenSynced column to Message table")
            } catch (e: Exception) {
                Log.e("MessageSeenSyncedMigration: Failed to add isSeenSynced column - ${e.message}")
                throw IllegalStateException("Failed to migrate Message table: ${e.message}", e)
            }
        } else {
            Log.i("MessageSeenSyncedMigration: isSeenSynced already exists, skipping migration")
        }
    }
}
