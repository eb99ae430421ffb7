/*
 * Serializable chat and message IDs plus receiverUserId; all three are required and non-null.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class PinDirectMessageRequest(
    val chatId: String,
    val messageId: String,
    val receiverUserId: String
)
