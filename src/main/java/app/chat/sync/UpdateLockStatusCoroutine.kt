/*
 * Stores a chat's lock flag as 1 or 0 via updateLockStatus inside withDatabase.
 */
package app.chat.sync

suspend fun updateLockStatusCoroutine(repository: ChatRepository2, locked: Boolean, chatId: String) = repository.database.withDatabase { db ->
        val wasLocked = if (locked) 1L else 0L
        db.chatTableQueries.updateLockStatus(wasLocked, chatId)
    }
