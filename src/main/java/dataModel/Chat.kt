/*
 * Immutable summary of one chat: its identity, title, latest-message snapshot, unread count,
 * per-chat flags, and delivered and seen message ids for both sides.
 */
package dataModel

import app.chat.status.ChatType
import app.chat.status.MessageStatus

/**
 * Only id, type and title are required; last-message fields default to null and receipt ids to an
 * empty string.
 */
data class Chat(
    val id: String,
    val type: ChatType,
    val title: String,
    val lastMessageContent: String? = null,
    val lastMessageId: String? = null,
    val lastMessageStatus: MessageStatus? = null,
    val receiverId: String? = null,
    val lastMessageSenderId: String? = null,
    val updatedAt: Long? = null,
    val lastMessageCreatedAt: Long? = null,
    val unreadCount: Long = 0,
    val isMuted: Boolean = false,
    val isArchived: Boolean = false,
    val isPin: Boolean = false,
    val isLocked: Boolean = false,
    val isOnline: Boolean = false,
    val peerDeliveredMsgId: String = "",
    val peerSeenMsgId: String = "",
    val myDeliveredMsgId: String = "",
    val mySeenMsgId: String = ""
)
