/*
 * Database extension that passes chatId to the chat table's delete query.
 */
package app.sync

import com.sky.database.Database

suspend fun Database.deleteChatQuery(chatId: String) {
    chatTableQueries.delete(chatId)
}
