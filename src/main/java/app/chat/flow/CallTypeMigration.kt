/*
 * Adds a callType column to Call, probing first and altering only when the probe fails. Progress
 * goes to Logger, while the messages on the add path go through AppLog.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger
import logging.AppLog

/**
 * Migration handler for adding callType column to Call table
 */
object CallTypeMigration {

    suspend fun migrate(driver: SqlDriver) {
        Logger.i("CallTypeMigration: Starting migration...")
        try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT callType FROM Call LIMIT 1;",
                mapper = { app.cash.sqldelight.db.QueryResult.Value(Unit) },
                parameters = 0,
            )
            // Column already exists
            Logger.i("CallTypeMigration: callType column already exists, skipping migration")
        } catch (e: Exception) {
            AppLog.info("CallTypeMigration: Adding callType column to Call table...")
            try {
                // SQLite rejects adding a NOT NULL column without a default, so the DEFAULT is
                // required here. Every existing row therefore reads 'AUDIO', which is what the
                // second log line reports.
                driver.execute(
                    identifier = null,
                    sql = """
                        ALTER TABLE Call
                        ADD COLUMN callType TEXT NOT NULL DEFAULT 'AUDIO';
                    """.trimIndent(),
                    parameters = 0,
                )
                AppLog.info("CallTypeMigration: Successfully added callType column to Call table")
                AppLog.info("CallTypeMigration: All existing calls have been set to AUDIO type")
            } catch (e: Exception) {
                Logger.e("CallTypeMigration: Failed to add callType column - ${e.message}")
                // The failure is rethrown so that a caller does not proceed without the column.
                throw IllegalStateException("Failed to migrate Call table: ${e.message}", e)
            }
        }
    }
}
