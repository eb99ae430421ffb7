/*
 * Serializable chat ID and ciphertext pair; sender fields may be omitted, defaulting to null.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DeletedForEveryoneData(
    val chatId: String,
    val senderId: String? = null,
    val senderDeviceId: String? = null,
    val ciphertext: String,
)
