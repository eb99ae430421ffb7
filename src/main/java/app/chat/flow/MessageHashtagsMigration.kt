/*
 * Adds a nullable hashtags text column to Message only when selecting that column throws, so
 * repeated runs leave the table untouched and just log. Rows present before the change read NULL
 * for hashtags.
 */
package app.chat.flow

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

object MessageHashtagsMigration {
    fun migrate(driver: SqlDriver): Unit {
        Logger.i("MessageHashtagsMigration: Starting migration...")
        try {
            // This select is used purely as an existence test. Any exception, not only an unknown
            // column, sends control to the ALTER, and a failure of the ALTER is rethrown as
            // IllegalStateException.
            driver.executeQuery(
                identifier = null,
                sql = "SELECT hashtags FROM Message LIMIT 1;",
                mapper = { cursor -> QueryResult.Value(cursor.next().value) },
                parameters = 0,
            )
        } catch (e: Exception) {
            Logger.i("MessageHashtagsMigration: Adding hashtags column to Message table...")
            try {
                driver.execute(
                    identifier = null,
                    sql = """
                        ALTER TABLE Message
                        ADD COLUMN hashtags TEXT;
                    """.trimIndent(),
                    parameters = 0,
                )
                Logger.i("MessageHashtagsMigration: Successfully added hashtags column")
                // Skips the already-exists log that follows the catch.
                return
            } catch (alterError: Exception) {
                val errorMsg = "MessageHashtagsMigration: Failed to add hashtags column - ${alterError.message}"
                Logger.e(errorMsg)
                throw IllegalStateException("Failed to migrate Message.hashtags: ${alterError.message}", alterError)
            }
        }
        Logger.i("MessageHashtagsMigration: hashtags already exists, skipping migration")
    }
}
