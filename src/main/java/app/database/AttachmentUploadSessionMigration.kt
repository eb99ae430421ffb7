/*
 * Adds three nullable upload-session columns to the Attachment table, each only when a probe shows
 * it is missing. migrate calls addColumnIfMissing once per column in a fixed order. Each call
 * probes with a SELECT of that column and runs the given ALTER only when the probe throws. No
 * transaction spans the three calls, so a failure on the second leaves the first column in place
 * and the third unattempted, and a later run skips whatever already exists.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.logging.Log2 as Log

object AttachmentUploadSessionMigration {
    fun migrate(driver: SqlDriver) {
        addColumnIfMissing(
            driver = driver,
            columnName = "uploadSessionId",
            alterSql = "ALTER TABLE Attachment ADD COLUMN uploadSessionId TEXT;"
        )
        addColumnIfMissing(
            driver = driver,
            columnName = "uploadTotalParts",
            alterSql = "ALTER TABLE Attachment ADD COLUMN uploadTotalParts INTEGER;"
        )
        addColumnIfMissing(
            driver = driver,
            columnName = "uploadPartSize",
            alterSql = "ALTER TABLE Attachment ADD COLUMN uploadPartSize INTEGER;"
        )
    }

    fun addColumnIfMissing(
        driver: SqlDriver,
        columnName: String,
        alterSql: String
    ) {
        // Any exception from the probe counts as a missing column, not only an unknown-column
        // error; if the Attachment table itself is absent, the ALTER then fails and is rethrown.
        val hasColumn = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT $columnName FROM Attachment LIMIT 1;",
                mapper = { QueryResult.Value(0) },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }

        if (hasColumn) {
            Log.i("AttachmentUploadSessionMigration: $columnName already present, skipping")
            return
        }

        try {
            driver.execute(
                identifier = null,
                sql = alterSql,
                parameters = 0
            )
            Log.i("AttachmentUploadSessionMigration: added $columnName column")
        } catch (e: Exception) {
            Log.e("AttachmentUploadSessionMigration: failed to add $columnName - ${e.message}")
            throw IllegalStateException("Failed to migrate Attachment.$columnName: ${e.message}", e)
        }
    }
}
