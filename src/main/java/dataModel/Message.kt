/*
 * Defines one chat message as a serializable record that holds sender, reply, attachment, read and
 * sync fields.
 */
package dataModel

import app.chat.status.MessageStatus
import app.chat.status.MessageType
import kotlinx.serialization.Serializable

/**
 * Only id, chatId, type and status have no default, so every constructor call or decoded input
 * must supply them. Content is the only var, so changing it on a shared instance also changes what
 * equals and hashCode return.
 */
@Serializable
data class Message(

    val id: String,
    val sortId: Long = 0,
    val clientMessageId: String? = null,
    val chatId: String,
    val displayName: String? = null,
    val receiverId: String? = null,
    val senderId: String? = null,
    val lastReadMessageId: String? = null,
    val type: MessageType,
    var content: String? = null,
    val hashtags: List<String> = emptyList(),
    val status: MessageStatus,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
    val replyToId: String? = null,
    val replyToAttachmentId: String? = null,
    val attachments: List<Attachment> = emptyList(),
    val isForward: Boolean = false,
    val isSeenSynced: Boolean = true,
    val canSeen: Boolean = true,
    val deviceEventSeq: Long? = null
)
