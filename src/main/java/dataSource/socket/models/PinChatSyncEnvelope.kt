/*
 * Holds one device id and its ciphertext string, serializable with kotlinx.serialization.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class PinChatSyncEnvelope(
    val deviceId: String,
    val ciphertext: String,
)
