/*
 * Brings Contact up to having a userSetDisplayName column, issuing ALTER TABLE only when a probing
 * SELECT on that column throws. A failing ALTER is logged and then rethrown as
 * IllegalStateException wrapping the driver exception, so the failure reaches the caller.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings

/**
 * Adds the nullable `userSetDisplayName` column to Contact if it's
 * not yet present. ALTER TABLE has no "ADD COLUMN IF NOT EXISTS", so the
 * column is probed first below and an existing column counts as success.
 */
internal object ContactUserSetDisplayNameMigration {
    private const val TAG = "ContactUserSetDisplayNameMigration:"

    /**
     * Returns normally whether the column was already there or was just added, and it does not
     * suspend.
     */
    fun migrate(driver: SqlDriver) {
        if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, "$TAG Starting migration...")
        }

        val alreadyPresent = try {
            // The mapper's Unit result is discarded. An empty Contact table still passes, since
            // only a missing column makes the SELECT fail.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT userSetDisplayName FROM Contact LIMIT 1;",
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
            // Existing rows get NULL in the new column because no default is given.
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Contact ADD COLUMN userSetDisplayName TEXT;",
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
