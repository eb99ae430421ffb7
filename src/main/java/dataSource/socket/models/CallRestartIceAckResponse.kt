/*
 * Serializable restart-ICE acknowledgement whose iceParameters defaults to null, so decoding
 * tolerates its absence.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallRestartIceAckResponse(
    val success: Boolean,
    val callRoomId: String,
    val transportId: String,
    val iceParameters: String? = null
)
