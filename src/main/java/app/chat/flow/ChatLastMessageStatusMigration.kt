/*
 * Adds a nullable text column lastMessageStatus to Chat only when a probe query shows it is
 * absent. A failed ALTER is rethrown as IllegalStateException, so the caller sees that the
 * migration did not complete.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger as L

/**
 * Database migration to add lastMessageStatus column to the Chat table.
 */
object ChatLastMessageStatusMigration {
    
    /**
     * Add lastMessageStatus column to Chat table if it doesn't exist.
     * This migration is idempotent - safe to run multiple times.
     */
    fun migrate(driver: SqlDriver) {
        L.i { "ChatLastMessageStatusMigration: Starting migration..." }
        
        // Check if column already exists by trying to query it
        val alreadyExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT lastMessageStatus FROM Chat LIMIT 1;",
                mapper = { cursor ->
                    app.cash.sqldelight.db.QueryResult.Value(Unit)
                },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }
        
        // The probe is needed because SQLite's ADD COLUMN has no IF NOT EXISTS form, so a second
        // ALTER would fail with a duplicate column error.
        if (!alreadyExists) {
            L.i { "ChatLastMessageStatusMigration: Adding lastMessageStatus column to Chat table..." }
            
            // Add lastMessageStatus column
            try {
                // There is no DEFAULT clause, so existing rows read NULL for the new column.
                driver.execute(
                    identifier = null,
                    sql = """
                        ALTER TABLE Chat 
                        ADD COLUMN lastMessageStatus TEXT;
                    """.trimIndent(),
                    parameters = 0
                )
                L.i { "ChatLastMessageStatusMigration: Successfully added lastMessageStatus column to Chat table" }
            } catch (e: Exception) {
                val errMsg = "ChatLastMessageStatusMigration: Failed to add lastMessageStatus column - ${e.message}"
                L.e { errMsg }
                throw IllegalStateException("Failed to migrate Chat table: ${e.message}", e)
            }
        } else {
            L.i { "ChatLastMessageStatusMigration: lastMessageStatus column already exists, skipping migration" }
        }
    }
}
