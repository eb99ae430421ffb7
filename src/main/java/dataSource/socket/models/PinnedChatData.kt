/*
 * Serializable pair of a ciphertext string and an optional senderDeviceId, which decodes as null
 * when absent.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class PinnedChatData(
    val senderDeviceId: String? = null,
    val ciphertext: String
)
