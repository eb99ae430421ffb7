/*
 * Reads a single chat by id as a one-shot lookup.
 */
package app.sync

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

suspend fun FetchChatSummary(repo: CoroutineChatRepository, chatId: String): ChatEntity? {
    // The first call takes the query's present result on Dispatchers.IO and stops collecting, so
    // no row gives null.
    return repo.dataBase.withDatabase { it.chatTableQueries.loadChatById(chatId).asFlow().mapToOneOrNull(Dispatchers.IO).first() }
}
