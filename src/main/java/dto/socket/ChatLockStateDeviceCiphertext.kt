/*
 * Serializable pairing of one device identifier with its ciphertext string.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class ChatLockStateDeviceCiphertext(
    val deviceId: String,
    val ciphertext: String
)
