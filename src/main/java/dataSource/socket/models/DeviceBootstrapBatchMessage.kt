/*
 * Carries one message's identifiers, ciphertext and optional status flags as a
 * kotlinx-serializable data class.
 */
package dataSource.socket.models

import app.chat.status.MessageStatus
import kotlinx.serialization.Serializable

/**
 * Fields without defaults are required, so decoding fails when any of the four string fields or
 * isOutgoing is missing.
 */
@Serializable
data class DeviceBootstrapBatchMessage(
    val messageId: String,
    val senderId: String,
    val messageType: String,
    val ciphertext: String,
    val timestamp: Long? = null,
    val isForward: Boolean? = null,
    val replyToMessageId: String? = null,
    val isOutgoing: Boolean,
    val messageStatus: MessageStatus? = null,
    val canSeen: Boolean? = null,
    val isDeleted: Boolean? = null
)
