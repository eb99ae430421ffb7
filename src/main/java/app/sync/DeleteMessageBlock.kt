/*
 * A suspend function of Database that runs the message table's delete query with the message id it
 * holds.
 */
package app.sync

import com.sky.database.Database

internal class DeleteMessageBlock(
    private val messageId: String
) : suspend (Database) -> Unit {
    override suspend operator fun invoke(database: Database) {
        database.messageTableQueries.delete(
            id = messageId
        )
    }
}
