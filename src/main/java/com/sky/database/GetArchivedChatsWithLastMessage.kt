/*
 * Immutable row pairing a chat's fields with optional last-message and contact details; as a data
 * class it gets value equality and copy.
 */
package com.sky.database

/**
 * Only id, type, title and unreadCount are non-null; flags are nullable Long values that callers
 * must map to booleans, handling null.
 */
data class GetArchivedChatsWithLastMessage(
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
