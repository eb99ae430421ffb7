/*
 * Ensures Chat has a peerUserId column, then fills it for direct chats from Contact. Adding the
 * column is guarded by a probe SELECT and is fatal on failure; the backfill runs on every call,
 * whether or not the column was just added, and its failure is only logged.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration to add peerUserId column to Chat table.
 *
 * Backfills peerUserId for existing direct chats whenever the corresponding
 * Contact row carries a userId.
 */
fun migrateChatPeerUserId(driver: SqlDriver) {
    val logger = Logger
    logger.i("ChatPeerUserIdMigration: Starting migration...")

    try {
        driver.executeQuery(null, "SELECT peerUserId FROM Chat LIMIT 1;", mapper = { cursor ->
            var result = false
            if (cursor.next().value) result = true
            QueryResult.Value(result)
        }, parameters = 0)
    } catch (e: Exception) {
        try {
            driver.execute(null, "ALTER TABLE Chat ADD COLUMN peerUserId TEXT;", 0)
            logger.i("ChatPeerUserIdMigration: added peerUserId")
        } catch (retryException: Exception) {
            logger.e("ChatPeerUserIdMigration: failed to add peerUserId - ${retryException.message}")
            throw IllegalStateException("Failed to migrate Chat.peerUserId: ${retryException.message}", retryException)
        }
    }

    try {
        // Touches only chats whose type is 'direct' in any letter case and whose peerUserId is
        // NULL or empty; e.g. a Chat of type 'Direct' with peerUserId '', and a Contact with
        // directChatId equal to that chat's id and userId 'u1', ends with 'u1'. With no such
        // contact the subquery yields NULL, so an empty value becomes NULL.
        driver.execute(null, """
            UPDATE Chat
            SET peerUserId = (
                SELECT userId FROM Contact
                WHERE Contact.directChatId = Chat.id
                  AND Contact.userId IS NOT NULL
                  AND Contact.userId != ''
            )
            WHERE lower(Chat.type) = 'direct'
              AND (Chat.peerUserId IS NULL OR Chat.peerUserId = '');
        """.trimIndent(), 0)
        logger.i("ChatPeerUserIdMigration: backfill done")
    } catch (e: Exception) {
        logger.e("ChatPeerUserIdMigration: backfill failed - ${e.message}")
        // Non-fatal: columns exist even if backfill errored.
    }
}
