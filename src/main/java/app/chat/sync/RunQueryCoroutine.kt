/*
 * Passes key, timestamp and value to renameChat inside database.withDatabase.
 */
package app.chat.sync

suspend fun runQueryCoroutine(source: ChatRepository4, key: String, timestamp: Long, value: String) = source.dataBase.withDatabase{
        it.renameChat(key, timestamp, value)
    }
