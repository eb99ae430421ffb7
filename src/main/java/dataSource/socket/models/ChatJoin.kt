/*
 * Carries three required strings (receiver, chat, chat type) as a kotlinx-serializable value.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatJoin(
    val receiverId: String,
    val chatId: String,
    val chatType: String
)
