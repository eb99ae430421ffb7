/*
 * Adds an isPin integer flag to Chat only when a probe SELECT of isPin throws, and rethrows a
 * failed ALTER as IllegalStateException so callers see that the migration did not complete.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration to add isPin column to Chat table.
 */
fun migrateChatPin(driver: SqlDriver) {
    val logger = Logger
    logger.i("ChatPinMigration: Starting migration...")

    // The probe needs no rows to succeed; an empty Chat table still passes when the column exists.
    try {
        // Check if column already exists
        driver.executeQuery(null, "SELECT isPin FROM Chat LIMIT 1;", mapper = { cursor ->
            var result = false
            if (cursor.next().value) result = true
            QueryResult.Value(result)
        }, parameters = 0)
        logger.i("ChatPinMigration: isPin column already exists, skipping migration")
    } catch (e: Exception) {
        // Column doesn't exist, add it
        logger.i("ChatPinMigration: Adding isPin column to Chat table...")

        try {
            // DEFAULT 0 makes every existing chat read 0 instead of NULL, and inserts that omit
            // isPin also get 0.
            driver.execute(null, """
                ALTER TABLE Chat 
                ADD COLUMN isPin INTEGER DEFAULT 0;
            """.trimIndent(), 0)

            logger.i("ChatPinMigration: Successfully added isPin column to Chat table")
        } catch (retryException: Exception) {
            logger.e("ChatPinMigration: Failed to add isPin column - ${retryException.message}")
            throw IllegalStateException("Failed to migrate Chat table: ${retryException.message}", retryException)
        }
    }
}
