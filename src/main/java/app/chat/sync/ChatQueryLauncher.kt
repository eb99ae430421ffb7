/*
 * Runs the first-unread query for a room and returns its nullable row id.
 */
package app.chat.sync

/**
 * Returns the row ID of the first unread message in a room.
 */
suspend fun MessageRepository.getFirstUnreadMessageId(roomId: String): Long? =
    database.withDatabase {
        it.messageTableQueries.getFirstUnreadMessageIndex(roomId).executeAsOneOrNull()
    }
