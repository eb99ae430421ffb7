/*
 * Runs the message table's delete query for one id directly on the Database.
 */
package app.chat.sync

import com.sky.database.Database

suspend fun Database.deleteMessage(messageId: String) {
    messageTableQueries.delete(messageId)
}
