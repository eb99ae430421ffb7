/*
 * Runs UpdateSortOrderCoroutine over the given ids and timestamp inside one database transaction.
 */
package app.chat.sync

import com.sky.database.Database

    suspend fun deleteMessagesTransactionJob(
        database: Database,
        messageIds: List<String>,
        now: Long
    ) {
        database.transaction(body = UpdateSortOrderCoroutine(messageIds, database, now))
    }
