/*
 * Creates the GroupMember table and its two lookup indexes when the table is absent. Existence is
 * read from sqlite_master; a hit logs and returns, so the indexes are not touched on that path.
 * Table creation errors propagate to the caller. Index creation errors are caught and logged at
 * Info, leaving the table in place without that index.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2

/**
 * Migration for GroupMember table.
 * 
 * Creates the GroupMember table if it doesn't exist.
 * This table stores group membership information including roles.
 */
object GroupMemberTableMigration {
    fun migrate(driver: SqlDriver) {
        val logger = Log2.logger
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "GroupMemberTableMigration: Starting migration...")
        }

        // True only if the sqlite_master query returns a row; a query that throws is treated as no
        // table.
        val groupMemberTableExists = try {
            val results = driver.executeQuery(
                identifier = null,
                sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='GroupMember';",
                mapper = { cursor ->
                    val hasRows = cursor.next().value
                    QueryResult.Value(hasRows)
                },
                parameters = 0,
            ).value
            results
        } catch (e: Exception) {
            false
        }

        if (groupMemberTableExists) {
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "GroupMemberTableMigration: Table already exists, skipping migration")
            }
            return
        }

        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "GroupMemberTableMigration: Creating GroupMember table...")
        }

        // The composite primary key allows one row per groupId and userId pair; role defaults to
        // MEMBER when an insert leaves it out.
        driver.execute(
            identifier = null,
            sql = "CREATE TABLE IF NOT EXISTS GroupMember (\n    groupId TEXT NOT NULL,\n    userId TEXT NOT NULL,\n    displayName TEXT,\n    username TEXT,\n    role TEXT NOT NULL DEFAULT 'MEMBER',\n    joinedAt TEXT,\n    PRIMARY KEY (groupId, userId),\n    FOREIGN KEY (groupId) REFERENCES Chat(id)\n);",
            parameters = 0,
        )

        // Both indexes share one try, so if the first statement throws the second is not
        // attempted.
        try {
            driver.execute(
                identifier = null,
                sql = "CREATE INDEX IF NOT EXISTS idx_group_member_group_id\nON GroupMember(groupId);",
                parameters = 0,
            )
            driver.execute(
                identifier = null,
                sql = "CREATE INDEX IF NOT EXISTS idx_group_member_user_id\nON GroupMember(userId);",
                parameters = 0,
            )
        } catch (e: Exception) {
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "GroupMemberTableMigration: Index creation skipped - ${e.message}")
            }
        }

        // This success message is logged even when index creation was skipped above.
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "GroupMemberTableMigration: Successfully created GroupMember table")
        }
    }
}
