/*
 * Holds the same three required strings as the join model, serializable with kotlinx.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatLeave(
    val receiverId: String,
    val chatId: String,
    val chatType: String
)
