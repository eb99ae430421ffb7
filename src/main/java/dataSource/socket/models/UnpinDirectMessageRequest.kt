/*
 * Serializable model where receiverUserId may be omitted and then takes its default value.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class UnpinDirectMessageRequest(
    val chatId: String,
    val messageId: String,
    val receiverUserId: String = ""
)
