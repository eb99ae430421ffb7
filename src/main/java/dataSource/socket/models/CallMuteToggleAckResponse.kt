/*
 * Serializable reply with room ID, muted flag, and optional kind defaulting to null.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
internal data class CallMuteToggleAckResponse(
    val callRoomId: String,
    val muted: Boolean,
    val kind: String? = null
)
