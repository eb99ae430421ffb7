/*
 * Removes every chat list member row that belongs to the given chat.
 */
package app.chat.sync

import com.sky.database.Database

suspend fun Database.deleteChatListMembers(chatId: String) {
    chatListMemberTableQueries.deleteByChatId(chatId)
}
