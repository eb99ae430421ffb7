package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.logging.Log2 as Log

/**
 * Adds the nullable duration column to Attachment. A rerun finds the column and skips.
 */
object AttachmentDurationMigration {
    fun migrate(driver: SqlDriver) {
        Log.i("AttachmentDurationMigration: Starting migration...")
        
        // Step 1: Check if duration column exists
        // Try to query the column - if it fails, we need to add it
        val hasDurationColumn = try {
            // Try a simple query that uses the column
            driver.executeQuery(
                identifier = null,
                sql = "SELECT duration FROM Attachment LIMIT 1;",
                mapper = { cursor -> QueryResult.Value(0) },
                parameters = 0
            )
            true  // If query succeeds, column exists
        } catch (e: Exception) {
            // A missing Attachment table also lands here, and the ALTER below then throws.
            false  // If query fails, column doesn't exist
        }
        
        // Step 2: Add column if it doesn't exist
        if (!hasDurationColumn) {
            Log.i("AttachmentDurationMigration: Adding duration column to Attachment table...")
            
            // There is no default, so existing attachments read NULL for duration.
            try {
                driver.execute(
                    identifier = null,
                    sql = """
                        ALTER TABLE Attachment
                        ADD COLUMN duration INTEGER;
                    """.trimIndent(),
                    parameters = 0
                )
                Log.i("AttachmentDurationMigration: Successfully added duration column to Attachment table")
            } catch (e: Exception) {
                Log.e("AttachmentDurationMigration: Failed to add duration column - ${e.message}")
                throw IllegalStateException("Failed to migrate Attachment table: ${e.message}", e)
            }
        } else {
            Log.i("AttachmentDurationMigration: duration column already exists, skipping migration")
        }
    }
}
