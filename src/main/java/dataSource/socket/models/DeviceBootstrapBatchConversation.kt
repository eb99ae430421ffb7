/*
 * Serializable record pairing one conversation's metadata with its list of messages.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

/**
 * When decoding, an omitted updatedAt becomes null and omitted flags become false; all other
 * fields are required.
 */
@Serializable
data class DeviceBootstrapBatchConversation(
    val conversationId: String,
    val receiverUserId: String,
    val receiverDisplayName: String,
    val receiverUnreadMessage: Long,
    val updatedAt: Long? = null,
    val isPin: Boolean = false,
    val isArchived: Boolean = false,
    val isLocked: Boolean = false,
    val messages: List<DeviceBootstrapBatchMessage>,
)
