/*
 * Serializable payload pairing callRoomId with producerId, both required for decoding.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallUnmuteRequest(
    val callRoomId: String,
    val producerId: String,
)
