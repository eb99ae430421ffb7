/*
 * Adds a nullable deviceEventSeq integer column to Message when a probing select of that column
 * fails, and otherwise only logs. Existing rows read NULL for the new column because no default is
 * given.
 */
package app.chat.flow

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

object MessageDeviceEventSeqMigration {
    fun migrate(driver: SqlDriver): Unit {
        Logger.i("MessageDeviceEventSeqMigration: Starting migration...")
        try {
            // The result is discarded: only whether SQLite throws on an unknown column matters,
            // and an empty table still passes.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT deviceEventSeq FROM Message LIMIT 1;",
                mapper = { cursor -> QueryResult.Value(cursor.next().value) },
                parameters = 0,
            )
        } catch (e: Exception) {
            Logger.i("MessageDeviceEventSeqMigration: Adding deviceEventSeq column to Message table...")
            try {
                driver.execute(
                    identifier = null,
                    sql = """
                        ALTER TABLE Message
                        ADD COLUMN deviceEventSeq INTEGER;
                    """.trimIndent(),
                    parameters = 0,
                )
                Logger.i("MessageDeviceEventSeqMigration: Successfully added deviceEventSeq column")
                // Returning here keeps the closing already-exists log for the path where the probe
                // succeeded.
                return
            } catch (alterError: Exception) {
                val errorMsg = "MessageDeviceEventSeqMigration: Failed to add column - ${alterError.message}"
                Logger.e(errorMsg)
                throw IllegalStateException("Failed to migrate Message table: ${alterError.message}", alterError)
            }
        }
        Logger.i("MessageDeviceEventSeqMigration: deviceEventSeq already exists, skipping migration")
    }
}
