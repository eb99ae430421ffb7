/*
 * Updates a chat list row's name and update time; chatKey is the row's id.
 */
package app.chat.sync

import com.sky.database.Database

suspend fun Database.renameChat(chatKey: String, timestamp: Long, newName: String) {
    chatListTableQueries.updateName(name = newName, updatedAt = timestamp, id = chatKey)
}
