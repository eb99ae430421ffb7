/*
 * Adds a canSeen column to the Message table when it is missing. Presence is probed by selecting
 * the column. The probe's result is never read, only whether executeQuery throws, so any failure,
 * including a missing Message table, leads to the ALTER step. A failed ALTER is logged at Error
 * and rethrown as IllegalStateException carrying the original cause.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2

object MessageCanSeenMigration {
    fun migrate(driver: SqlDriver) {
        val logger = Log2.logger
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "MessageCanSeenMigration: Starting migration...")
        }

        // Reaching true needs only that the statement compiles and runs; a Message table with no
        // rows still counts as having the column.
        val canSeenColumnExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT canSeen FROM Message LIMIT 1;",
                mapper = { cursor -> QueryResult.Value(cursor.next().value) },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }

        if (canSeenColumnExists) {
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "MessageCanSeenMigration: canSeen already exists, skipping migration")
            }
            return
        }

        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "MessageCanSeenMigration: Adding canSeen column to Message table...")
        }

        try {
            // NOT NULL with DEFAULT 1 fills every existing row with 1, which SQLite requires when
            // ALTER TABLE adds a NOT NULL column.
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Message\nADD COLUMN canSeen INTEGER NOT NULL DEFAULT 1;",
                parameters = 0
            )
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "MessageCanSeenMigration: Successfully added canSeen column to Message table")
            }
        } catch (e: Exception) {
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, "MessageCanSeenMigration: Failed to add canSeen column - ${e.message}")
            }
            throw IllegalStateException("Failed to migrate Message table: ${e.message}", e)
        }
    }
}
