/*
 * Adds three nullable upload-session columns to Attachment one at a time. Each column has its own
 * presence probe, so a partly migrated table is completed rather than failing.
 * addUploadSessionColumns fixes the order, and addAttachmentColumn does the probe-then-alter work
 * for a single column.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Idempotent migration that adds the upload-session columns
 * (`uploadSessionId`, `uploadTotalParts`, `uploadPartSize`) to
 * `Attachment`, skipping any column that is already present.
 */
internal object AttachmentUploadSessionMigration {

    /**
     * Each call either returns or throws, so a failure on one column stops the remaining ones. A
     * rerun resumes from there, because columns already added are skipped.
     */
    fun addUploadSessionColumns(driver: SqlDriver) {
        addAttachmentColumn(
            driver = driver,
            columnName = "uploadSessionId",
            alterSql = "ALTER TABLE Attachment ADD COLUMN uploadSessionId TEXT;",
        )
        addAttachmentColumn(
            driver = driver,
            columnName = "uploadTotalParts",
            alterSql = "ALTER TABLE Attachment ADD COLUMN uploadTotalParts INTEGER;",
        )
        addAttachmentColumn(
            driver = driver,
            columnName = "uploadPartSize",
            alterSql = "ALTER TABLE Attachment ADD COLUMN uploadPartSize INTEGER;",
        )
    }

    fun addAttachmentColumn(
        driver: SqlDriver,
        columnName: String,
        alterSql: String,
    ) {
        val alreadyPresent =
            try {
                // columnName is spliced into the SQL text, so it must be a plain column
                // identifier. The query only needs to be accepted; its rows are not read.
                driver.executeQuery(
                    identifier = null,
                    sql = "SELECT $columnName FROM Attachment LIMIT 1;",
                    mapper = { app.cash.sqldelight.db.QueryResult.Value(Unit) },
                    parameters = 0,
                )
                true
            } catch (_: Exception) {
                false
            }
        if (alreadyPresent) {
            Logger.i(
                "AttachmentUploadSessionMigration: $columnName already present, skipping",
            )
            return
        }
        try {
            driver.execute(identifier = null, sql = alterSql, parameters = 0)
            Logger.i(
                "AttachmentUploadSessionMigration: added $columnName column",
            )
        } catch (e: Exception) {
            Logger.e(
                "AttachmentUploadSessionMigration: failed to add $columnName - ${e.message}",
            )
            throw IllegalStateException("Failed to migrate Attachment.$columnName: ${e.message}", e)
        }
    }
}
