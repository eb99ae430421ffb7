/*
 * Calls updateSortOrder straight on the given Database, without withDatabase, widening sortOrder
 * from Int to Long.
 */
package app.chat.sync

import com.sky.database.Database

suspend fun updateSortOrderCoroutine2(database: Database, sortOrder: Int, timestamp: Long, chatId: String) =
        database.chatListTableQueries.updateSortOrder(
            sortOrder.toLong(),
            timestamp,
            chatId
        )
