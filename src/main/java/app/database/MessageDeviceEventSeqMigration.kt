/*
 * Adds a nullable deviceEventSeq column to the Message table when it is missing. Like the canSeen
 * migration, it probes by selecting the column and treats any thrown exception as absence. Then it
 * runs ALTER TABLE and, on failure, logs at Error and throws IllegalStateException wrapping the
 * cause, so the caller sees the migration stop.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2

object MessageDeviceEventSeqMigration {
    fun migrate(driver: SqlDriver) {
        val logger = Log2.logger
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "MessageDeviceEventSeqMigration: Starting migration...")
        }

        // Only whether executeQuery throws matters here; its returned value is discarded, so an
        // empty Message table still yields true.
        val columnExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT deviceEventSeq FROM Message LIMIT 1;",
                mapper = { cursor -> QueryResult.Value(cursor.next().value) },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }

        // An existing column returns early, so calling migrate again does not try to add the
        // column a second time.
        if (columnExists) {
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "MessageDeviceEventSeqMigration: deviceEventSeq already exists, skipping migration")
            }
            return
        }

        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "MessageDeviceEventSeqMigration: Adding deviceEventSeq column to Message table...")
        }

        try {
            // With no default, existing rows get NULL in the new column.
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Message\nADD COLUMN deviceEventSeq INTEGER;",
                parameters = 0
            )
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "MessageDeviceEventSeqMigration: Successfully added deviceEventSeq column")
            }
        } catch (e: Exception) {
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, "MessageDeviceEventSeqMigration: Failed to add column - ${e.message}")
            }
            throw IllegalStateException("Failed to migrate Message table: ${e.message}", e)
        }
    }
}
