/*
 * Adds a nullable waveform TEXT column to Attachment once, probing with a SELECT and altering only
 * when that probe fails.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration handler for adding waveform column to Attachment table
 */
object AttachmentWaveformMigration {

    suspend fun migrate(driver: SqlDriver) {
        Logger.i("AttachmentWaveformMigration: Starting migration...")
        try {
            // SQLite rejects the statement when waveform is missing, so completing normally means
            // the column is there. Any exception, whatever its cause, is read as absence.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT waveform FROM Attachment LIMIT 1;",
                mapper = { app.cash.sqldelight.db.QueryResult.Value(Unit) },
                parameters = 0,
            )
            Logger.i("AttachmentWaveformMigration: waveform column already exists, skipping migration")
        } catch (e: Exception) {
            Logger.i("AttachmentWaveformMigration: Adding waveform column to Attachment table...")
            try {
                // Existing rows receive NULL because no default is given. A failed ALTER is logged
                // and rethrown as IllegalStateException, so the caller stops instead of running
                // without the column.
                driver.execute(
                    identifier = null,
                    sql =
                        """
                        ALTER TABLE Attachment
                        ADD COLUMN waveform TEXT;
                        """.trimIndent(),
                    parameters = 0,
                )
                Logger.i("AttachmentWaveformMigration: Successfully added waveform column to Attachment table")
            } catch (e: Exception) {
                Logger.e("AttachmentWaveformMigration: Failed to add waveform column - ${e.message}")
                throw IllegalStateException("Failed to migrate Attachment table: ${e.message}", e)
            }
        }
    }
}
