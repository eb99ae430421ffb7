/*
 * Kotlinx-serializable record of a chat ID and ciphertext; senderDeviceId defaults to null, so
 * input without it still decodes.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DeletedForMeData(
    val chatId: String,
    val senderDeviceId: String? = null,
    val ciphertext: String,
)
