/*
 * Serializable payload holding an optional status string, which decodes to null when the field is
 * absent.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class ClearChatSyncAckData(
    val status: String? = null
)
