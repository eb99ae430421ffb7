/*
 * Adds an isPin integer column to Chat only when a probe query on that column fails, and rethrows
 * a failed ALTER as IllegalStateException.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger as L

/**
 * Database migration to add isPin column to the Chat table.
 */
object ChatPinMigration {
    
    /**
     * Add isPin column to Chat table if it doesn't exist.
     * This migration is idempotent - safe to run multiple times.
     */
    fun migrate(driver: SqlDriver) {
        L.i { "ChatPinMigration: Starting migration..." }
        
        // Check if column already exists by trying to query it
        val alreadyExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT isPin FROM Chat LIMIT 1;",
                mapper = { cursor ->
                    cursor.next()
                },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }
        
        // SQLite's ADD COLUMN lacks IF NOT EXISTS, so without this check a second run would fail
        // on a duplicate column.
        if (!alreadyExists) {
            L.i { "ChatPinMigration: Adding isPin column to Chat table..." }
            
            // Add isPin column
            try {
                // DEFAULT 0 gives pre-existing chats the value 0 instead of NULL.
                driver.execute(
                    identifier = null,
                    sql = """
                        ALTER TABLE Chat 
                        ADD COLUMN isPin INTEGER DEFAULT 0;
                    """.trimIndent(),
                    parameters = 0
                )
                L.i { "ChatPinMigration: Successfully added isPin column to Chat table" }
            } catch (e: Exception) {
                val errMsg = "ChatPinMigration: Failed to add isPin column - ${e.message}"
                L.e { errMsg }
                throw IllegalStateException("Failed to migrate Chat table: ${e.message}", e)
            }
        } else {
            L.i { "ChatPinMigration: isPin column already exists, skipping migration" }
        }
    }
}
