package app.messaging

import dataModel.Message

/**
 * An outbound message with its receiver, files, forward flag and sort id.
 */
data class OutboundItem(
    val message: Message,
    val receiverId: String,
    val files: List<Any?>,
    val isForward: Boolean,
    val sortId: Long
)
