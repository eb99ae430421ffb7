/*
 * Serializable request holding only a chat id, which decoding requires.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class ChatLockRequest(
    val chatId: String
)
