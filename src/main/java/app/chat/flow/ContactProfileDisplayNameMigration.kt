/*
 * Brings Contact up to having a profileDisplayName column, running the ALTER only when the probe
 * SELECT fails. A failed ALTER is logged at Error level and then rethrown as
 * IllegalStateException, with the driver exception as its cause.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings

/**
 * Adds the nullable `profileDisplayName` column to Contact if it's
 * not yet present. ALTER TABLE has no "ADD COLUMN IF NOT EXISTS", so the
 * column is probed first below and an existing column counts as success.
 */
internal object ContactProfileDisplayNameMigration {
    private const val TAG = "ContactProfileDisplayNameMigration:"

    /**
     * A plain, non-suspending call that returns normally both when the column already exists and
     * when it has just been added.
     */
    fun migrate(driver: SqlDriver) {
        if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, "$TAG Starting migration...")
        }

        val alreadyPresent = try {
            // Only whether this query throws matters, and the mapped Unit is ignored. A Contact
            // table with no rows still counts the column as present.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT profileDisplayName FROM Contact LIMIT 1;",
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
            // The column is added without a default, so existing rows hold NULL here until they
            // are written.
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Contact ADD COLUMN profileDisplayName TEXT;",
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
