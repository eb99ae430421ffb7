/*
 * Carries one chat's id, type and title alongside nullable last-message and contact fields, so a
 * row can exist with no message or contact data.
 */
package com.sky.database

/**
 * The flags isMuted, isArchived, isPin and isLocked are nullable Long values rather than Boolean,
 * while unreadCount is a non-null Long.
 */
data class GetLockedChatsWithLastMessage(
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
    val contactDirectChatId: String?,
)
