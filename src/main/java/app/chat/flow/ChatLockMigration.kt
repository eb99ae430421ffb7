/*
 * Adds an isLocked integer column to Chat when a probe query shows it is absent, and rethrows a
 * failing ALTER as IllegalStateException.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger as L

/**
 * Database migration to add isLocked column to the Chat table.
 */
object ChatLockMigration {
    
    /**
     * Add isLocked column to Chat table if it doesn't exist.
     * This migration is idempotent - safe to run multiple times.
     */
    fun migrate(driver: SqlDriver) {
        L.i { "ChatLockMigration: Starting migration..." }
        
        // Check if column already exists by trying to query it
        val alreadyExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT isLocked FROM Chat LIMIT 1;",
                mapper = { cursor ->
                    app.cash.sqldelight.db.QueryResult.Value(Unit)
                },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }
        
        // The check guards the ALTER because SQLite's ADD COLUMN has no IF NOT EXISTS and would
        // fail on a second run with a duplicate column.
        if (!alreadyExists) {
            L.i { "ChatLockMigration: Adding isLocked column to Chat table..." }
            
            // Add isLocked column
            try {
                // DEFAULT 0 makes pre-existing rows read 0 rather than NULL.
                driver.execute(
                    identifier = null,
                    sql = """
                        ALTER TABLE Chat 
                        ADD COLUMN isLocked INTEGER DEFAULT 0;
                    """.trimIndent(),
                    parameters = 0
                )
                L.i { "ChatLockMigration: Successfully added isLocked column to Chat table" }
            } catch (e: Exception) {
                val errMsg = "ChatLockMigration: Failed to add isLocked column - ${e.message}"
                L.e { errMsg }
                throw IllegalStateException("Failed to migrate Chat table: ${e.message}", e)
            }
        } else {
            L.i { "ChatLockMigration: isLocked column already exists, skipping migration" }
        }
    }
}
