/*
 * Serializable chat and message IDs; deviceId is optional and becomes null when absent from input.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class PinDirectMessageBroadcastData(
    val chatId: String,
    val messageId: String,
    val deviceId: String? = null
)
