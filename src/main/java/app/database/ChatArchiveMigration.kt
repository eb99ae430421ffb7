/*
 * Adds an isArchived integer flag to the Chat table, guarded by a probe SELECT so the ALTER runs
 * only when reading the column fails; a failed ALTER is logged and rethrown as
 * IllegalStateException.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration to add isArchived column to Chat table.
 */
fun migrateChatArchive(driver: SqlDriver) {
    val logger = Logger
    logger.i("ChatArchiveMigration: Starting migration...")

    try {
        // Check if column already exists
        driver.executeQuery(null, "SELECT isArchived FROM Chat LIMIT 1;", mapper = { cursor ->
            var result = false
            if (cursor.next().value) result = true
            QueryResult.Value(result)
        }, parameters = 0)
        logger.i("ChatArchiveMigration: isArchived column already exists, skipping migration")
    } catch (e: Exception) {
        // Column doesn't exist, add it
        logger.i("ChatArchiveMigration: Adding isArchived column to Chat table...")

        try {
            // With DEFAULT 0, every existing chat reads 0 rather than NULL, and inserts that omit
            // isArchived get 0 as well; the column itself still accepts an explicit NULL.
            driver.execute(null, """
                ALTER TABLE Chat 
                ADD COLUMN isArchived INTEGER DEFAULT 0;
            """.trimIndent(), 0)

            logger.i("ChatArchiveMigration: Successfully added isArchived column to Chat table")
        } catch (retryException: Exception) {
            logger.e("ChatArchiveMigration: Failed to add isArchived column - ${retryException.message}")
            throw IllegalStateException("Failed to migrate Chat table: ${retryException.message}", retryException)
        }
    }
}
