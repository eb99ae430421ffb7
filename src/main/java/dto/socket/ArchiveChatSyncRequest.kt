/*
 * Serializable socket request carrying a chat id and its archived flag, with no device id.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveChatSyncRequest(
    val chatId: String,
    val archived: Boolean
)
