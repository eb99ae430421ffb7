/*
 * Reads a single message by id as a one-shot lookup.
 */
package app.sync

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

suspend fun FetchChatRecord(repo: MessageRepositoryImpl, messageId: String): MessageEntity? {
    return repo.dataBase.withDatabase {
        // The first call takes the current query result rather than watching for changes, giving
        // null when no row matches.
        it.messageTableQueries.loadMessageById(messageId).asFlow().mapToOneOrNull(Dispatchers.IO).first()
    }
}
