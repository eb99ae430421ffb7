/*
 * Adds a nullable text phoneNumber column to the Call table, skipping the change when a probe
 * SELECT of that column succeeds, so repeated calls leave the schema unchanged.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration to add phoneNumber field to Call table.
 */
fun migrateCallPhoneNumber(driver: SqlDriver) {
    val logger = Logger
    logger.i("CallPhoneNumberMigration: Starting migration...")

    // Any exception from the probe, not only a missing column, sends control to the ALTER branch;
    // if the column does exist, ADD COLUMN then fails and surfaces as IllegalStateException
    // instead of a skip.
    try {
        // Check if column already exists
        driver.executeQuery(null, "SELECT phoneNumber FROM Call LIMIT 1;", mapper = { cursor ->
            var result = false
            if (cursor.next().value) result = true
            QueryResult.Value(result)
        }, parameters = 0)
        logger.i("CallPhoneNumberMigration: phoneNumber column already exists, skipping migration")
    } catch (e: Exception) {
        // Column doesn't exist, add it
        logger.i("CallPhoneNumberMigration: Adding phoneNumber column to Call table...")

        try {
            // No default is given, so every existing Call row holds NULL in phoneNumber.
            driver.execute(null, """
                ALTER TABLE Call
                ADD COLUMN phoneNumber TEXT;
            """.trimIndent(), 0)

            logger.i("CallPhoneNumberMigration: Successfully added phoneNumber column to Call table")
        } catch (retryException: Exception) {
            logger.e("CallPhoneNumberMigration: Failed to add phoneNumber column - ${retryException.message}")
            throw IllegalStateException("Failed to migrate Call table: ${retryException.message}", retryException)
        }
    }
}
