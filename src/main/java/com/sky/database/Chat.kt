/*
 * Immutable snapshot of one chat, holding its last message details, unread count, flags and
 * delivery and seen markers.
 */
package com.sky.database

/**
 * Flags such as isMuted are nullable Longs, not Booleans, while the four delivered and seen
 * message ids are never null.
 */
data class Chat(
    val id: String,
    val type: String,
    val title: String,
    val lastMessageContent: String?,
    val lastMessageId: String?,
    val lastMessageStatus: String?,

    val unreadCount: Long,
    val isMuted: Long?,
    val isArchived: Long?,
    val isPin: Long?,
    val isLocked: Long?,

    val updatedAt: String?,

    val peerDeliveredMsgId: String,
    val peerSeenMsgId: String,

    val myDeliveredMsgId: String,
    val mySeenMsgId: String,
    val peerUserId: String?
)
