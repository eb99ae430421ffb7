package database

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.database.DatabaseManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * The pinned messages of each chat (the PinnedMessage table), in pin order: a list the server
 * sends keeps its order, and a message pinned here goes after those already pinned.
 */
class ChatMessageDao(
    private val dataBase: DatabaseManager,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun getPinnedMessageIds(chatId: String): List<String> = withContext(ioDispatcher) {
        dataBase.withDatabase { it.pinnedMessageTableQueries.getPinnedMessageIdsByChatId(chatId).executeAsList() }
    }

    fun observePinnedMessageIds(chatId: String): Flow<List<String>> = flow {
        emitAll(dataBase.awaitDatabase().pinnedMessageTableQueries.getPinnedMessageIdsByChatId(chatId).asFlow().mapToList(ioDispatcher))
    }

    /** Pins the message after the chat's other pins; false when it was pinned already. */
    suspend fun pinMessageIfAbsent(chatId: String, messageId: String): Boolean = withContext(ioDispatcher) {
        dataBase.withDatabase { db ->
            val queries = db.pinnedMessageTableQueries
            if (messageId in queries.getPinnedMessageIdsByChatId(chatId).executeAsList()) {
                false
            } else {
                queries.insertPinnedMessage(chatId, messageId, System.currentTimeMillis())
                true
            }
        }
    }

    /** Unpins the message; false when it was not pinned. */
    suspend fun unpinMessageIfPresent(chatId: String, messageId: String): Boolean = withContext(ioDispatcher) {
        dataBase.withDatabase { db ->
            val queries = db.pinnedMessageTableQueries
            if (messageId !in queries.getPinnedMessageIdsByChatId(chatId).executeAsList()) {
                false
            } else {
                queries.deleteByChatIdAndMessageId(chatId, messageId)
                true
            }
        }
    }

    /** The chat's pins become [messageIds], in that order. */
    suspend fun replacePinnedMessageIds(chatId: String, messageIds: List<String>) = withContext(ioDispatcher) {
        dataBase.withDatabase { db ->
            db.transaction {
                db.pinnedMessageTableQueries.deleteByChatId(chatId)
                messageIds.forEachIndexed { i, id -> db.pinnedMessageTableQueries.insertPinnedMessage(chatId, id, i.toLong()) }
            }
        }
    }

    /** A deleted message is unpinned wherever it was pinned. */
    suspend fun deletePinnedMessage(messageId: String) = withContext(ioDispatcher) {
        dataBase.withDatabase { it.pinnedMessageTableQueries.deleteByMessageId(messageId) }
    }

    suspend fun clearPinnedMessages(chatId: String) = withContext(ioDispatcher) {
        dataBase.withDatabase { it.pinnedMessageTableQueries.deleteByChatId(chatId) }
    }

    /** Empties the table (on logout). */
    suspend fun clearDatabase() = withContext(ioDispatcher) {
        dataBase.withDatabase { it.pinnedMessageTableQueries.deleteAll() }
    }
}
