/*
 * Adds a nullable TEXT userSetDisplayName column to Contact, using the same probe-then-alter steps
 * as the lastUpdate migration. If the one-row SELECT of the column succeeds, there is nothing to
 * do; if it throws, the ALTER runs.
 */
package app.database

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

object ContactUserSetDisplayNameMigration {
    fun migrate(driver: SqlDriver) {
        Logger.i("ContactUserSetDisplayNameMigration: Starting migration...")

        val columnExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT userSetDisplayName FROM Contact LIMIT 1;",
                mapper = { cursor -> cursor.next() },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }

        if (columnExists) {
            Logger.i("ContactUserSetDisplayNameMigration: column already present, skipping")
            return
        }

        // No DEFAULT is given, so existing rows hold NULL in the new column. An ALTER failure
        // stops the caller through IllegalStateException.
        try {
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Contact ADD COLUMN userSetDisplayName TEXT;",
                parameters = 0
            )
            Logger.i("ContactUserSetDisplayNameMigration: column added")
        } catch (e: Exception) {
            Logger.e("ContactUserSetDisplayNameMigration: failed - ${e.message}")
            throw IllegalStateException("Failed to migrate Contact table: ${e.message}", e)
        }
    }
}
