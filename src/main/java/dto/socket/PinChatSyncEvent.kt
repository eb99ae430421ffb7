/*
 * Serializable socket event reporting a chat's pinned state for one device.
 */
package dto.socket

import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized keys, so renaming one changes the message format.
 */
@Serializable
data class PinChatSyncEvent(
    val deviceId: String,
    val chatId: String,
    val pinned: Boolean
)
