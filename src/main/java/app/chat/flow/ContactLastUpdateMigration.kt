/*
 * Adds the lastUpdate column to Contact at most once, with a SELECT probe deciding whether the
 * ALTER runs at all. A failed ALTER is logged at Error level and then rethrown, so the caller sees
 * the migration fail.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings

/**
 * Adds the nullable `lastUpdate` column to Contact if it's not yet
 * present. ALTER TABLE has no "ADD COLUMN IF NOT EXISTS", so the column is
 * probed first below and an existing column counts as success.
 */
internal object ContactLastUpdateMigration {
    private const val TAG = "ContactLastUpdateMigration:"

    /**
     * This is not a suspend function, so it can run outside a coroutine. Log calls are gated on
     * the configured minimum level and require config to be a LogSettings.
     */
    fun migrate(driver: SqlDriver) {
        if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, "$TAG Starting migration...")
        }

        val alreadyPresent = try {
            // The result is thrown away. An empty Contact table still passes the probe, because
            // only a missing column makes the SELECT fail.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT lastUpdate FROM Contact LIMIT 1;",
                mapper = { cursor -> cursor.next(); app.cash.sqldelight.db.QueryResult.Value(Unit) },
                parameters = 0
            )
            true
        } catch (_: Exception) {
            false
        }

        if (alreadyPresent) {
            if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                LogRegistry.logger.log(LogLevel2.Info, "$TAG column already present, skipping")
            }
            return
        }

        try {
            // No default is given, so every existing row reads NULL in the new column.
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Contact ADD COLUMN lastUpdate TEXT;",
                parameters = 0
            )
            if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                LogRegistry.logger.log(LogLevel2.Info, "$TAG column added")
            }
        } catch (e: Exception) {
            if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, "$TAG failed - ${e.message}")
            }
            throw IllegalStateException("Failed to migrate Contact table: ${e.message}", e)
        }
    }
}
