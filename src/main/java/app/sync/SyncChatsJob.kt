/*
 * Upserts a list of chats into the chat table, one chat at a time and in three steps: insert the
 * row if it is missing, fill in the peer user id if it is absent, then overwrite the changeable
 * fields.
 */
package app.sync

import com.sky.database.Database
import dataModel.Chat

class SyncChatsJob(
    private val chats: List<Chat>,
    private val database: Database ,
    private val dataContext: CoroutineChatRepository

) {
    suspend operator fun invoke() {
        // No transaction is opened here, so each statement commits on its own unless the caller
        // wraps the job in one.
        chats.forEach { chat ->
            database.chatTableQueries.insertChatIfNotExists(
                id = chat.id,
                type = chat.type.value.lowercase(),
                title = chat.title,
                peerUserId = chat.run { dataContext.receiverIdOrNull(chat) }
            )
            // The receiver id is looked up again. When it is null, no peer update is made, and
            // existing rows keep the peer id they had.
            chat.run { dataContext.receiverIdOrNull(chat)?.let { it1 ->
                database.chatTableQueries.setPeerUserIdIfMissing(
                    it1,
                    chat.id
                )
            } }
            // Booleans are stored as 1L or 0L, and a null updatedAt is passed through as null.
            database.chatTableQueries.updateChatInfo(
                title = chat.title,
                isMuted = if (chat.isMuted) 1L else 0L,
                lastMessageContent = chat.lastMessageContent,
                lastMessageId = chat.lastMessageId,
                unreadCount = chat.unreadCount.toLong(),
                isArchive = if (chat.isArchived) 1L else 0L,
                isPin = if (chat.isPin) 1L else 0L,
                updatedAt = chat.updatedAt?.toString(),
                id = chat.id
            )
        }
    }
}
