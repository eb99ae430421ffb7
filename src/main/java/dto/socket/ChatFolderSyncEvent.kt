/*
 * Serializable event carrying a sender device id and ciphertext, neither optional.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class ChatFolderSyncEvent(
    val senderDeviceId: String,
    val ciphertext: String
)
