/*
 * Serializable model holding the chat and message identifiers, both required strings.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class UnpinDirectMessageAckData(
    val chatId: String,
    val messageId: String
)
