/*
 * Serializable pair of chat and message IDs; decoding fails if either is missing.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class PinDirectMessageAckData(
    val chatId: String,
    val messageId: String
)
