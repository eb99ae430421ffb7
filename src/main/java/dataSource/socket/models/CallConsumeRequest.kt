/*
 * Serializable payload of room, producer and capability strings, with transportId defaulting to
 * null.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallConsumeRequest(
    val callRoomId: String,
    val producerId: String,
    val rtpCapabilities: String,
    val transportId: String? = null,
)
