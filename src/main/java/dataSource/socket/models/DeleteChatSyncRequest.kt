/*
 * Serializable payload carrying only the id of a chat to delete.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DeleteChatSyncRequest(
    val chatId: String,
)
