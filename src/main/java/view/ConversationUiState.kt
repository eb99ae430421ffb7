/*
 * Immutable snapshot of one conversation row: title and avatar, chat type, last-message preview
 * and status, typing state, pin flag, nullable update time and unread count.
 */
package view

import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.TypingMessageType

data class HomeConversationUiState(

    val id: String,

    val title: String,
    val avatar: String?,

    val isSavedMessages: Boolean,

    val type: ChatType,

    val lastMessagePreview: String?,
    val lastMessageStatus: MessageStatus?,

    val isTyping: Boolean,

    val typingMessageType: TypingMessageType?,

    val isPin: Boolean,

    val updatedAt: Long?,

    val unreadCount: Long
)
