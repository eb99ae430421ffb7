/*
 * Adds a nullable text waveform column to the Attachment table once, so it can be called on every
 * startup: a probe SELECT of that column decides whether it exists, and only a failed probe leads
 * to ALTER TABLE. A failed ALTER is logged and rethrown as IllegalStateException with the driver's
 * exception as its cause.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration to add waveform column to Attachment table.
 */
fun migrateAttachmentWaveform(driver: SqlDriver) {
    val logger = Logger
    logger.i("AttachmentWaveformMigration: Starting migration...")

    // The probe throws when waveform is missing, even on an empty table, and succeeds with zero
    // rows when it exists; its mapped boolean is never read.
    try {
        // Check if column already exists
        driver.executeQuery(null, "SELECT waveform FROM Attachment LIMIT 1;", mapper = { cursor ->
            var result = false
            if (cursor.next().value) result = true
            QueryResult.Value(result)
        }, parameters = 0)
        logger.i("AttachmentWaveformMigration: waveform column already exists, skipping migration")
    } catch (e: Exception) {
        // Column doesn't exist, add it
        logger.i("AttachmentWaveformMigration: Adding waveform column to Attachment table...")

        try {
            driver.execute(null, """
                ALTER TABLE Attachment
                ADD COLUMN waveform TEXT;
            """.trimIndent(), 0)

            logger.i("AttachmentWaveformMigration: Successfully added waveform column to Attachment table")
        } catch (retryException: Exception) {
            logger.e("AttachmentWaveformMigration: Failed to add waveform column - ${retryException.message}")
            throw IllegalStateException("Failed to migrate Attachment table: ${retryException.message}", retryException)
        }
    }
}
