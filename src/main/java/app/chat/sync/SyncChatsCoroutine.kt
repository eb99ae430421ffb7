/*
 * Copies a list of chats into the local chat table, one chat at a time, and does nothing for an
 * empty list. For each chat it inserts a row only if none exists, then fills in a missing peer
 * user id, then overwrites title, mute, last message, unread count, archive, pin and updatedAt.
 * The insert comes first so the later update always has a row to change.
 */
package app.chat.sync

import com.sky.database.Database
import dataModel.Chat

suspend fun syncChatsCoroutine(
    chats: List<Chat>,
    chatDatabase: Database,
    chatRepository: ChatRepository2
) {
    for (chat in chats) {

        chatDatabase.chatTableQueries.insertChatIfNotExists(
            id = chat.id,
            type = chat.type.value.lowercase(),
            title = chat.title,
            peerUserId = chatRepository.getDirectReceiverId(chat)
        )

        // Chats that already existed keep their row, so fill in a missing peerUserId here.
        chatRepository.getDirectReceiverId(chat)?.let { peerId ->
            chatDatabase.chatTableQueries.setPeerUserIdIfMissing(
                peerUserId = peerId,
                chatId = chat.id
            )
        }

        // Booleans become 1L or 0L, and updatedAt is stored as its string form or null.
        chatDatabase.chatTableQueries.updateChatInfo(
            title = chat.title,
            isMuted = if (chat.isMuted) 1L else 0L,
            lastMessageContent = chat.lastMessageContent,
            lastMessageId = chat.lastMessageId,
            unreadCount = chat.unreadCount,
            isArchive = if (chat.isArchived) 1L else 0L,
            isPin = if (chat.isPin) 1L else 0L,
            updatedAt = chat.updatedAt?.toString(),
            id = chat.id
        )
    }
}
