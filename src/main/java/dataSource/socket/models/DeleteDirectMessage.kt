/*
 * Serializable payload naming a chat and messages to delete.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DeleteDirectMessage(
    val chatId: String,
    val messageIds: List<String>?,
    val scope: String? = null
)
