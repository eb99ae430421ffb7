/*
 * Serializable payload with an optional chatId that is null when the field is missing.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatDeletedData(
    val chatId: String? = null,
) {
    override fun toString(): String = "ChatDeletedData(chatId=$chatId)"
}
