/*
 * Adds a nullable lastMessageStatus text column to Chat with the probe-then-alter pattern: a
 * SELECT of the column that succeeds means the change is skipped, and one that throws leads to
 * ALTER TABLE, whose failure is rethrown as IllegalStateException.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration to add lastMessageStatus column to Chat table.
 */
fun migrateChatLastMessageStatus(driver: SqlDriver) {
    val logger = Logger
    logger.i("ChatLastMessageStatusMigration: Starting migration...")

    // Any probe error takes the add branch; if the column exists after all, ADD COLUMN fails and
    // the function throws instead of skipping.
    try {
        // Check if column already exists
        driver.executeQuery(null, "SELECT lastMessageStatus FROM Chat LIMIT 1;", mapper = { cursor ->
            var result = false
            if (cursor.next().value) result = true
            QueryResult.Value(result)
        }, parameters = 0)
        logger.i("ChatLastMessageStatusMigration: lastMessageStatus column already exists, skipping migration")
    } catch (e: Exception) {
        // Column doesn't exist, add it
        logger.i("ChatLastMessageStatusMigration: Adding lastMessageStatus column to Chat table...")

        try {
            // Existing chats get NULL here because no default is set.
            driver.execute(null, """
                ALTER TABLE Chat 
                ADD COLUMN lastMessageStatus TEXT;
            """.trimIndent(), 0)

            logger.i("ChatLastMessageStatusMigration: Successfully added lastMessageStatus column to Chat table")
        } catch (retryException: Exception) {
            logger.e("ChatLastMessageStatusMigration: Failed to add lastMessageStatus column - ${retryException.message}")
            throw IllegalStateException("Failed to migrate Chat table: ${retryException.message}", retryException)
        }
    }
}
