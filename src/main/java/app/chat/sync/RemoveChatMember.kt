/*
 * Deletes the member row matching both chatId and userId through deleteMember.
 */
package app.chat.sync

import com.sky.database.Database

suspend fun Database.removeChatMember(chatId: String, userId: String) {
    chatListMemberTableQueries.deleteMember(chatId, userId)
}
