/*
 * Adds a canSeen flag column to the Message table once, detecting it by probing the column with a
 * query and altering the table only when that probe throws. A second run finds the column and only
 * logs.
 */
package app.chat.flow

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration to add canSeen column to Message table.
 */
object MessageCanSeenMigration {
    
    /**
     * Executes the canSeen column migration.
     * Checks if column exists and adds it if missing.
     */
    fun migrate(driver: SqlDriver): Unit {
        Logger.i("MessageCanSeenMigration: Starting migration...")
        
        // Check if canSeen column exists
        val columnExists = try {
            // SQLite rejects a select of an unknown column, so reaching the next line proves
            // canSeen exists. An empty table still succeeds, because cursor.next() just yields
            // false.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT canSeen FROM Message LIMIT 1;",
                mapper = { cursor ->
                    QueryResult.Value(cursor.next().value)
                },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            Logger.i("MessageCanSeenMigration: Adding canSeen column to Message table...")
            
            // Any probe failure lands here, including a missing Message table. In that case the
            // ALTER also fails and the method throws IllegalStateException carrying the cause.
            try {
                // Add canSeen column: all existing messages can be seen by default
                driver.execute(
                    identifier = null,
                    sql = """
                        ALTER TABLE Message
                        ADD COLUMN canSeen INTEGER NOT NULL DEFAULT 1;
                    """.trimIndent(),
                    parameters = 0
                )
                
                Logger.i("MessageCanSeenMigration: Successfully added canSeen column to Message table")
                
                false // Column didn't exist, now added
            } catch (alterError: Exception) {
                val errorMsg = "MessageCanSeenMigration: Failed to add canSeen column - ${alterError.message}"
                Logger.e(errorMsg)
                throw IllegalStateException("Failed to migrate Message table: ${alterError.message}", alterError)
            }
        }
        
        if (columnExists) {
            Logger.i("MessageCanSeenMigration: canSeen already exists, skipping migration")
        }
    }
}
