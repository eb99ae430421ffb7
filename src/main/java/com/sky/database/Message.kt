package com.sky.database

/**
 * One row of the Message table. Flags are Long, not Boolean; isSeenSynced and canSeen are never
 * null, and hashtags holds a JSON array.
 */
data class Message(
    val id: Long,
    val messageId: String,
    val chatId: String,
    val senderId: String?,
    val type: String?,
    val content: String?,
    val status: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val bucket: String?,
    val replyToId: String?,
    val replyToAttachmentId: String?,
    val isForward: Long?,
    val isSeenSynced: Long,
    val canSeen: Long,
    val deviceEventSeq: Long?,
    val hashtags: String?
)
