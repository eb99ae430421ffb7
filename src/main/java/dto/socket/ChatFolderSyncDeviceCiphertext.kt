/*
 * Serializable pair of a device id and a ciphertext string, both required.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class ChatFolderSyncDeviceCiphertext(
    val deviceId: String,
    val ciphertext: String
)
