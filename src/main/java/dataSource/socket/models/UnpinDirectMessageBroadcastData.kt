/*
 * Serializable model whose deviceId may be missing when decoded, then defaulting to null.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class UnpinDirectMessageBroadcastData(
    val chatId: String,
    val messageId: String,
    val deviceId: String? = null
)
