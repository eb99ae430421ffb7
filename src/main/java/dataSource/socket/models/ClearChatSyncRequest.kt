/*
 * Serializable payload with one required chatId; decoding fails if it is missing, since it has no
 * default.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class ClearChatSyncRequest(
    val chatId: String
)
