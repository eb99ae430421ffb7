/*
 * Serializable payload holding a chatId, which decodes to null when the field is absent.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class ClearedChatData(
    val chatId: String? = null
)
