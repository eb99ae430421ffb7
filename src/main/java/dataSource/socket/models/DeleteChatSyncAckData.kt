/*
 * Serializable payload holding an optional status string, which is null when the field is absent.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DeleteChatSyncAckData(
    val status: String? = null
)
