/*
 * Serializable socket event carrying a device id, a chat id and that chat's archived flag.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveChatSyncEvent(
    val deviceId: String,
    val chatId: String,
    val archived: Boolean
)
