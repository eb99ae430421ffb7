/*
 * Updates a chat list row's name, passing chatKey, timestamp and newName to updateName.
 */
package app.chat.sync

import com.sky.database.Database

suspend fun Database.renameChat(chatKey: String, timestamp: Long, newName: String) {
    chatListTableQueries.updateName(chatKey, timestamp, newName)
}
