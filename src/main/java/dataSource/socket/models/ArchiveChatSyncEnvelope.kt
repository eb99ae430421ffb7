/*
 * Serializable pair of a device ID and ciphertext string, both required.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveChatSyncEnvelope(
    val deviceId: String,
    val ciphertext: String
)
