/*
 * Adds a nullable duration INTEGER column to Attachment once. A probe SELECT decides whether the
 * column already exists, and only a failed probe leads to the ALTER TABLE.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration handler for adding duration column to Attachment table
 */
object AttachmentDurationMigration {

    suspend fun migrate(driver: SqlDriver) {
        Logger.i("AttachmentDurationMigration: Starting migration...")
        try {
            // The probe throws when the column is missing. Any exception here, whatever its cause,
            // sends control to the ALTER branch.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT duration FROM Attachment LIMIT 1;",
                mapper = { app.cash.sqldelight.db.QueryResult.Value(Unit) },
                parameters = 0,
            )
            Logger.i("AttachmentDurationMigration: duration column already exists, skipping migration")
        } catch (e: Exception) {
            Logger.i("AttachmentDurationMigration: Adding duration column to Attachment table...")
            try {
                // Existing rows get a NULL duration because no default is given. A failure here is
                // rethrown as IllegalStateException carrying the SQLite message, so the caller
                // stops.
                driver.execute(
                    identifier = null,
                    sql =
                        """
                        ALTER TABLE Attachment
                        ADD COLUMN duration INTEGER;
                        """.trimIndent(),
                    parameters = 0,
                )
                Logger.i("AttachmentDurationMigration: Successfully added duration column to Attachment table")
            } catch (e: Exception) {
                Logger.e("AttachmentDurationMigration: Failed to add duration column - ${e.message}")
                throw IllegalStateException("Failed to migrate Attachment table: ${e.message}", e)
            }
        }
    }
}
