/*
 * Serializable record with a required message id, chat id and ciphertext; the user ids, device id
 * and timestamp default to null when omitted.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
internal data class EditedDirectMessageData(
    val messageId: String,
    val chatId: String,
    val senderUserId: String? = null,
    val receiverUserId: String? = null,
    val senderDeviceId: String? = null,
    val ciphertext: String,
    val timestamp: Long? = null,
)
