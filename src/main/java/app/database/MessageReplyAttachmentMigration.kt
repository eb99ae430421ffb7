package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.logging.Log2 as Log

/**
 * Adds the nullable replyToAttachmentId column to Message. It can run on every start, because an
 * existing column is detected and left alone.
 */
object MessageReplyAttachmentMigration {
    fun migrate(driver: SqlDriver) {
        Log.i("MessageReplyAttachmentMigration: Starting migration...")
        
        // Step 1: Check if replyToAttachmentId column exists
        // Try to query the column - if it fails, we need to add it
        val hasReplyToAttachmentIdColumn = try {
            // Try a simple query that uses the column
            driver.executeQuery(
                identifier = null,
                sql = "SELECT replyToAttachmentId FROM Message LIMIT 1;",
                mapper = { cursor -> QueryResult.Value(0) },
                parameters = 0
            )
            // Any exception from the probe counts as a missing column, including a missing Message
            // table. In that case the ALTER below fails and is rethrown.
            true  // If query succeeds, column exists
        } catch (e: Exception) {
            false  // If query fails, column doesn't exist
        }
        
        // Step 2: Add column if it doesn't exist
        if (!hasReplyToAttachmentIdColumn) {
            Log.i("MessageReplyAttachmentMigration: Adding replyToAttachmentId column to Message table...")
            
            // Existing rows read NULL for the new column, since it has no default.
            try {
                driver.execute(
                    identifier = null,
                    sql = """
                        ALTER TABLE Message
                        ADD COLUMN replyToAttachmentId TEXT;
                    """.trimIndent(),
                    parameters = 0
                )
                Log.i("MessageReplyAttachmentMigration: Successfully added replyToAttachmentId column to Message table")
            } catch (e: Exception) {
                Log.e("MessageReplyAttachmentMigration: Failed to add replyToAttachmentId column - ${e.message}")
                throw IllegalStateException("Failed to migrate Message table: ${e.message}", e)
            }
        } else {
            Log.i("MessageReplyAttachmentMigration: replyToAttachmentId column already exists, skipping migration")
        }
    }
}
