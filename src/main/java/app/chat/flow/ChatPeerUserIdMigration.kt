/*
 * Ensures Chat has a peerUserId column, then fills it for direct chats from the matching Contact
 * row. Adding the column is guarded and its failure rethrown. The backfill runs on every call, and
 * its failure is caught without rethrowing, so the method still returns normally.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger as L

object ChatPeerUserIdMigration {
    fun migrate(driver: SqlDriver) {
        L.i { "ChatPeerUserIdMigration: Starting migration..." }
        
        val alreadyExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT peerUserId FROM Chat LIMIT 1;",
                mapper = { app.cash.sqldelight.db.QueryResult.Value(Unit) },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }
        
        // The ALTER runs when the column is absent or when the probe failed for any reason, since
        // SQLite cannot add a column with IF NOT EXISTS.
        if (!alreadyExists) {
            try {
                driver.execute(
                    identifier = null,
                    sql = "ALTER TABLE Chat ADD COLUMN peerUserId TEXT;",
                    parameters = 0
                )
                L.i { "ChatPeerUserIdMigration: added peerUserId" }
            } catch (e: Exception) {
                L.e { "ChatPeerUserIdMigration: failed to add peerUserId - ${e.message}" }
                throw IllegalStateException("Failed to migrate Chat.peerUserId: ${e.message}", e)
            }
        }
        
        // Only direct chats with a NULL or empty peerUserId are touched, and lower() lets 'Direct'
        // or 'DIRECT' match. For example, chat 'c1' with peerUserId '' and a Contact with
        // directChatId 'c1' and userId 'u9' ends up with 'u9'. When no contact matches, the scalar
        // subquery yields NULL, and contacts with an empty userId are ignored.
        try {
            driver.execute(
                identifier = null,
                sql = """
                    UPDATE Chat
                    SET peerUserId = (
                        SELECT userId FROM Contact
                        WHERE Contact.directChatId = Chat.id
                          AND Contact.userId IS NOT NULL
                          AND Contact.userId != ''
                    )
                    WHERE lower(Chat.type) = 'direct'
                      AND (Chat.peerUserId IS NULL OR Chat.peerUserId = '');
                """.trimIndent(),
                parameters = 0
            )
            L.i { "ChatPeerUserIdMigration: backfill done" }
        } catch (e: Exception) {
            L.e { "ChatPeerUserIdMigration: backfill failed - ${e.message}" }
        }
    }
}
