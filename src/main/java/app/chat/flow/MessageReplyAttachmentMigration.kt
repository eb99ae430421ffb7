/*
 * Adds a nullable replyToAttachmentId text column to Message, using a probing select as the
 * existence check and altering the table only when that select throws. The try expression yields
 * true when the probe succeeds and false after a successful ALTER, and that flag decides whether
 * the skip message is logged.
 */
package app.chat.flow

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration to add replyToAttachmentId column to Message table.
 */
object MessageReplyAttachmentMigration {
    
    /**
     * Executes the replyToAttachmentId column migration.
     * Checks if column exists and adds it if missing.
     */
    fun migrate(driver: SqlDriver): Unit {
        Logger.i("MessageReplyAttachmentMigration: Starting migration...")
        
        // Check if replyToAttachmentId column exists
        val columnExists = try {
            // SQLite refuses to select an unknown column, so a normal return means the column is
            // present. An empty table still returns, because cursor.next() merely reports no row.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT replyToAttachmentId FROM Message LIMIT 1;",
                mapper = { cursor ->
                    QueryResult.Value(cursor.next().value)
                },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            Logger.i("MessageReplyAttachmentMigration: Adding replyToAttachmentId column to Message table...")
            
            try {
                // No default is given, so rows already stored read NULL. A missing Message table
                // makes this fail too, which ends in IllegalStateException.
                driver.execute(
                    identifier = null,
                    sql = """
                        ALTER TABLE Message
                        ADD COLUMN replyToAttachmentId TEXT;
                    """.trimIndent(),
                    parameters = 0
                )
                
                Logger.i("MessageReplyAttachmentMigration: Successfully added replyToAttachmentId column to Message table")
                
                false
            } catch (alterError: Exception) {
                val errorMsg = "MessageReplyAttachmentMigration: Failed to add replyToAttachmentId column - ${alterError.message}"
                Logger.e(errorMsg)
                throw IllegalStateException("Failed to migrate Message table: ${alterError.message}", alterError)
            }
        }
        
        if (columnExists) {
            Logger.i("MessageReplyAttachmentMigration: replyToAttachmentId column already exists, skipping migration")
        }
    }
}
