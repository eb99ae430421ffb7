/*
 * Serializable payload setting a producer's muted flag; kind defaults to "audio" when omitted.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
internal data class CallMuteToggleRequest(
    val callRoomId: String,
    val producerId: String,
    val muted: Boolean,
    val kind: String = "audio"
)
