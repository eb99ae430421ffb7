/*
 * Reads a single message by id as a one-shot lookup.
 */
package app.sync

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

suspend fun FetchMessageRecord(repo: MessageRepositoryImpl, messageId: String): MessageEntity? {
    return repo.dataBase.withDatabase {
        // Mapping to one-or-null yields null for an unknown id, and the first call ends collection
        // after the current result.
        it.messageTableQueries
            .loadMessageById(messageId).asFlow().mapToOneOrNull(Dispatchers.IO).first()
    }
}
