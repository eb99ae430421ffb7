/*
 * Sets a chat's unread count directly and clamps negatives to zero. For example, -3 is stored as
 * 0.
 */
package app.chat.sync

import com.sky.database.Database

class ReplaceUnreadCountJob(val count: Int, val chatId: String) {
    suspend operator fun invoke(database: Database) {
        database.chatTableQueries.replaceUnreadCount(
            count = count.toLong().coerceAtLeast(0),
            id = chatId
        )
    }
}
