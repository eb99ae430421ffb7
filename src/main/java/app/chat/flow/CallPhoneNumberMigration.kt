/*
 * Adds a nullable phoneNumber TEXT column to the Call table when a probe SELECT shows it missing,
 * and leaves the table untouched otherwise.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration handler for adding phoneNumber column to Call table.
 */
object CallPhoneNumberMigration {

    suspend fun migrate(driver: SqlDriver) {
        Logger.i("CallPhoneNumberMigration: Starting migration...")
        try {
            // Only whether the query fails matters. The mapper ignores the cursor, so an empty
            // Call table still passes, and any exception is treated as a missing column.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT phoneNumber FROM Call LIMIT 1;",
                mapper = { app.cash.sqldelight.db.QueryResult.Value(Unit) },
                parameters = 0,
            )
            Logger.i("CallPhoneNumberMigration: phoneNumber column already exists, skipping migration")
        } catch (e: Exception) {
            Logger.i("CallPhoneNumberMigration: Adding phoneNumber column to Call table...")
            try {
                // With no default, existing calls get a NULL phoneNumber. Failures surface as
                // IllegalStateException carrying the SQLite message, which halts the caller's
                // migration sequence.
                driver.execute(
                    identifier = null,
                    sql = """
                        ALTER TABLE Call
                        ADD COLUMN phoneNumber TEXT;
                    """.trimIndent(),
                    parameters = 0,
                )
                Logger.i("CallPhoneNumberMigration: Successfully added phoneNumber column to Call table")
            } catch (e: Exception) {
                Logger.e("CallPhoneNumberMigration: Failed to add phoneNumber column - ${e.message}")
                throw IllegalStateException("Failed to migrate Call table: ${e.message}", e)
            }
        }
    }
}
