/*
 * Serializable payload naming a chat and whether its conversation was deleted.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DeleteDirectChat(
    val chatId: String,
    val conversationDeleted: Boolean
)
