/*
 * Serializable acknowledgement whose status may be absent, decoding to null then.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class ChatFolderSyncAckData(
    val status: String? = null
)
