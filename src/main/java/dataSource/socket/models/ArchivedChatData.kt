/*
 * Serializable chat payload whose sender device ID may be missing, decoding as null.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class ArchivedChatData(
    val senderDeviceId: String? = null,
    val ciphertext: String
)
