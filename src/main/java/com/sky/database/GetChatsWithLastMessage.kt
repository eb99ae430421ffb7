/*
 * Holds one flat row pairing a chat with its latest message and linked contact as plain values.
 */
package com.sky.database

/**
 * Only id, type, title and unreadCount are non-null; flags like isMuted are nullable Long, so
 * callers interpret them.
 */
data class GetChatsWithLastMessage(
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
    val lastMessageCreatedAt: String?,
    val peerUserId: String?,
    val contactStatus: String?,
    val contactId: String?,
    val contactDisplayName: String?,
    val contactUserSetDisplayName: String?,
    val contactProfileDisplayName: String?,
    val contactMobileNumber: String?,
    val contactIsSyncedWithServer: Long?,
    val contactDirectChatId: String?
)
