/*
 * Serializable payload that carries only the ID of the call room.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallEndedBroadcastResponse(
    val callRoomId: String
)
