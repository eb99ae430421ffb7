/*
 * Brings an existing database up to the chat-state schema by running addChatColumn once for each
 * Chat column, then checking for the ChatStateSyncMeta table and creating it if needed. Each step
 * decides for itself whether it is needed, so a run that stopped partway can be repeated and will
 * pick up at the first missing piece. Steps run strictly in order, and the first exception stops
 * everything after it.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings

/**
 * Adds the delivered/seen message id columns to the Chat table and creates
 * the ChatStateSyncMeta table that holds the chat-states sync cursor.
 *
 * Every step probes with a SELECT first, so it is skipped on databases that
 * are already migrated. A failing ALTER or CREATE is logged and rethrown.
 */
internal object ChatStateCursorMigration {

    private const val TAG = "ChatStateCursorMigration:"

    suspend fun migrate(driver: SqlDriver) {
        // Each log call is wrapped in a level check so the message string is only built when it
        // would be emitted. The cast requires config to be a LogSettings; any other type throws
        // ClassCastException.
        if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, "$TAG Starting migration...")
        }

        // ALTER TABLE has no "ADD COLUMN IF NOT EXISTS", so addChatColumn()
        // probes with a SELECT first and only adds missing columns.
        addChatColumn(driver, "peerDeliveredMsgId", "TEXT NOT NULL DEFAULT ''")
        // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, and that
        // default is also what every existing row receives.
        addChatColumn(driver, "peerSeenMsgId", "TEXT NOT NULL DEFAULT ''")
        addChatColumn(driver, "myDeliveredMsgId", "TEXT NOT NULL DEFAULT ''")
        addChatColumn(driver, "mySeenMsgId", "TEXT NOT NULL DEFAULT ''")

        // Probe the table first to keep migrate() idempotent. Reading any
        // column is enough — SELECT against a missing table throws.
        try {
            // The mapper steps the cursor once and returns Unit. Only whether the statement throws
            // matters, so an existing table with no rows still counts as present.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT chatStatesNextUpdatedAfterMs FROM ChatStateSyncMeta LIMIT 1;",
                mapper = { cursor -> cursor.next(); app.cash.sqldelight.db.QueryResult.Value(Unit) },
                parameters = 0
            )
            if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                LogRegistry.logger.log(LogLevel2.Info, "$TAG ChatStateSyncMeta already exists, skipping")
            }
        } catch (_: Exception) {
            try {
                // The table is created empty. id defaults to 1 and the cursor column to 0, so a
                // later insert that supplies neither gets those values.
                driver.execute(
                    identifier = null,
                    sql = """
                        CREATE TABLE ChatStateSyncMeta (
                            id INTEGER NOT NULL PRIMARY KEY DEFAULT 1,
                            chatStatesNextUpdatedAfterMs INTEGER NOT NULL DEFAULT 0
                        );
                    """.trimIndent(),
                    parameters = 0
                )
                if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                    LogRegistry.logger.log(LogLevel2.Info, "$TAG created ChatStateSyncMeta")
                }
            } catch (e: Exception) {
                if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Error) {
                    LogRegistry.logger.log(LogLevel2.Error, "$TAG failed to create ChatStateSyncMeta - ${e.message}")
                }
                throw IllegalStateException("Failed to migrate ChatStateSyncMeta: ${e.message}", e)
            }
        }

        if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, "$TAG Done")
        }
    }

    /**
     * column and type are placed into the SQL text exactly as given, so they must be a valid
     * column name and column definition. The function throws IllegalStateException when the ALTER
     * fails and returns normally otherwise.
     */
    suspend fun addChatColumn(driver: SqlDriver, column: String, type: String) {
        // Probe before ALTER so we can tell "already present" (info) apart
        // from a real failure.
        val alreadyPresent = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT $column FROM Chat LIMIT 1;",
                mapper = { cursor -> cursor.next(); app.cash.sqldelight.db.QueryResult.Value(Unit) },
                parameters = 0
            )
            true
        } catch (_: Exception) {
            false
        }

        if (alreadyPresent) {
            if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                LogRegistry.logger.log(LogLevel2.Info, "$TAG $column already exists, skipping")
            }
            return
        }

        try {
            driver.execute(identifier = null, sql = "ALTER TABLE Chat ADD COLUMN $column $type;", parameters = 0)
            if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                LogRegistry.logger.log(LogLevel2.Info, "$TAG added $column")
            }
        } catch (e: Exception) {
            if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, "$TAG failed to add $column - ${e.message}")
            }
            throw IllegalStateException("Failed to migrate Chat.$column: ${e.message}", e)
        }
    }
}
