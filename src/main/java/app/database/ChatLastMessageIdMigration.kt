/*
 * Adds a nullable lastMessageId text column to Chat when a probe SELECT of that column throws, and
 * leaves the table alone when the probe succeeds, so calling it again is harmless.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration to add lastMessageId column to Chat table.
 */
fun migrateChatLastMessageId(driver: SqlDriver) {
    val logger = Logger
    logger.i("ChatLastMessageIdMigration: Starting migration...")

    // The probe's mapped boolean is discarded; whether the statement throws is the only signal
    // used.
    try {
        // Check if column already exists
        driver.executeQuery(null, "SELECT lastMessageId FROM Chat LIMIT 1;", mapper = { cursor ->
            var result = false
            if (cursor.next().value) result = true
            QueryResult.Value(result)
        }, parameters = 0)
        logger.i("ChatLastMessageIdMigration: lastMessageId column already exists, skipping migration")
    } catch (e: Exception) {
        // Column doesn't exist, add it
        logger.i("ChatLastMessageIdMigration: Adding lastMessageId column to Chat table...")

        try {
            // No default is given, so existing chats hold NULL here until written.
            driver.execute(null, """
                ALTER TABLE Chat 
                ADD COLUMN lastMessageId TEXT;
            """.trimIndent(), 0)

            logger.i("ChatLastMessageIdMigration: Successfully added lastMessageId column to Chat table")
        } catch (retryException: Exception) {
            logger.e("ChatLastMessageIdMigration: Failed to add lastMessageId column - ${retryException.message}")
            throw IllegalStateException("Failed to migrate Chat table: ${retryException.message}", retryException)
        }
    }
}
