/*
 * Inserts a message through the repository on the given database, then returns the row id of the
 * last insert.
 */
package app.chat.sync

import com.sky.database.Database
import dataModel.Message

internal class MessageInsertAction(
    private val repository: MessageRepository,
    private val message: Message
) : WriteJob<Long> {
    override suspend fun execute(database: Database): Long {
        repository.insertMessage(database, message)
        return database.messageTableQueries.lastInsertRowId().executeAsOne()
    }
}
