/*
 * Passes unreadDelta, widened to Long, with chatId to incrementUnreadCountBy.
 */
package app.sync

import com.sky.database.Database

suspend fun IncrementUnreadCount(database: Database, chatId: String, unreadDelta: Int) {
    database.chatTableQueries.incrementUnreadCountBy(unreadDelta.toLong(), chatId)
}
