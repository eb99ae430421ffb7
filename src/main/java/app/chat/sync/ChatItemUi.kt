/*
 * Turns stored chat rows into the app's Chat. Flag columns count as true only when exactly 1, a
 * blank peer id becomes null, a stored status goes through MessageStatus.parse, and updatedAt
 * (stored as epoch millis text) becomes a Long. The list rows carry the same chat columns.
 */
package app.chat.sync

import app.chat.status.ChatType
import app.chat.status.MessageStatus
import com.sky.database.Database
import dataModel.Chat

/** The chat with this id, or null when no row matches. */
internal fun chatById(database: Database, chatId: String): Chat? =
    database.chatTableQueries.getChatById(chatId).executeAsOneOrNull()?.run {
        chatOf(id, type, title, lastMessageContent, lastMessageId, lastMessageStatus, peerUserId, updatedAt, null,
            unreadCount, isMuted, isArchived, isPin, isLocked)
            .copy(peerDeliveredMsgId = peerDeliveredMsgId, peerSeenMsgId = peerSeenMsgId,
                myDeliveredMsgId = myDeliveredMsgId, mySeenMsgId = mySeenMsgId)
    }

internal fun chatOf(
    id: String, type: String, title: String, content: String?, lastMessageId: String?, status: String?,
    peerUserId: String?, updatedAt: String?, lastMessageCreatedAt: String?, unreadCount: Long,
    isMuted: Long?, isArchived: Long?, isPin: Long?, isLocked: Long?,
) = Chat(
    id, ChatType.entries.firstOrNull { it.value.equals(type, ignoreCase = true) } ?: ChatType.DIRECT, title,
    content, lastMessageId, status?.let(MessageStatus::parse), peerUserId?.takeIf { it.isNotBlank() }, null,
    updatedAt?.toLongOrNull(), lastMessageCreatedAt?.toLongOrNull(), unreadCount,
    isMuted == 1L, isArchived == 1L, isPin == 1L, isLocked == 1L,
)
