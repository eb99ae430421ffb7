/*
 * Creates the GroupInfo table on a SqlDriver when it is absent. migrate first asks sqlite_master
 * whether a table of that name exists; if so it logs and returns. Otherwise it runs the CREATE
 * statement, which has no try, so a failure reaches the caller. Each log line is written only when
 * the configured minimum level is at or below the line's level.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2

object GroupInfoTableMigration {
    fun migrate(driver: SqlDriver) {
        val logger = Log2.logger
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "GroupInfoTableMigration: Starting migration...")
        }

        // The mapper yields true when the cursor has a first row; any exception from the lookup
        // counts as absent, and IF NOT EXISTS then keeps the create from failing if the table is
        // in fact there.
        val groupInfoTableExists = try {
            val results = driver.executeQuery(
                identifier = null,
                sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='GroupInfo';",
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

        if (groupInfoTableExists) {
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "GroupInfoTableMigration: Table already exists, skipping migration")
            }
            return
        }

        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "GroupInfoTableMigration: Creating GroupInfo table...")
        }

        driver.execute(
            identifier = null,
            sql = "CREATE TABLE IF NOT EXISTS GroupInfo (\n    chatId TEXT PRIMARY KEY,\n    description TEXT,\n    avatarUrl TEXT,\n    memberCount INTEGER NOT NULL DEFAULT 0,\n    createdBy TEXT,\n    createdAt TEXT,\n    FOREIGN KEY (chatId) REFERENCES Chat(id)\n);",
            parameters = 0,
        )

        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "GroupInfoTableMigration: Successfully created GroupInfo table")
        }
    }
}
