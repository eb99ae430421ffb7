/*
 * Adds a callType column to Call when a probe SELECT of it throws, and otherwise does nothing;
 * unlike the other column migrations here, it logs the add path at warning level.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration to add callType column to Call table.
 */
fun migrateCallType(driver: SqlDriver) {
    val logger = Logger
    logger.i("CallTypeMigration: Starting migration...")

    try {
        // Check if column already exists
        driver.executeQuery(null, "SELECT callType FROM Call LIMIT 1;", mapper = { cursor ->
            var result = false
            if (cursor.next().value) result = true
            QueryResult.Value(result)
        }, parameters = 0)
        logger.i("CallTypeMigration: callType column already exists, skipping migration")
    } catch (e: Exception) {
        // Column doesn't exist, add it
        logger.w("CallTypeMigration: Adding callType column to Call table...")

        try {
            // NOT NULL needs the DEFAULT here, because ADD COLUMN cannot leave existing rows null:
            // every row already in Call reads 'AUDIO', and later inserts that omit callType get
            // 'AUDIO' too.
            driver.execute(null, """
                ALTER TABLE Call
                ADD COLUMN callType TEXT NOT NULL DEFAULT 'AUDIO';
            """.trimIndent(), 0)

            logger.w("CallTypeMigration: Successfully added callType column to Call table")
            logger.w("CallTypeMigration: All existing calls have been set to AUDIO type")
        } catch (retryException: Exception) {
            logger.e("CallTypeMigration: Failed to add callType column - ${retryException.message}")
            // The driver's exception is kept as the cause, so its stack trace stays attached to
            // the error the caller sees.
            throw IllegalStateException("Failed to migrate Call table: ${retryException.message}", retryException)
        }
    }
}
