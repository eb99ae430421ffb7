/*
 * Removes duplicate Contact rows in three DELETE passes, one each for userId, directChatId and
 * mobileNumber, all built from the same dedupSql template. The passes run in that order, so each
 * one works on the rows the previous pass left. A failing pass is logged and skipped, and migrate
 * itself never throws.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings

/**
 * Deletes duplicate Contact rows where two contacts share the same
 * userId / directChatId / mobileNumber. The row synced with the server wins,
 * then the one with the longer display name; remaining ties keep the row
 * with the lower id.
 */
internal object ContactDeduplicationMigration {
    private const val TAG = "ContactDeduplicationMigration:"

    /**
     * A row is deleted when another row with the same non-null, non-empty key beats it on sync flag, then
     * name length, then lower id. This ordering is strict, so exactly one row per key survives.
     * For example, ids 3 and 5 are both unsynced with names 'ab' and 'cd', which tie on length, so
     * id 5 is deleted. COALESCE makes a null sync flag count as 0 and a null name count as length
     * 0. column is placed into the SQL exactly as given.
     */
    fun dedupSql(column: String): String = """
        DELETE FROM Contact
        WHERE $column IS NOT NULL
          AND $column != ''
          AND EXISTS (
              SELECT 1 FROM Contact better
              WHERE better.$column = Contact.$column
                AND better.id != Contact.id
                AND (
                    COALESCE(better.isSyncedWithServer, 0) > COALESCE(Contact.isSyncedWithServer, 0)
                    OR (
                        COALESCE(better.isSyncedWithServer, 0) = COALESCE(Contact.isSyncedWithServer, 0)
                        AND LENGTH(COALESCE(better.displayName, '')) > LENGTH(COALESCE(Contact.displayName, ''))
                    )
                    OR (
                        COALESCE(better.isSyncedWithServer, 0) = COALESCE(Contact.isSyncedWithServer, 0)
                        AND LENGTH(COALESCE(better.displayName, '')) = LENGTH(COALESCE(Contact.displayName, ''))
                        AND better.id < Contact.id
                    )
                )
          );
    """.trimIndent()

    fun migrate(driver: SqlDriver) {
        if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, "$TAG Starting...")
        }

        listOf(
            "userId" to dedupSql("userId"),
            "directChatId" to dedupSql("directChatId"),
            "mobileNumber" to dedupSql("mobileNumber")
        ).forEach { (column, sql) ->
            try {
                driver.execute(
                    identifier = null,
                    sql = sql,
                    parameters = 0
                )
                if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                    LogRegistry.logger.log(LogLevel2.Info, "$TAG dedup by $column complete")
                }
            } catch (e: Exception) {
                if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Error) {
                    LogRegistry.logger.log(LogLevel2.Error, "$TAG dedup by $column failed - ${e.message}")
                }
            }
        }

        if ((LogRegistry.logger.config as LogSettings).minLevel <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, "$TAG Done")
        }
    }
}
