/*
 * Adds a nullable TEXT lastUpdate column to Contact when it is missing. A one-row SELECT naming
 * the column serves as the probe. If it runs, the migration returns at once; if it throws, the
 * ALTER runs, and an ALTER failure is logged and rethrown as IllegalStateException.
 */
package app.database

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

object ContactLastUpdateMigration {

    fun migrate(driver: SqlDriver) {
        Logger.i("ContactLastUpdateMigration: Starting migration...")

        val columnExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT lastUpdate FROM Contact LIMIT 1;",
                mapper = { cursor -> cursor.next() },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            // Every exception here is read as an absent column, so the ALTER is the step that
            // reports real faults.
            false
        }

        if (columnExists) {
            Logger.i("ContactLastUpdateMigration: column already present, skipping")
            return
        }

        try {
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Contact ADD COLUMN lastUpdate TEXT;",
                parameters = 0
            )
            Logger.i("ContactLastUpdateMigration: column added")
        } catch (e: Exception) {
            Logger.e("ContactLastUpdateMigration: failed - ${e.message}")
            throw IllegalStateException("Failed to migrate Contact table: ${e.message}", e)
        }
    }
}
