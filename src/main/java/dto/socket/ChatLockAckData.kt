/*
 * Serializable acknowledgement carrying a chat id and device id, both defaulting to empty.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class ChatLockAckData(
    val chatId: String = "",
    val deviceId: String = ""
)
